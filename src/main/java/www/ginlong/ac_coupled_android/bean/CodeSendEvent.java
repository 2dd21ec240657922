/*
 * Pairs a request message with a type tag; HomeFrag's sendMsg posts one on EventBus for each
 * request, and both fields stay replaceable through the setters.
 */
package www.ginlong.ac_coupled_android.bean;

public class CodeSendEvent {

    private String Message;
    private String type;

    public CodeSendEvent(String message,String type){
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
