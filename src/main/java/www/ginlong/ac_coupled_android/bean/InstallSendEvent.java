/*
 * Bundles a message string with a type string from the constructor; either can be replaced later
 * through its setter, and neither is checked.
 */
package www.ginlong.ac_coupled_android.bean;

public class InstallSendEvent {

    private String Message;
    private String type;

    public InstallSendEvent(String message, String type) {
        this.Message = message;
        this.type = type;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
