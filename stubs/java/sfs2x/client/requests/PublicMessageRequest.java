// Stand-in for the SmartFox 2X client API: a chat message to the room the user is in.
package sfs2x.client.requests;

public class PublicMessageRequest extends BaseRequest {
    public PublicMessageRequest(String message) {
        super("publicMessage");
        this.message.putUtfString("message", message);
    }
}
