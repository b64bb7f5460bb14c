// Stand-in for the SmartFox 2X client API: a command to the server extension, for the zone or,
// when a room is given, for that room.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.entities.Room;

public class ExtensionRequest extends BaseRequest {
    public ExtensionRequest(String cmd, ISFSObject params) {
        this(cmd, params, null);
    }

    public ExtensionRequest(String cmd, ISFSObject params, Room room) {
        super("extension");
        message.putUtfString("cmd", cmd);
        message.putSFSObject("params", params != null ? params : new SFSObject());
        if (room != null) {
            message.putInt("roomId", room.getId());
        }
    }
}
