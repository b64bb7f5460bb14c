// Stand-in for the SmartFox 2X client API: a user built from a user object of the wire format
// (see com.smartfoxserver.v2.entities.data.SFSCodec).
package sfs2x.client.entities;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.entities.variables.Variable;

public class SFSUser implements User {
    private final int id;
    private final String name;
    private final int playerId;
    private final int privilegeId;
    private final boolean itMe;
    private final ISFSObject vars;

    /** Reads {id, name, playerId, privilegeId?, vars?}; {@code myId} is the id of this client's user. */
    public SFSUser(ISFSObject data, int myId) {
        id = data.getInt("id");
        name = data.getUtfString("name");
        playerId = data.containsKey("playerId") ? data.getInt("playerId") : 0;
        privilegeId = data.containsKey("privilegeId") ? data.getInt("privilegeId") : 0;
        itMe = id == myId;
        ISFSObject v = data.getSFSObject("vars");
        vars = v != null ? v : new SFSObject();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getPlayerId() {
        return playerId;
    }

    @Override
    public int getPlayerId(Room room) {
        for (User u : room.getPlayerList()) {
            if (u.getId() == id) {
                return u.getPlayerId();
            }
        }
        return 0;
    }

    @Override
    public int getPrivilegeId() {
        return privilegeId;
    }

    @Override
    public boolean isItMe() {
        return itMe;
    }

    @Override
    public Variable getVariable(String varName) {
        return vars.containsKey(varName) ? new Variable(varName, vars) : null;
    }

    @Override
    public String toString() {
        return "SFSUser[id=" + id + ", name=" + name + ", playerId=" + playerId + "]";
    }
}
