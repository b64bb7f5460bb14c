// Stand-in for the SmartFox 2X client API: a user or room variable, read with the getter of its
// type (a getter of another type throws, as SFSObject's do).
package sfs2x.client.entities.variables;

import com.smartfoxserver.v2.entities.data.ISFSObject;

public class Variable {
    private final String name;
    private final ISFSObject holder;

    /** The variable {@code name} of the variables object {@code holder}. */
    public Variable(String name, ISFSObject holder) {
        this.name = name;
        this.holder = holder;
    }

    public String getName() {
        return name;
    }

    public Integer getIntValue() {
        return holder.getInt(name);
    }

    public ISFSObject getSFSObjectValue() {
        return holder.getSFSObject(name);
    }
}
