// Stand-in for the SmartFox 2X client API: logs a user into a zone.
package sfs2x.client.requests;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class LoginRequest extends BaseRequest {
    public LoginRequest(String userName) {
        this(userName, "", null, null);
    }

    public LoginRequest(String userName, String password, String zoneName) {
        this(userName, password, zoneName, null);
    }

    public LoginRequest(String userName, String password, String zoneName, ISFSObject params) {
        super("login");
        message.putUtfString("userName", userName);
        message.putUtfString("password", password);
        // Unlike SmartFox 2X, no config zone replaces a null zoneName.
        if (zoneName != null) {
            message.putUtfString("zoneName", zoneName);
        }
        if (params != null) {
            message.putSFSObject("params", params);
        }
    }
}
