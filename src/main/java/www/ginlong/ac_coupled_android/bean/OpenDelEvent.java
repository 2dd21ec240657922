/*
 * Wraps a single message string, set in the constructor and replaceable by its setter, with no
 * checks.
 */
package www.ginlong.ac_coupled_android.bean;

public class OpenDelEvent {

    private String Message;

    public OpenDelEvent(String message){
        this.Message = message;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }
}
