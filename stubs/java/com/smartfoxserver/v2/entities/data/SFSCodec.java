// Stand-in for the SmartFox 2X client API: the wire format shared by the client stand-in
// (sfs2x.client.SmartFox) and the game server stand-in.
package com.smartfoxserver.v2.entities.data;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Wire format, the same both ways over one TCP connection.
 *
 * Frame: a 4-byte big-endian length N (1..16 MiB), then N bytes holding one SFSObject body.
 * Body of an object: int count, then count times (string key, value).
 * Value: one type byte, then the payload (ints are big-endian):
 *   0 null: nothing            1 bool: 1 byte, 0 or 1      2 byte: 1 byte
 *   3 int: 4 bytes             4 long: 8 bytes            5 utf string: int length + UTF-8 bytes
 *   6 int array: int count + count ints                    7 SFSArray: int count + count values
 *   8 SFSObject: an object body
 * A string key is written as a utf string payload (int length + UTF-8 bytes, no type byte).
 *
 * Client to server, a request: {kind: utf, ...}
 *   login:         userName, password (utf), zoneName (utf, absent when not given), params (object, optional)
 *   logout:        no more fields
 *   leaveRoom:     no more fields; the user leaves the room it is in
 *   extension:     cmd (utf), params (object), roomId (int, only for a request made with a room)
 *   publicMessage: message (utf); it goes to the room the user is in
 * Server to client, an event: {type: utf, args: object}. The client hands every value of args to
 * the listeners as it is (Integer, Long, Byte, Boolean, String, SFSObject, SFSArray, List of
 * Integer for an int array, null), except:
 *   user, sender: a user object, turned into an SFSUser
 *   room:         a room object, turned into an SFSRoom
 *   errorCode:    an int, handed on as a Short
 * User object: {id int, name utf, playerId int, privilegeId int (optional), vars object (the
 * user variables, such as extraFields)}. isItMe is worked out by the client: the user of the last
 * login event is "me". Room object: {id int, name utf, vars object (room variables, such as bet
 * int), users array of user objects (the players)}.
 * Events the client acts on itself: login (user = me), logout, roomJoin (room = last joined room),
 * userEnterRoom / userExitRoom (user; updates the last joined room's players), roomRemove (room).
 * It makes connection {success, errorMessage}, connectionLost and socketError itself; the server
 * sends the rest, e.g. login {user, data}, loginError {errorCode, errorMessage}, extensionResponse
 * {cmd, params}, publicMessage {sender, message}, adminMessage {message}.
 *
 * A server reuses this class: readFrame on each connection's input, writeFrame to answer.
 */
public final class SFSCodec {
    public static final int MAX_FRAME = 16 << 20;

    /**
     * These type numbers and the int-length strings are this stub's own: SmartFox 2X numbers int
     * as 4 and prefixes strings with a 2-byte length, so these bytes match only a client and
     * server built on this class.
     */
    private static final int NULL = 0, BOOL = 1, BYTE = 2, INT = 3, LONG = 4, UTF = 5, INT_ARRAY = 6,
            ARRAY = 7, OBJECT = 8;

    private SFSCodec() {
    }

    /** Writes one frame holding the object and flushes the stream. */
    public static void writeFrame(OutputStream out, ISFSObject obj) throws IOException {
        byte[] body = toBinary(obj);
        DataOutputStream data = new DataOutputStream(out);
        data.writeInt(body.length);
        data.write(body);
        data.flush();
    }

    /** Reads one frame; returns null at a clean end of stream before a frame starts. */
    public static SFSObject readFrame(DataInputStream in) throws IOException {
        int b0 = in.read();
        if (b0 < 0) {
            return null;
        }
        int length = (b0 << 24) | (in.readUnsignedByte() << 16) | (in.readUnsignedShort());
        if (length <= 0 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        byte[] body = new byte[length];
        in.readFully(body);
        return newFromBinary(body);
    }

    public static byte[] toBinary(ISFSObject obj) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeObject(new DataOutputStream(bytes), (SFSObject) obj);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static SFSObject newFromBinary(byte[] body) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(body));
        SFSObject obj = readObject(in);
        if (in.available() != 0) {
            throw new IOException("bytes left after the object");
        }
        return obj;
    }

    /** Returns the value as the type asked for; null stays null, any other type throws. */
    static <T> T typed(Object value, Class<T> type, String where) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        throw new ClassCastException(where + " holds " + value.getClass().getSimpleName() + ", not "
                + type.getSimpleName());
    }

    private static void writeObject(DataOutputStream out, SFSObject obj) throws IOException {
        out.writeInt(obj.map.size());
        for (Map.Entry<String, Object> e : obj.map.entrySet()) {
            writeString(out, e.getKey());
            writeValue(out, e.getValue());
        }
    }

    private static void writeValue(DataOutputStream out, Object v) throws IOException {
        if (v == null) {
            out.writeByte(NULL);
        } else if (v instanceof Boolean) {
            out.writeByte(BOOL);
            out.writeByte((Boolean) v ? 1 : 0);
        } else if (v instanceof Byte) {
            out.writeByte(BYTE);
            out.writeByte((Byte) v);
        } else if (v instanceof Integer) {
            out.writeByte(INT);
            out.writeInt((Integer) v);
        } else if (v instanceof Long) {
            out.writeByte(LONG);
            out.writeLong((Long) v);
        } else if (v instanceof String) {
            out.writeByte(UTF);
            writeString(out, (String) v);
        } else if (v instanceof List) {
            out.writeByte(INT_ARRAY);
            List<?> ints = (List<?>) v;
            out.writeInt(ints.size());
            for (Object i : ints) {
                out.writeInt((Integer) i);
            }
        } else if (v instanceof SFSArray) {
            out.writeByte(ARRAY);
            List<Object> list = ((SFSArray) v).list;
            out.writeInt(list.size());
            for (Object o : list) {
                writeValue(out, o);
            }
        } else if (v instanceof SFSObject) {
            out.writeByte(OBJECT);
            writeObject(out, (SFSObject) v);
        } else {
            throw new IllegalArgumentException("no wire type for " + v.getClass());
        }
    }

    private static void writeString(DataOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeInt(b.length);
        out.write(b);
    }

    private static SFSObject readObject(DataInputStream in) throws IOException {
        SFSObject obj = new SFSObject();
        for (int n = count(in); n > 0; n--) {
            String key = readString(in);
            obj.map.put(key, readValue(in));
        }
        return obj;
    }

    private static Object readValue(DataInputStream in) throws IOException {
        int type = in.readUnsignedByte();
        switch (type) {
            case NULL:
                return null;
            case BOOL:
                return in.readUnsignedByte() != 0;
            case BYTE:
                return in.readByte();
            case INT:
                return in.readInt();
            case LONG:
                return in.readLong();
            case UTF:
                return readString(in);
            case INT_ARRAY: {
                List<Integer> ints = new ArrayList<Integer>();
                for (int n = count(in); n > 0; n--) {
                    ints.add(in.readInt());
                }
                return Collections.unmodifiableList(ints);
            }
            case ARRAY: {
                SFSArray array = new SFSArray();
                for (int n = count(in); n > 0; n--) {
                    array.list.add(readValue(in));
                }
                return array;
            }
            case OBJECT:
                return readObject(in);
            default:
                throw new IOException("unknown value type " + type);
        }
    }

    private static String readString(DataInputStream in) throws IOException {
        byte[] b = new byte[count(in)];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** Reads a count or length, which the frame size bounds. */
    private static int count(DataInputStream in) throws IOException {
        int n = in.readInt();
        if (n < 0 || n > MAX_FRAME) {
            throw new IOException("bad count " + n);
        }
        return n;
    }
}
