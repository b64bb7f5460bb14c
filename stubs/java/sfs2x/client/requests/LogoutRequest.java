// Stand-in for the SmartFox 2X client API: logs the user out of the zone; the connection stays.
package sfs2x.client.requests;

public class LogoutRequest extends BaseRequest {
    public LogoutRequest() {
        super("logout");
    }
}
