/*
 * Pairs a message string with an info string, not a type; both come from the constructor, may be
 * replaced by setters and are unchecked.
 */
package www.ginlong.ac_coupled_android.bean;

public class SetUpdateEvent {

    private String Message;
    private String info;

    public SetUpdateEvent(String message,String info){
        this.Message = message;
        this.info = info;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
