// Stand-in for the SmartFox 2X client API: a map of typed values (see SFSObject).
package com.smartfoxserver.v2.entities.data;

import java.util.Collection;

/**
 * Declares only part of SmartFox's ISFSObject, which also has getDouble and getShort.
 */
public interface ISFSObject {
    boolean containsKey(String key);

    int size();

    Boolean getBool(String key);

    Byte getByte(String key);

    Integer getInt(String key);

    Long getLong(String key);

    String getUtfString(String key);

    Collection<Integer> getIntArray(String key);

    ISFSArray getSFSArray(String key);

    ISFSObject getSFSObject(String key);

    void putNull(String key);

    void putBool(String key, boolean value);

    void putByte(String key, byte value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putUtfString(String key, String value);

    void putIntArray(String key, Collection<Integer> value);

    void putSFSArray(String key, ISFSArray value);

    void putSFSObject(String key, ISFSObject value);
}
