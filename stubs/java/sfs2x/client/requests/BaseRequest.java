// Stand-in for the SmartFox 2X client API: the supertype of the requests that SmartFox.send
// writes; each request is one message, laid out as SFSCodec describes.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.SFSObject;

public abstract class BaseRequest {
    protected final SFSObject message = new SFSObject();

    protected BaseRequest(String kind) {
        message.putUtfString("kind", kind);
    }

    /** The message sent for this request: its kind and fields. */
    public SFSObject getMessage() {
        return message;
    }
}
