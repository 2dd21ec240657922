/*
 * Holds a reply message and its type tag; HomeFrag's Event handler switches on the type and parses
 * the message, and a null in either lands in its catch block.
 */
package www.ginlong.ac_coupled_android.bean;

public class InveReceiverEvent {

    private String Message;
    private String type;

    public InveReceiverEvent(String message,String type){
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
