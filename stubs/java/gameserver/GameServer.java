// Plain stand-in for the game's SmartFox server (a game's server is not rebuilt): zone "Chess",
// just enough for the client stand-in (sfs2x.client.SmartFox) to register, log in, take gifts,
// list, make and join rooms, play a match and chat. It speaks the wire format described in
// com.smartfoxserver.v2.entities.data.SFSCodec and answers the two update-check URLs.
package gameserver;

import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSArray;
import com.smartfoxserver.v2.entities.data.SFSCodec;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Keeps accounts (in memory), the logged-in sessions and the rooms. Every request is handled under
 * the server's lock, in the order it arrives on its connection.
 *
 * Logins: the anonymous LoginRequest("", "", "Chess") that registration starts with; an account
 * (type 1: "103" unknown name, "102" wrong password); Facebook (type 2: the token keys an account,
 * "100" for an empty token); guest (type 4: the token is the device id and keys one guest account
 * named "Kh\u00e1ch", or "Guest" when the client sends ver=eng; an empty token gets a new guest account
 * each time). A second login of an account drops its older connection.
 *
 * Rooms hold two players: playerId 1 for the first in, 2 for the second. The room variable bet is
 * an index into BETS. When the second player is in, each match starts with ready {id} for both and
 * start {t}: player 1 moves first in the first match of a pairing, then the previous loser, and
 * after a draw the side that did not start the last match. Moves are relayed from the side to
 * move only, with the mover's remaining game clock (GAME_SECONDS each); no chess rules are kept,
 * and the clients themselves resign when mated or out of time. A result settles the bet (winner
 * +bet, loser -bet), counts win/lose/draw, adds WIN_EXP/DRAW_EXP/LOSE_EXP, pushes both players'
 * records, and the next match starts NEXT_MATCH_MS later if both are still there; a player who
 * cannot cover the bet then is kicked (reason 0). Leaving or dropping mid-match loses it.
 *
 * Gifts: GetAward once a day (AWARD_GOLD, then error 208); VoteApp, LikePage (Facebook accounts
 * only, else 213) and InstallApp once per account (GIFT_GOLD, then error 212).
 */
public class GameServer {
    public static final String ZONE = "Chess";
    static final int[] BETS = {1000, 5000, 10000, 50000, 100000};
    /** First exp of each of the six ranks; each rank ends one below the next one's start. */
    static final int[] EXP_BEGIN = {0, 100, 300, 700, 1500, 3000};
    static final long START_GOLD = 20000, AWARD_GOLD = 2000, GIFT_GOLD = 5000;
    static final int WIN_EXP = 10, DRAW_EXP = 3, LOSE_EXP = 1;
    static final int GAME_SECONDS = 1200;
    static final long NEXT_MATCH_MS = 3000;
    static final int TOP = 10;
    static final int DEFAULT = 1, FACEBOOK = 2, GUEST = 4;
    static final int VOTE = 1, LIKE = 2, INSTALL = 4;

    private final ServerSocket server;
    private final List<Account> accounts = new ArrayList<Account>();
    private final Map<String, Account> byKey = new HashMap<String, Account>();
    private final List<Session> sessions = new ArrayList<Session>();
    private final List<Room> rooms = new ArrayList<Room>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "GameServer-timer"));
    private HttpServer http;
    private int nextSessionId = 1, nextRoomId = 1;

    private static final class Account {
        int id, win, lose, draw, exp, gifts;
        String key, username = "", password = "", fullname = "";
        long gold = START_GOLD, awardDay = -1;
    }

    private static final class Session {
        final int id;
        final Socket socket;
        final OutputStream out;
        boolean loggedIn;
        Account account;
        Room room;
        int playerId;

        Session(int id, Socket socket) throws IOException {
            this.id = id;
            this.socket = socket;
            out = new BufferedOutputStream(socket.getOutputStream());
        }
    }

    private static final class Room {
        int id, bet, first = 1, turn, drawAsker;
        String name, password;
        final Session[] players = new Session[2];
        boolean playing;
        final long[] clockMs = new long[2];
        long turnStart;
    }

    /** Binds host:port (port 0 picks a free one, see getPort). */
    public GameServer(String host, int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName(host));
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9933;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        GameServer s = new GameServer(host, port);
        if (httpPort >= 0) {
            boolean up = s.startHttp(host, httpPort);
            System.out.println(up ? "update checks answered on " + host + ":" + httpPort
                    : "update checks not answered (cannot bind " + host + ":" + httpPort + ")");
        }
        System.out.println("game server stand-in on " + host + ":" + s.getPort() + ", zone " + ZONE);
        s.run();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Accepts connections on a daemon thread and returns. */
    public void start() {
        daemon(this::run, "GameServer-accept").start();
    }

    /** Accepts connections until close(). */
    public void run() {
        while (!server.isClosed()) {
            final Socket c;
            try {
                c = server.accept();
            } catch (IOException e) {
                break;
            }
            daemon(() -> serve(c), "GameServer-client").start();
        }
    }

    /** Stops listening and drops every connection. */
    public void close() {
        close(server);
        if (http != null) {
            http.stop(0);
        }
        timer.shutdownNow();
        synchronized (this) {
            for (Session s : new ArrayList<Session>(sessions)) {
                drop(s);
            }
        }
    }

    /**
     * Answers the update checks (http://news.updates.example/?a=5|8) with "nothing new": a=8 no
     * update and no "coming soon" gate; a=5 the banner values the client falls back to itself.
     * Returns false, quietly, when the port cannot be bound.
     */
    public boolean startHttp(String host, int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(host, port), 0);
        } catch (IOException e) {
            return false;
        }
        http.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            List<String> params = Arrays.asList(query == null ? new String[0] : query.split("&"));
            String body = params.contains("a=8") ? "{\"need_update\":0,\"link_update\":\"\",\"fake\":0}"
                    : params.contains("a=5") ? "{\"app_link\":\"com.example.colorLinesReborn\",\"app_name\":\"Lines 98\"}"
                    : null;
            byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : "application/json");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        return true;
    }

    private void serve(Socket c) {
        Session s = null;
        try {
            c.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(c.getInputStream()));
            synchronized (this) {
                s = new Session(nextSessionId++, c);
                sessions.add(s);
            }
            SFSObject msg;
            while ((msg = SFSCodec.readFrame(in)) != null) {
                handle(s, msg);
            }
        } catch (IOException e) {
            // the connection ended
        } finally {
            if (s != null) {
                drop(s);
            } else {
                close(c);
            }
        }
    }

    private synchronized void handle(Session s, SFSObject msg) {
        try {
            String kind = msg.getUtfString("kind");
            if ("login".equals(kind)) {
                login(s, msg);
            } else if ("logout".equals(kind)) {
                logout(s);
                send(s, "logout", new SFSObject());
            } else if ("leaveRoom".equals(kind)) {
                leaveRoom(s);
            } else if ("publicMessage".equals(kind)) {
                if (s.room != null) {
                    sendRoom(s.room, "publicMessage", obj("sender", userObject(s), "message", msg.getUtfString("message")));
                }
            } else if ("extension".equals(kind) && s.loggedIn) {
                ISFSObject params = msg.getSFSObject("params");
                extension(s, msg.getUtfString("cmd"), params != null ? params : new SFSObject());
            }
        } catch (RuntimeException e) {
            System.err.println("game server: bad request " + msg + ": " + e);
        }
    }

    // ---- login, logout, registration ----

    private void login(Session s, ISFSObject msg) {
        String user = text(msg.getUtfString("userName")), pass = text(msg.getUtfString("password"));
        ISFSObject p = msg.getSFSObject("params");
        if (!ZONE.equals(msg.getUtfString("zoneName"))) {
            send(s, "loginError", obj("errorCode", 2, "errorMessage", "zone not found"));
            return;
        }
        logout(s);
        Account a = null;
        if (p != null || !user.isEmpty()) {
            int type = p != null && p.getInt("type") != null ? p.getInt("type") : DEFAULT;
            String token = p != null ? text(p.getUtfString("token")) : "";
            if (type == FACEBOOK) {
                if (token.isEmpty()) {
                    send(s, "loginError", obj("errorCode", 0, "errorMessage", "100"));
                    return;
                }
                a = byKey.get("fb:" + token);
                if (a == null) {
                    a = newAccount("fb:" + token);
                    a.fullname = "Facebook " + a.id;
                }
            } else if (type == GUEST) {
                a = token.isEmpty() ? null : byKey.get("device:" + token);
                if (a == null) {
                    a = newAccount(token.isEmpty() ? null : "device:" + token);
                    a.fullname = "eng".equals(p.getUtfString("ver")) ? "Guest" : "Kh\u00e1ch";
                }
            } else {
                a = byKey.get("user:" + user.toLowerCase());
                String error = a == null ? "103" : !a.password.equals(pass) ? "102" : null;
                if (error != null) {
                    send(s, "loginError", obj("errorCode", 0, "errorMessage", error));
                    return;
                }
            }
            for (Session other : new ArrayList<Session>(sessions)) {
                if (other != s && other.account == a) {
                    drop(other);
                }
            }
        }
        s.loggedIn = true;
        s.account = a;
        SFSObject data = new SFSObject();
        if (a != null) {
            data.putSFSObject("extraFields", extraFields(a));
        }
        send(s, "login", obj("user", userObject(s), "data", data));
    }

    private Account newAccount(String key) {
        Account a = new Account();
        a.id = accounts.isEmpty() ? 1 : accounts.get(accounts.size() - 1).id + 1;
        a.key = key;
        accounts.add(a);
        if (key != null) {
            byKey.put(key, a);
        }
        return a;
    }

    private void logout(Session s) {
        leaveRoom(s);
        s.loggedIn = false;
        s.account = null;
    }

    /** Ends a connection: the session logs out (losing a match it plays) and its socket closes. */
    private synchronized void drop(Session s) {
        if (sessions.remove(s)) {
            logout(s);
            close(s.socket);
        }
    }

    private void signUp(Session s, ISFSObject p) {
        String name = text(p.getUtfString("username")).trim(), pass = text(p.getUtfString("password"));
        SFSObject r = new SFSObject();
        r.putBool("success", false);
        if (name.isEmpty() || pass.isEmpty()) {
            r.putUtfString("errorMessage", "A user name and a password are needed");
        } else if (byKey.containsKey("user:" + name.toLowerCase())) {
            r.putUtfString("errorMessage", "Username: " + name + " is already taken");
        } else {
            Account a = newAccount("user:" + name.toLowerCase());
            a.username = name;
            a.password = pass;
            String fullname = text(p.getUtfString("fullname")).trim();
            a.fullname = fullname.isEmpty() ? name : fullname;
            r.putBool("success", true);
        }
        reply(s, "$SignUp.Submit", r);
    }

    // ---- extension commands ----

    private void extension(Session s, String cmd, ISFSObject p) {
        if ("$SignUp.Submit".equals(cmd)) {
            signUp(s, p);
            return;
        }
        Account a = s.account;
        if (a == null) {
            if ("$Caro.QuickJoinGame".equals(cmd)) {
                reply(s, "$Caro.QuickJoinGameError", obj("error", 201));
            }
            return;
        }
        Room r = s.room;
        switch (cmd) {
            case "$Caro.GetConfig":
                reply(s, cmd, config());
                break;
            case "$Caro.GetTop":
                reply(s, cmd, obj("topNumPlay", top(Comparator.comparingLong((Account x) -> -(long) (x.win + x.lose + x.draw))),
                        "topExp", top(Comparator.comparingInt((Account x) -> -x.exp))));
                break;
            case "$Caro.GetAward": {
                long today = LocalDate.now().toEpochDay();
                if (a.awardDay == today) {
                    reply(s, cmd, obj("error", 208));
                } else {
                    a.awardDay = today;
                    a.gold += AWARD_GOLD;
                    reply(s, cmd, obj("gold", a.gold));
                }
                break;
            }
            case "$Caro.VoteApp":
            case "$Caro.LikePage":
            case "$Caro.InstallApp": {
                int gift = cmd.equals("$Caro.VoteApp") ? VOTE : cmd.equals("$Caro.LikePage") ? LIKE : INSTALL;
                if (gift == LIKE && (a.key == null || !a.key.startsWith("fb:"))) {
                    reply(s, cmd, obj("error", 213));
                } else if ((a.gifts & gift) != 0) {
                    reply(s, cmd, obj("error", 212));
                } else {
                    a.gifts |= gift;
                    a.gold += GIFT_GOLD;
                    reply(s, cmd, obj("gold", a.gold));
                }
                break;
            }
            case "$Caro.UpdateInfoUser":
                rename(s, a, text(p.getUtfString("fullname")).trim());
                break;
            case "$Caro.GetListRooms": {
                SFSArray list = new SFSArray();
                for (Room room : rooms) {
                    list.addSFSObject(obj("betId", room.bet, "id", room.id, "countUsers", count(room), "name", room.name,
                            "hasPass", (byte) (room.password.isEmpty() ? 0 : 1)));
                }
                reply(s, cmd, obj("rooms", list));
                break;
            }
            case "$Caro.QuickJoinGame":
                quickJoin(s, a, p);
                break;
            case "$Caro.Move":
                move(s, p);
                break;
            case "$Caro.AskDraw":
                if (r != null && r.playing) {
                    r.drawAsker = s.playerId;
                    sendRoom(r, "extensionResponse", response(cmd, obj("id", s.playerId)));
                }
                break;
            case "$Caro.AcceptDraw":
                if (r != null && r.playing && r.drawAsker != 0 && r.drawAsker != s.playerId) {
                    r.drawAsker = 0;
                    if (p.getInt("accept") != null && p.getInt("accept") == 1) {
                        result(r, -1);
                    } else {
                        sendRoom(r, "extensionResponse", response(cmd, obj("id", s.playerId)));
                    }
                }
                break;
            case "$Caro.AskLose":
                if (r != null && r.playing) {
                    result(r, 3 - s.playerId);
                }
                break;
            default:
                break;
        }
    }

    private SFSObject config() {
        List<Integer> bets = new ArrayList<Integer>();
        for (int b : BETS) {
            bets.add(b);
        }
        SFSArray ranges = new SFSArray();
        for (int i = 0; i < EXP_BEGIN.length; i++) {
            ranges.addSFSObject(obj("begin", EXP_BEGIN[i], "end", i + 1 < EXP_BEGIN.length ? EXP_BEGIN[i + 1] - 1 : -1));
        }
        SFSObject r = obj("expRanges", ranges);
        r.putIntArray("bets", bets);
        return r;
    }

    /** The first TOP accounts in that order, padded with the client's own blank row. */
    private SFSArray top(Comparator<Account> order) {
        List<Account> sorted = new ArrayList<Account>(accounts);
        sorted.sort(order);
        SFSArray list = new SFSArray();
        for (int i = 0; i < TOP; i++) {
            Account a = i < sorted.size() ? sorted.get(i) : null;
            list.addSFSObject(a == null
                    ? obj("num_play", 0L, "fullname", "----------", "win", 0, "lose", 0, "exp", 0, "avatar_url", "")
                    : obj("num_play", (long) (a.win + a.lose + a.draw), "fullname", a.fullname, "win", a.win,
                            "lose", a.lose, "exp", a.exp, "avatar_url", ""));
        }
        return list;
    }

    /** 400 renamed; 404 no name; 403 too long or a guest's name; 402 another account's name. */
    private void rename(Session s, Account a, String name) {
        int error = 400;
        if (name.isEmpty()) {
            error = 404;
        } else if (name.length() > 30 || name.equalsIgnoreCase("Guest") || name.equalsIgnoreCase("Kh\u00e1ch")) {
            error = 403;
        } else {
            for (Account other : accounts) {
                if (other != a && other.fullname.equalsIgnoreCase(name)) {
                    error = 402;
                }
            }
        }
        SFSObject r = obj("error", error);
        if (error == 400) {
            a.fullname = name;
            r.putUtfString("fullname", name);
        }
        reply(s, "$Caro.UpdateInfoUser", r);
    }

    // ---- rooms ----

    /**
     * The four forms of QuickJoinGame: createRoom (bet, roomName, password), joinRoom (roomId,
     * password), a bet index alone (a waiting open room at that bet, else a new one), or nothing
     * (a waiting open room the player can cover, else a new one at the lowest bet).
     */
    private void quickJoin(Session s, Account a, ISFSObject p) {
        leaveRoom(s);
        Room target = null;
        int error = 0;
        if (p.containsKey("createRoom")) {
            int bet = p.getByte("bet");
            String name = text(p.getUtfString("roomName")).trim();
            if (bet < 0 || bet >= BETS.length) {
                error = 200;
            } else if (a.gold < BETS[bet]) {
                error = 203;
            } else if (name.length() < 3) {
                error = 217;
            } else if (name.length() > 50) {
                error = 218;
            } else {
                for (Room r : rooms) {
                    if (r.name.equalsIgnoreCase(name)) {
                        error = 219;
                    }
                }
            }
            if (error == 0) {
                target = newRoom(name, text(p.getUtfString("password")), bet);
            }
        } else if (p.containsKey("joinRoom")) {
            Integer id = p.getInt("roomId");
            for (Room r : rooms) {
                if (id != null && r.id == id) {
                    target = r;
                }
            }
            error = target == null ? 216 : count(target) >= 2 ? 220
                    : !target.password.isEmpty() && !target.password.equals(text(p.getUtfString("password"))) ? 221
                    : a.gold < BETS[target.bet] ? 203 : 0;
        } else {
            int bet = p.containsKey("bet") ? p.getByte("bet") : -1;
            if (bet >= BETS.length || bet < -1) {
                error = 201;
            } else if (a.gold < BETS[Math.max(bet, 0)]) {
                error = 203;
            } else {
                for (Room r : rooms) {
                    if (target == null && count(r) == 1 && r.password.isEmpty() && !r.playing
                            && (bet >= 0 ? r.bet == bet : BETS[r.bet] <= a.gold)) {
                        target = r;
                    }
                }
                if (target == null) {
                    target = newRoom("Room " + nextRoomId, "", Math.max(bet, 0));
                }
            }
        }
        if (error != 0) {
            reply(s, "$Caro.QuickJoinGameError", obj("error", error));
            return;
        }
        int slot = target.players[0] == null ? 0 : 1;
        target.players[slot] = s;
        s.room = target;
        s.playerId = slot + 1;
        send(s, "roomJoin", obj("room", roomObject(target)));
        Session other = target.players[1 - slot];
        if (other != null) {
            send(other, "userEnterRoom", obj("user", userObject(s)));
            target.first = 1;
            startMatch(target);
        }
    }

    private Room newRoom(String name, String password, int bet) {
        Room r = new Room();
        r.id = nextRoomId++;
        r.name = name;
        r.password = password;
        r.bet = bet;
        rooms.add(r);
        return r;
    }

    /** Leaves the room (losing a running match): userExitRoom {user = the leaver} to both. */
    private void leaveRoom(Session s) {
        Room r = s.room;
        if (r == null) {
            return;
        }
        if (r.playing) {
            result(r, 3 - s.playerId);
        }
        sendRoom(r, "userExitRoom", obj("user", userObject(s)));
        r.players[s.playerId - 1] = null;
        s.room = null;
        s.playerId = 0;
        if (count(r) == 0) {
            rooms.remove(r);
        }
    }

    private static int count(Room r) {
        return (r.players[0] != null ? 1 : 0) + (r.players[1] != null ? 1 : 0);
    }

    // ---- the match ----

    private void startMatch(Room r) {
        if (r.playing || count(r) < 2 || !rooms.contains(r)) {
            return;
        }
        for (Session p : r.players.clone()) {
            if (p.account.gold < BETS[r.bet]) {
                sendRoom(r, "extensionResponse", response("$Caro.KickUserFromRoom", obj("id", p.playerId, "reason", 0)));
                leaveRoom(p);
            }
        }
        if (count(r) < 2) {
            return;
        }
        r.playing = true;
        r.drawAsker = 0;
        r.turn = r.first;
        Arrays.fill(r.clockMs, GAME_SECONDS * 1000L);
        r.turnStart = System.currentTimeMillis();
        sendRoom(r, "extensionResponse", response("ready", obj("id", 1)));
        sendRoom(r, "extensionResponse", response("ready", obj("id", 2)));
        sendRoom(r, "extensionResponse", response("start", obj("t", r.first)));
    }

    private void move(Session s, ISFSObject p) {
        Room r = s.room;
        String[] keys = {"oldRow", "newRow", "oldCol", "newCol"};
        SFSObject m = new SFSObject();
        for (String k : keys) {
            if (p.getInt(k) == null) {
                return;
            }
            m.putInt(k, p.getInt(k));
        }
        if (r == null || !r.playing || r.turn != s.playerId) {
            return;
        }
        long now = System.currentTimeMillis();
        int i = s.playerId - 1;
        r.clockMs[i] = Math.max(0, r.clockMs[i] - (now - r.turnStart));
        r.turnStart = now;
        r.turn = 3 - r.turn;
        m.putInt("id", s.playerId);
        m.putInt("time", (int) (r.clockMs[i] / 1000));
        sendRoom(r, "extensionResponse", response("$Caro.Move", m));
    }

    /** w is the winner's playerId, or -1 for a draw. */
    private void result(final Room r, int w) {
        r.playing = false;
        r.drawAsker = 0;
        sendRoom(r, "extensionResponse", response("$Caro.Win", obj("w", w)));
        long bet = BETS[r.bet];
        for (Session p : r.players) {
            Account a = p.account;
            if (w < 0) {
                a.draw++;
                a.exp += DRAW_EXP;
            } else if (p.playerId == w) {
                a.win++;
                a.gold += bet;
                a.exp += WIN_EXP;
            } else {
                a.lose++;
                a.gold -= bet;
                a.exp += LOSE_EXP;
            }
        }
        r.first = w > 0 ? 3 - w : 3 - r.first;
        for (Session p : r.players) {
            sendRoom(r, "extensionResponse", response("$Caro.UpdateInfoUser",
                    obj("user", extraFields(p.account), "playerId", p.playerId)));
        }
        if (!timer.isShutdown()) {
            timer.schedule(() -> {
                synchronized (GameServer.this) {
                    startMatch(r);
                }
            }, NEXT_MATCH_MS, TimeUnit.MILLISECONDS);
        }
    }

    // ---- messages ----

    private static SFSObject extraFields(Account a) {
        return obj("gold", a.gold, "win", a.win, "lose", a.lose, "exp", a.exp, "id", a.id,
                "fullname", a.fullname, "avatar_url", "", "is_liked", (a.gifts & LIKE) != 0 ? 1 : 0);
    }

    private static SFSObject userObject(Session s) {
        SFSObject vars = new SFSObject();
        if (s.account != null) {
            vars.putSFSObject("extraFields", extraFields(s.account));
        }
        return obj("id", s.id, "name", s.account != null ? s.account.fullname : "", "playerId", s.playerId, "vars", vars);
    }

    private static SFSObject roomObject(Room r) {
        SFSArray users = new SFSArray();
        for (Session p : r.players) {
            if (p != null) {
                users.addSFSObject(userObject(p));
            }
        }
        return obj("id", r.id, "name", r.name, "vars", obj("bet", r.bet), "users", users);
    }

    private static SFSObject response(String cmd, ISFSObject params) {
        return obj("cmd", cmd, "params", params);
    }

    private void reply(Session s, String cmd, ISFSObject params) {
        send(s, "extensionResponse", response(cmd, params));
    }

    private void sendRoom(Room r, String type, ISFSObject args) {
        for (Session p : r.players) {
            if (p != null) {
                send(p, type, args);
            }
        }
    }

    /** Writes one event frame {type, args}; a failed write closes the connection. */
    private void send(Session s, String type, ISFSObject args) {
        SFSObject frame = obj("type", type, "args", args);
        try {
            SFSCodec.writeFrame(s.out, frame);
        } catch (IOException e) {
            close(s.socket);
        }
    }

    /** An object of key, value pairs; each value keeps its Java type (see SFSObject). */
    private static SFSObject obj(Object... keysAndValues) {
        SFSObject o = new SFSObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String k = (String) keysAndValues[i];
            Object v = keysAndValues[i + 1];
            if (v instanceof Integer) {
                o.putInt(k, (Integer) v);
            } else if (v instanceof Long) {
                o.putLong(k, (Long) v);
            } else if (v instanceof Byte) {
                o.putByte(k, (Byte) v);
            } else if (v instanceof Boolean) {
                o.putBool(k, (Boolean) v);
            } else if (v instanceof String) {
                o.putUtfString(k, (String) v);
            } else if (v instanceof SFSArray) {
                o.putSFSArray(k, (SFSArray) v);
            } else {
                o.putSFSObject(k, (ISFSObject) v);
            }
        }
        return o;
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static void close(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
