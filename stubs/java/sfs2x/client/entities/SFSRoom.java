// Stand-in for the SmartFox 2X client API: a room built from a room object of the wire format
// (see com.smartfoxserver.v2.entities.data.SFSCodec).
package sfs2x.client.entities;

import com.smartfoxserver.v2.entities.data.ISFSArray;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sfs2x.client.entities.variables.Variable;

public class SFSRoom implements Room {
    private final int id;
    private final String name;
    private final ISFSObject vars;
    private final List<User> players = new CopyOnWriteArrayList<User>();
    private boolean joined;

    /** Reads {id, name, vars?, users?}; {@code myId} is the id of this client's user. */
    public SFSRoom(ISFSObject data, int myId) {
        id = data.getInt("id");
        name = data.getUtfString("name");
        ISFSObject v = data.getSFSObject("vars");
        vars = v != null ? v : new SFSObject();
        ISFSArray users = data.getSFSArray("users");
        for (int i = 0; users != null && i < users.size(); i++) {
            players.add(new SFSUser(users.getSFSObject(i), myId));
        }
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
    public Variable getVariable(String varName) {
        return vars.containsKey(varName) ? new Variable(varName, vars) : null;
    }

    @Override
    public List<User> getPlayerList() {
        // This stub lists every user of the room, spectators too; SmartFox 2X lists only players
        // here.
        return players;
    }

    /** Adds a user that entered, replacing an entry with the same id. */
    public void addPlayer(User user) {
        removePlayer(user.getId());
        players.add(user);
    }

    public void removePlayer(int userId) {
        for (User u : players) {
            if (u.getId() == userId) {
                players.remove(u);
            }
        }
    }

    /** Whether this client is in the room; the client sets it when it joins, leaves or loses the room. */
    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    @Override
    public String toString() {
        return "SFSRoom[id=" + id + ", name=" + name + ", players=" + players + "]";
    }
}
