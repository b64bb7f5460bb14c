// Stand-in for the SmartFox 2X client API: a map of typed values.
package com.smartfoxserver.v2.entities.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each value with its type: null, bool (Boolean), byte (Byte), int (Integer), long (Long),
 * utf string (String), int array (List of Integer), SFSArray and SFSObject. A getter returns null
 * for a missing key or a null value, and throws ClassCastException when the key holds another
 * type; nothing is converted. SFSCodec writes and reads it on the wire.
 */
public class SFSObject implements ISFSObject {
    /**
     * Only the types listed above are kept in this stub; SmartFox's own SFSObject also holds
     * short, float, double, their arrays and more.
     */
    final Map<String, Object> map = new LinkedHashMap<String, Object>();

    public static SFSObject newInstance() {
        return new SFSObject();
    }

    /** The stored values by key, each as its typed Java value (see the class comment). */
    public Map<String, Object> toMap() {
        return Collections.unmodifiableMap(map);
    }

    @Override
    public boolean containsKey(String key) {
        return map.containsKey(key);
    }

    @Override
    public int size() {
        return map.size();
    }

    private <T> T get(String key, Class<T> type) {
        return SFSCodec.typed(map.get(key), type, "key '" + key + "'");
    }

    @Override
    public Boolean getBool(String key) {
        return get(key, Boolean.class);
    }

    @Override
    public Byte getByte(String key) {
        return get(key, Byte.class);
    }

    @Override
    public Integer getInt(String key) {
        return get(key, Integer.class);
    }

    @Override
    public Long getLong(String key) {
        return get(key, Long.class);
    }

    @Override
    public String getUtfString(String key) {
        return get(key, String.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<Integer> getIntArray(String key) {
        return get(key, List.class);
    }

    @Override
    public ISFSArray getSFSArray(String key) {
        return get(key, SFSArray.class);
    }

    @Override
    public ISFSObject getSFSObject(String key) {
        return get(key, SFSObject.class);
    }

    @Override
    public void putNull(String key) {
        map.put(key, null);
    }

    @Override
    public void putBool(String key, boolean value) {
        map.put(key, value);
    }

    @Override
    public void putByte(String key, byte value) {
        map.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        map.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        map.put(key, value);
    }

    @Override
    public void putUtfString(String key, String value) {
        map.put(key, value);
    }

    @Override
    public void putIntArray(String key, Collection<Integer> value) {
        map.put(key, value == null ? null : Collections.unmodifiableList(new ArrayList<Integer>(value)));
    }

    @Override
    public void putSFSArray(String key, ISFSArray value) {
        map.put(key, value);
    }

    @Override
    public void putSFSObject(String key, ISFSObject value) {
        map.put(key, value);
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
