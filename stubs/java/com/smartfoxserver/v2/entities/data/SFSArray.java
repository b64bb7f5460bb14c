// Stand-in for the SmartFox 2X client API: a list of typed values.
package com.smartfoxserver.v2.entities.data;

import java.util.ArrayList;
import java.util.List;

/** Holds typed values as SFSObject does; a getter of another type throws ClassCastException. */
public class SFSArray implements ISFSArray {
    final List<Object> list = new ArrayList<Object>();

    public static SFSArray newInstance() {
        return new SFSArray();
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public ISFSObject getSFSObject(int index) {
        return SFSCodec.typed(list.get(index), SFSObject.class, "index " + index);
    }

    @Override
    public void addSFSObject(ISFSObject value) {
        list.add(value);
    }

    @Override
    public String toString() {
        return list.toString();
    }
}
