// Stand-in for the SmartFox 2X client API: the client. It speaks the wire format described in
// com.smartfoxserver.v2.entities.data.SFSCodec over one TCP connection.
package sfs2x.client;

import com.badlogic.gdx.Gdx;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSCodec;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.IEventListener;
import sfs2x.client.entities.Room;
import sfs2x.client.entities.SFSRoom;
import sfs2x.client.entities.SFSUser;
import sfs2x.client.entities.User;
import sfs2x.client.requests.BaseRequest;

/**
 * connect() opens the socket on a background thread, which then reads the server's event frames.
 * Each event (and connection, connectionLost, socketError, made here) is handled on the render
 * thread through Gdx.app.postRunnable, or at once when there is no Gdx.app: the client first
 * updates its own state (its user, the last joined room and its players), then calls every
 * listener of the event's type in the order they were added.
 * disconnect() closes the connection quietly; killConnection() drops it and connectionLost follows,
 * as it does when the server closes the connection.
 */
public class SmartFox {
    private static final int CONNECT_TIMEOUT_MS = 10000;

    private final boolean debug;
    private final Map<String, List<IEventListener>> listeners = new ConcurrentHashMap<String, List<IEventListener>>();
    private Socket socket;
    private OutputStream out;
    /** Counts connect and disconnect calls, so that a superseded connect attempt gives up. */
    private int attempt;
    private volatile int myId = -1;
    private volatile SFSRoom lastJoinedRoom;

    public SmartFox(boolean debug) {
        this.debug = debug;
    }

    /** BlueBox (HTTP tunnelling) is not offered: the client always uses the direct socket. */
    public void setUseBlueBox(boolean useBlueBox) {
    }

    public void addEventListener(String type, IEventListener listener) {
        List<IEventListener> list = listeners.get(type);
        if (list == null) {
            listeners.putIfAbsent(type, new CopyOnWriteArrayList<IEventListener>());
            list = listeners.get(type);
        }
        list.add(listener);
    }

    public synchronized boolean isConnected() {
        return socket != null;
    }

    public Room getLastJoinedRoom() {
        return lastJoinedRoom;
    }

    public void connect(final String host, final int port) {
        final int id;
        synchronized (this) {
            closeQuietly();
            id = ++attempt;
        }
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(host, port, id);
            }
        }, "SmartFox-" + host + ":" + port);
        reader.setDaemon(true);
        reader.start();
    }

    public synchronized void disconnect() {
        attempt++;
        closeQuietly();
    }

    /** Drops the connection at once; the reader thread then reports connectionLost. */
    public void killConnection() {
        Socket s;
        synchronized (this) {
            s = socket;
        }
        if (s != null) {
            try {
                s.setSoLinger(true, 0);
            } catch (IOException ignored) {
            }
            close(s);
        }
    }

    /** Writes the request; with no connection it is dropped, and a write failure gives socketError. */
    public void send(BaseRequest request) {
        if (debug) {
            System.out.println("SFS send " + request.getMessage());
        }
        try {
            synchronized (this) {
                if (out == null) {
                    return;
                }
                SFSCodec.writeFrame(out, request.getMessage());
            }
        } catch (IOException e) {
            post("socketError", args("errorMessage", e.toString()));
        }
    }

    private void readLoop(String host, int port, int id) {
        Socket s = new Socket();
        DataInputStream in;
        try {
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            s.setTcpNoDelay(true);
            in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            synchronized (this) {
                if (id != attempt) {
                    close(s);
                    return;
                }
                socket = s;
                out = new BufferedOutputStream(s.getOutputStream());
            }
        } catch (IOException e) {
            close(s);
            synchronized (this) {
                if (id != attempt) {
                    return;
                }
            }
            post("connection", args("success", Boolean.FALSE, "errorMessage", e.toString()));
            return;
        }
        post("connection", args("success", Boolean.TRUE));
        String reason = "server closed the connection";
        try {
            SFSObject frame;
            while ((frame = SFSCodec.readFrame(in)) != null) {
                String type = frame.getUtfString("type");
                ISFSObject eventArgs = frame.getSFSObject("args");
                if (type == null) {
                    throw new IOException("event frame without a type: " + frame);
                }
                post(type, eventArgs != null ? ((SFSObject) eventArgs).toMap() : args());
            }
        } catch (IOException | RuntimeException e) {
            reason = e.toString();
        }
        boolean lost;
        synchronized (this) {
            lost = socket == s;
            if (lost) {
                socket = null;
                out = null;
            }
        }
        close(s);
        if (lost) {
            post("connectionLost", args("reason", reason));
        }
    }

    /** Hands the event to the render thread (or runs it here when there is no Gdx.app). */
    private void post(final String type, final Map<String, Object> wire) {
        Runnable handle = new Runnable() {
            @Override
            public void run() {
                dispatch(type, wire);
            }
        };
        if (Gdx.app != null) {
            Gdx.app.postRunnable(handle);
        } else {
            handle.run();
        }
    }

    /** Turns the wire arguments into the event's arguments, updates the client state, calls the listeners. */
    private void dispatch(String type, Map<String, Object> wire) {
        if ("login".equals(type) && wire.get("user") instanceof ISFSObject) {
            myId = ((ISFSObject) wire.get("user")).getInt("id");
        }
        Map<String, Object> arguments = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : wire.entrySet()) {
            String key = e.getKey();
            Object value = e.getValue();
            if ((key.equals("user") || key.equals("sender")) && value instanceof ISFSObject) {
                value = new SFSUser((ISFSObject) value, myId);
            } else if (key.equals("room") && value instanceof ISFSObject) {
                value = new SFSRoom((ISFSObject) value, myId);
            } else if (key.equals("errorCode") && value instanceof Integer) {
                value = Short.valueOf(((Integer) value).shortValue());
            }
            arguments.put(key, value);
        }
        updateState(type, arguments);
        BaseEvent event = new BaseEvent(type, arguments);
        if (debug) {
            System.out.println("SFS event " + event);
        }
        List<IEventListener> list = listeners.get(type);
        if (list == null) {
            return;
        }
        for (IEventListener listener : list) {
            try {
                listener.dispatch(event);
            } catch (Exception e) {
                System.err.println("SFS listener of " + type + " failed");
                e.printStackTrace();
            }
        }
    }

    private void updateState(String type, Map<String, Object> arguments) {
        Object user = arguments.get("user");
        Object room = arguments.get("room");
        SFSRoom joined = lastJoinedRoom;
        if (type.equals("roomJoin") && room instanceof SFSRoom) {
            lastJoinedRoom = (SFSRoom) room;
            lastJoinedRoom.setJoined(true);
        } else if (type.equals("logout") || type.equals("connectionLost")) {
            lastJoinedRoom = null;
            myId = -1;
        } else if (type.equals("userEnterRoom") && joined != null && user instanceof User) {
            joined.addPlayer((User) user);
        } else if (type.equals("userExitRoom") && joined != null && user instanceof User) {
            joined.removePlayer(((User) user).getId());
            if (((User) user).isItMe()) {
                joined.setJoined(false);
                lastJoinedRoom = null;
            }
        } else if (type.equals("roomRemove") && joined != null && room instanceof SFSRoom
                && ((Room) room).getId() == joined.getId()) {
            ((SFSRoom) room).setJoined(true);
            lastJoinedRoom = null;
        }
    }

    private static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void closeQuietly() {
        Socket s = socket;
        socket = null;
        out = null;
        close(s);
    }

    private static void close(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
