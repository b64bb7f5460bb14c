// Stand-in for the SmartFox 2X client API: a room as the server describes it.
package sfs2x.client.entities;

import java.util.List;

import sfs2x.client.entities.variables.Variable;

public interface Room {
    int getId();

    String getName();

    /** The room variable, or null when the room has none of that name. */
    Variable getVariable(String name);

    List<User> getPlayerList();
}
