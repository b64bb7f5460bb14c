// Stand-in for the SmartFox 2X client API: a user as the server describes it.
package sfs2x.client.entities;

import sfs2x.client.entities.variables.Variable;

public interface User {
    int getId();

    String getName();

    /** The player slot in the room, or 0 for a spectator or a user in no room. */
    int getPlayerId();

    int getPlayerId(Room room);

    int getPrivilegeId();

    boolean isItMe();

    /** The user variable, or null when the user has none of that name. */
    Variable getVariable(String name);
}
