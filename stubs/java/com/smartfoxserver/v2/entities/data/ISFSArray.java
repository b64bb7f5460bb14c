// Stand-in for the SmartFox 2X client API: a list of typed values (see SFSArray).
package com.smartfoxserver.v2.entities.data;

public interface ISFSArray {
    int size();

    ISFSObject getSFSObject(int index);

    void addSFSObject(ISFSObject value);
}
