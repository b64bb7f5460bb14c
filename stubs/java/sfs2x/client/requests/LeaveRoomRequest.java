// Stand-in for the SmartFox 2X client API: leaves the room the user is in.
package sfs2x.client.requests;

public class LeaveRoomRequest extends BaseRequest {
    public LeaveRoomRequest() {
        super("leaveRoom");
    }
}
