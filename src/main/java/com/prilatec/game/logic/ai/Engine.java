package com.prilatec.game.logic.ai;

import com.prilatec.game.MyCaro;

import java.util.List;
import java.util.Random;

/**
 * Chinese chess engine that plays the machine's side. It keeps its own copy of the game: startup
 * sets the start position, move is told every move either side plays, and findSolution searches
 * for the best move of the side to move (alpha-beta with iterative deepening, within the time it is
 * given) without playing it. findSolution runs on a worker thread; setStop ends it from another.
 *
 * Inside, a cell is row * 9 + column in the board's numbering: row 0 is the bottom rank of owner 0,
 * the side that moves first, and its soldiers advance towards row 9.
 */
public class Engine {
    /** Posture whose position startup loads; 0, or a posture with no position, is the standard opening. */
    public int idStartUp;

    // A piece is its type + 8 * its side (0 or 1); 0 is an empty cell.
    private static final int GENERAL = 1, GUARD = 2, ELEPHANT = 3, HORSE = 4, ROOK = 5, CANNON = 6, SOLDIER = 7;
    /**
     * Indexed by type. The general is worth 0, since losing it is scored as mate.
     */
    private static final int[] VALUE = { 0, 0, 200, 200, 400, 900, 450, 100 };
    private static final int[] BACK_RANK = { ROOK, HORSE, ELEPHANT, GUARD, GENERAL, GUARD, ELEPHANT, HORSE, ROOK };
    // Type codes of the posture arrays (0 soldier .. 6 general), as BoardGroupPosture.getId gives them.
    private static final int[] POSTURE_TYPE = { SOLDIER, CANNON, ROOK, HORSE, ELEPHANT, GUARD, GENERAL };
    private static final int[] DR = { 1, -1, 0, 0 }, DC = { 0, 0, 1, -1 };
    private static final int[] XR = { 1, 1, -1, -1 }, XC = { 1, -1, 1, -1 };
    /**
     * The horse's eight jumps: one long step of 2 and one short step of 1.
     */
    private static final int[] NR = { 2, 2, -2, -2, 1, 1, -1, -1 }, NC = { 1, -1, 1, -1, 2, -2, 2, -2 };

    /**
     * Scores within MAX_PLY of MATE are mates. The ply is added so that faster mates score higher.
     */
    private static final int MATE = 100000;
    private static final int INF = 1000000;
    private static final int MAX_PLY = 64;
    /**
     * generate writes without bounds checks, so every position must have fewer than 160 moves.
     */
    private static final int MAX_MOVES = 160;

    private Position game = Position.opening();
    /** Counts setStop calls; a search ends when it changes. */
    private volatile int stops;
    private final Random random = new Random();

    /**
     * Resets the engine to the start position chosen by idStartUp. direction 1 is the orientation
     * the boards use (owner 0 at rows 0..2, moving first); it is the only one they ask for.
     */
    public void startup(int direction) {
        // the positions the posture board shows; null (no posture) means the standard opening
        int[] pos = idStartUp > 0 ? MyCaro.game.caroScreen.getPostureBoardLayer().boardGroup.getArrayPos(idStartUp) : null;
        // The position is built outside the lock and swapped in under it, so findSolution always
        // copies a whole position.
        Position start = pos == null ? Position.opening() : Position.posture(pos);
        synchronized (this) {
            game = start;
        }
    }

    /** Plays a move of the side to move: X is the column 0..8, Y the row 0..9. */
    public synchronized void move(int fromX, int fromY, int toX, int toY) {
        // No legality check here; the move is packed as from << 7 | to, like the book's moves.
        game.make((fromY * 9 + fromX) << 7 | (toY * 9 + toX));
    }

    /**
     * Fills out with the best move for the side to move, found within the given seconds (or before
     * setStop), from the opening book when the position is in it. The move is not played. out is
     * left as it is when the side to move has no legal move.
     */
    public void findSolution(float seconds, MoveInfo out) {
        Position pos;
        synchronized (this) {
            // The search runs on a copy, so move can be called while a search is running.
            pos = game.copy();
        }
        int best;
        List<Integer> book = BkData.book.get(pos.key());
        if (book != null) {
            // Any book move may be chosen, so the engine varies its openings.
            best = book.get(random.nextInt(book.size()));
        } else {
            best = new Search(pos, System.nanoTime() + (long) (seconds * 1e9)).run();
        }
        if (best != 0) {
            // Unpacks from << 7 | to. For 3222: 3222 >> 7 = 25 gives x 7, y 2, and 3222 & 127 = 22
            // gives x 4, y 2.
            out.fromX = (best >> 7) % 9;
            out.fromY = (best >> 7) / 9;
            out.toX = (best & 127) % 9;
            out.toY = (best & 127) / 9;
        }
    }

    /** Ends a running search soon; it then fills the best move found so far. */
    public void setStop() {
        // A counter rather than a flag: each search compares against the value when it began, so
        // an earlier stop cannot cancel a later search.
        stops++;
    }

    private static boolean onBoard(int r, int c) {
        return r >= 0 && r <= 9 && c >= 0 && c <= 8;
    }

    private static boolean inPalace(int side, int r, int c) {
        // The palace is columns 3..5, rows 0..2 for owner 0 and rows 7..9 for owner 1.
        return c >= 3 && c <= 5 && (side == 0 ? r <= 2 : r >= 7);
    }

    /** True when row r is on side's half of the river. */
    private static boolean ownHalf(int side, int r) {
        return side == 0 ? r <= 4 : r >= 5;
    }

    /** A position with the side to move. A move is from << 7 | to. */
    static final class Position {
        final int[] sq = new int[90];
        /**
         * -1 while that side has no general, for example in a posture without one; inCheck then
         * reports false.
         */
        final int[] general = { -1, -1 };
        int side;

        static Position opening() {
            Position p = new Position();
            for (int c = 0; c < 9; c++) {
                p.put(c, BACK_RANK[c]);
                // Cell 81 + c is row 9, 27 + c is row 3 and 54 + c is row 6. Soldiers stand on the
                // even columns.
                p.put(81 + c, BACK_RANK[c] + 8);
                if (c % 2 == 0) {
                    p.put(27 + c, SOLDIER);
                    p.put(54 + c, SOLDIER + 8);
                }
            }
            // Cannons at row 2, columns 1 and 7 (cells 19 and 25), and at row 7 (cells 64 and 70).
            p.put(19, CANNON);
            p.put(25, CANNON);
            p.put(64, CANNON + 8);
            p.put(70, CANNON + 8);
            return p;
        }

        /**
         * Reads a posture array: pairs (code, cell), code = type + 10 * owner, cell = row * 9 + column.
         * Codes 7 to 9 are the editor's raw ids of owner 1's soldier, cannon and rook.
         */
        static Position posture(int[] pos) {
            Position p = new Position();
            // A trailing odd entry is ignored.
            for (int i = 0; i + 1 < pos.length; i += 2) {
                int owner = pos[i] / 10, type = pos[i] % 10;
                // Codes 7, 8 and 9 become owner 1 with types 0, 1 and 2, whatever the tens digit
                // says.
                if (type >= 7) {
                    owner = 1;
                    type -= 7;
                }
                p.put(pos[i + 1], POSTURE_TYPE[type] + 8 * owner);
            }
            return p;
        }

        private void put(int cell, int piece) {
            sq[cell] = piece;
            if ((piece & 7) == GENERAL)
                general[piece >> 3] = cell;
        }

        Position copy() {
            Position p = new Position();
            System.arraycopy(sq, 0, p.sq, 0, 90);
            p.general[0] = general[0];
            p.general[1] = general[1];
            p.side = side;
            return p;
        }

        String key() {
            // One character per cell, 'a' + piece (pieces 0..15), plus the side to move. Equal
            // positions give equal keys.
            char[] k = new char[91];
            for (int i = 0; i < 90; i++)
                k[i] = (char) ('a' + sq[i]);
            k[90] = (char) ('0' + side);
            return new String(k);
        }

        /** Plays the move and returns the captured piece (0 for none). */
        int make(int move) {
            int from = move >> 7, to = move & 127;
            int piece = sq[from], captured = sq[to];
            sq[to] = piece;
            sq[from] = 0;
            // The general's cell is kept up to date, so inCheck finds it without scanning the
            // board.
            if ((piece & 7) == GENERAL)
                general[piece >> 3] = to;
            side ^= 1;
            return captured;
        }

        /**
         * captured must be what make returned for this move, and unmakes must run in reverse order
         * of the makes.
         */
        void unmake(int move, int captured) {
            int from = move >> 7, to = move & 127;
            int piece = sq[to];
            sq[from] = piece;
            sq[to] = captured;
            if ((piece & 7) == GENERAL)
                general[piece >> 3] = from;
            side ^= 1;
        }

        /** True when side's general is attacked, or faces the other general on an open file. */
        boolean inCheck(int s) {
            int k = general[s];
            if (k < 0)
                return false;
            int enemy = (s ^ 1) << 3;
            int r = k / 9, c = k % 9;
            for (int d = 0; d < 4; d++) {
                boolean screen = false;
                for (int rr = r + DR[d], cc = c + DC[d]; onBoard(rr, cc); rr += DR[d], cc += DC[d]) {
                    int p = sq[rr * 9 + cc];
                    if (p == 0)
                        continue;
                    if (!screen) {
                        // An enemy general on the same open file counts as check, so generals
                        // facing each other is illegal.
                        if (p == enemy + ROOK || p == enemy + GENERAL)
                            return true;
                        screen = true;
                    } else {
                        // A cannon attacks only across exactly one screen; the scan stops after
                        // the second piece.
                        if (p == enemy + CANNON)
                            return true;
                        break;
                    }
                }
            }
            for (int i = 0; i < 8; i++) {
                int hr = r + NR[i], hc = c + NC[i];
                if (!onBoard(hr, hc) || sq[hr * 9 + hc] != enemy + HORSE)
                    continue;
                // the horse's leg is next to the horse, on its way to the general
                int leg = Math.abs(NR[i]) == 2 ? (r + NR[i] / 2) * 9 + hc : hr * 9 + c + NC[i] / 2;
                if (sq[leg] == 0)
                    return true;
            }
            // Enemy soldiers move towards side s, so only the cell in front of the general,
            // towards the enemy, can hold an attacking soldier.
            int ahead = s == 0 ? r + 1 : r - 1;
            if (onBoard(ahead, c) && sq[ahead * 9 + c] == enemy + SOLDIER)
                return true;
            // A soldier beside the general is on s's half, so it has crossed the river and may
            // move sideways.
            if (ownHalf(s, r)) {
                if (c > 0 && sq[k - 1] == enemy + SOLDIER || c < 8 && sq[k + 1] == enemy + SOLDIER)
                    return true;
            }
            return false;
        }

        /** True when the move does not leave the mover's general in check. */
        boolean legal(int move) {
            int captured = make(move);
            // After make, side has flipped, so the mover is side ^ 1.
            boolean ok = !inCheck(side ^ 1);
            unmake(move, captured);
            return ok;
        }

        /** Adds the side to move's moves (captures only if asked) to list from n; returns the new count. */
        int generate(int[] list, int n, boolean capturesOnly) {
            for (int from = 0; from < 90; from++) {
                int p = sq[from];
                if (p == 0 || p >> 3 != side)
                    continue;
                int r = from / 9, c = from % 9;
                switch (p & 7) {
                case GENERAL:
                    // Moves are pseudo-legal. Generals facing each other and moves into check are
                    // removed later by inCheck.
                    for (int d = 0; d < 4; d++)
                        if (inPalace(side, r + DR[d], c + DC[d]))
                            n = add(list, n, from, r + DR[d], c + DC[d], capturesOnly);
                    break;
                case GUARD:
                    for (int d = 0; d < 4; d++)
                        if (inPalace(side, r + XR[d], c + XC[d]))
                            n = add(list, n, from, r + XR[d], c + XC[d], capturesOnly);
                    break;
                case ELEPHANT:
                    for (int d = 0; d < 4; d++) {
                        int tr = r + 2 * XR[d], tc = c + 2 * XC[d];
                        // Elephants may not cross the river, and the eye cell between must be
                        // empty.
                        if (onBoard(tr, tc) && ownHalf(side, tr) && sq[(r + XR[d]) * 9 + c + XC[d]] == 0)
                            n = add(list, n, from, tr, tc, capturesOnly);
                    }
                    break;
                case HORSE:
                    for (int i = 0; i < 8; i++) {
                        int tr = r + NR[i], tc = c + NC[i];
                        // The leg is one step along the long direction: +-9 for a two-row jump and
                        // +-1 for a two-column jump.
                        int leg = Math.abs(NR[i]) == 2 ? from + NR[i] / 2 * 9 : from + NC[i] / 2;
                        if (onBoard(tr, tc) && sq[leg] == 0)
                            n = add(list, n, from, tr, tc, capturesOnly);
                    }
                    break;
                case ROOK:
                case CANNON:
                    for (int d = 0; d < 4; d++) {
                        boolean screen = false;
                        for (int tr = r + DR[d], tc = c + DC[d]; onBoard(tr, tc); tr += DR[d], tc += DC[d]) {
                            int q = sq[tr * 9 + tc];
                            if ((p & 7) == ROOK) {
                                // In captures-only mode, a rook skips empty cells but keeps
                                // sliding to reach a capture.
                                if (q == 0 && capturesOnly)
                                    continue;
                                n = add(list, n, from, tr, tc, capturesOnly);
                                if (q != 0)
                                    break;
                            } else if (!screen) {
                                // Before the screen, a cannon moves like a rook but cannot
                                // capture. After the screen, it may only capture the next piece.
                                if (q != 0)
                                    screen = true;
                                else if (!capturesOnly)
                                    n = add(list, n, from, tr, tc, false);
                            } else if (q != 0) {
                                n = add(list, n, from, tr, tc, true);
                                break;
                            }
                        }
                    }
                    break;
                default: // SOLDIER: forward, and sideways once across the river
                    n = add(list, n, from, side == 0 ? r + 1 : r - 1, c, capturesOnly);
                    // Off its own half means the soldier has crossed the river.
                    if (!ownHalf(side, r)) {
                        n = add(list, n, from, r, c - 1, capturesOnly);
                        n = add(list, n, from, r, c + 1, capturesOnly);
                    }
                    break;
                }
            }
            return n;
        }

        private int add(int[] list, int n, int from, int r, int c, boolean capturesOnly) {
            if (!onBoard(r, c))
                return n;
            int q = sq[r * 9 + c];
            // A move onto an own piece is always dropped; a move onto an empty cell is dropped
            // only in captures-only mode.
            if (q != 0 ? q >> 3 == side : capturesOnly)
                return n;
            list[n] = from << 7 | (r * 9 + c);
            return n + 1;
        }

        /** Material and simple placement, from the side to move's view. */
        int evaluate() {
            int score = 0;
            for (int i = 0; i < 90; i++) {
                int p = sq[i];
                if (p == 0)
                    continue;
                int s = p >> 3, type = p & 7;
                int r = i / 9, c = i % 9;
                int ahead = s == 0 ? r : 9 - r; // ranks from its own bottom rank
                int v = VALUE[type];
                if (type == SOLDIER && ahead >= 5) {
                    // A soldier on its last rank gets only 50. Example: ahead 6 in column 4 gives
                    // 100 + 100 + 20 + 40 = 260.
                    v += ahead == 9 ? 50 : 100 + 20 * (ahead - 5) + (c >= 3 && c <= 5 ? 40 : 0);
                } else if (type == HORSE) {
                    // 40 in the centre column, falling by 10 per column to 0 at the edges, plus 30
                    // on ranks 3 to 8.
                    v += 40 - 10 * Math.abs(c - 4) + (ahead >= 3 && ahead <= 8 ? 30 : 0);
                } else if (type == CANNON && c == 4) {
                    v += 30;
                } else if (type == ROOK) {
                    // 5 for each empty cell the rook can reach in a straight line.
                    for (int d = 0; d < 4; d++)
                        for (int tr = r + DR[d], tc = c + DC[d]; onBoard(tr, tc) && sq[tr * 9 + tc] == 0; tr += DR[d], tc += DC[d])
                            v += 5;
                }
                // Negamax: positive is good for the side to move.
                score += s == side ? v : -v;
            }
            return score;
        }
    }

    /** One search on its own copy of the position. */
    private final class Search {
        final Position pos;
        final long deadline;
        /**
         * Taken at creation, so any setStop from then on aborts this search.
         */
        final int stopMark = stops;
        /**
         * One move list per ply, so the recursion never overwrites its parent's list.
         */
        final int[][] moves = new int[MAX_PLY + 1][MAX_MOVES];
        final int[][] keys = new int[MAX_PLY + 1][MAX_MOVES];
        final int[][] killers = new int[MAX_PLY + 1][2];
        /**
         * A packed move is at most 89 << 7 | 89, which is below 90 << 7.
         */
        final int[] history = new int[90 << 7];
        int nodes;
        boolean aborted;

        Search(Position pos, long deadline) {
            this.pos = pos;
            this.deadline = deadline;
        }

        /** Returns the best move, or 0 when there is no legal move. */
        int run() {
            int[] root = new int[MAX_MOVES];
            int n = 0;
            int count = pos.generate(root, 0, false);
            for (int i = 0; i < count; i++)
                if (pos.legal(root[i]))
                    root[n++] = root[i];
            // A single legal move is returned without searching.
            if (n <= 1)
                return n == 0 ? 0 : root[0];
            order(root, keys[0], n, 0);
            for (int i = 0; i < n; i++)
                pick(root, keys[0], i, n);
            int best = root[0];
            for (int depth = 1; depth <= MAX_PLY; depth++) {
                int alpha = -INF, found = 0;
                for (int i = 0; i < n; i++) {
                    int m = root[i];
                    int captured = pos.make(m);
                    // The root window has no upper bound, since the root never needs a beta
                    // cutoff.
                    int score = -search(depth - 1, -INF, -alpha, 1);
                    pos.unmake(m, captured);
                    if (aborted)
                        break;
                    if (score > alpha) {
                        alpha = score;
                        found = m;
                        // The new best moves to the front and the moves before it shift down one,
                        // so the next depth searches it first.
                        System.arraycopy(root, 0, root, 1, i);
                        root[0] = m;
                    }
                }
                // The previous best is searched first, so a move that beat it before time ran out is better.
                if (found != 0)
                    best = found;
                // Deepening stops once a mate score is found, because deeper search cannot improve
                // it.
                if (aborted || Math.abs(alpha) >= MATE - MAX_PLY)
                    break;
            }
            return best;
        }

        private boolean timeUp() {
            // The clock is read only every 1024 nodes. Once aborted, it stays aborted.
            if (!aborted && (++nodes & 1023) == 0)
                aborted = stops != stopMark || System.nanoTime() >= deadline;
            return aborted;
        }

        private int search(int depth, int alpha, int beta, int ply) {
            if (timeUp())
                return 0;
            // A side in check is searched one ply deeper, so forced lines are not cut short.
            if (pos.inCheck(pos.side))
                depth++;
            // The ply cap keeps the per-ply arrays, sized MAX_PLY + 1, in bounds.
            if (depth <= 0 || ply >= MAX_PLY)
                return quiesce(alpha, beta, ply);
            int[] list = moves[ply];
            int n = pos.generate(list, 0, false);
            order(list, keys[ply], n, ply);
            int legal = 0, best = -INF;
            for (int i = 0; i < n; i++) {
                int m = pick(list, keys[ply], i, n);
                int captured = pos.make(m);
                // Pseudo-legal moves that leave the mover in check are undone and do not count as
                // legal.
                if (pos.inCheck(pos.side ^ 1)) {
                    pos.unmake(m, captured);
                    continue;
                }
                legal++;
                int score = -search(depth - 1, -beta, -alpha, ply + 1);
                pos.unmake(m, captured);
                if (aborted)
                    return 0;
                if (score > best) {
                    best = score;
                    if (score > alpha) {
                        alpha = score;
                        if (alpha >= beta) {
                            if (captured == 0) {
                                if (killers[ply][0] != m) {
                                    killers[ply][1] = killers[ply][0];
                                    killers[ply][0] = m;
                                }
                                // Capped at 800000, so history keys stay below the killer keys
                                // (899999, 900000) and below the capture keys.
                                history[m] = Math.min(history[m] + depth * depth, 800000);
                            }
                            break;
                        }
                    }
                }
            }
            // no legal move loses, whether in check or not
            return legal == 0 ? -MATE + ply : best;
        }

        /** Captures only, or every evasion when in check, so that mates at the horizon are seen. */
        private int quiesce(int alpha, int beta, int ply) {
            if (timeUp())
                return 0;
            boolean check = pos.inCheck(pos.side);
            int best = -INF;
            // When not in check, standing pat on the evaluation is allowed; at the ply cap, it is
            // forced even in check.
            if (!check || ply >= MAX_PLY) {
                best = pos.evaluate();
                if (best >= beta || ply >= MAX_PLY)
                    return best;
                alpha = Math.max(alpha, best);
            }
            int[] list = moves[ply];
            // When in check, every move is generated so that all evasions are tried.
            int n = pos.generate(list, 0, !check);
            order(list, keys[ply], n, ply);
            int legal = 0;
            for (int i = 0; i < n; i++) {
                int m = pick(list, keys[ply], i, n);
                int captured = pos.make(m);
                if (pos.inCheck(pos.side ^ 1)) {
                    pos.unmake(m, captured);
                    continue;
                }
                legal++;
                int score = -quiesce(-beta, -alpha, ply + 1);
                pos.unmake(m, captured);
                if (aborted)
                    return 0;
                if (score > best) {
                    best = score;
                    alpha = Math.max(alpha, score);
                    if (alpha >= beta)
                        break;
                }
            }
            // Outside check, having no capture is not a loss; the stand-pat score stands.
            return check && legal == 0 ? -MATE + ply : best;
        }

        /** Captures first (most valuable victim, least valuable attacker), then killers, then history. */
        private void order(int[] list, int[] key, int n, int ply) {
            for (int i = 0; i < n; i++) {
                int m = list[i];
                int victim = pos.sq[m & 127];
                if (victim != 0)
                    key[i] = 1000000 + VALUE[victim & 7] * 16 - VALUE[pos.sq[m >> 7] & 7] / 16;
                else if (m == killers[ply][0])
                    key[i] = 900000;
                else if (m == killers[ply][1])
                    key[i] = 899999;
                else
                    key[i] = history[m];
            }
        }

        /** Moves the best-keyed move of i..n-1 to i and returns it. */
        private int pick(int[] list, int[] key, int i, int n) {
            // One step of a selection sort. On equal keys, the earliest move wins.
            int b = i;
            for (int j = i + 1; j < n; j++)
                if (key[j] > key[b])
                    b = j;
            int m = list[b], k = key[b];
            list[b] = list[i];
            key[b] = key[i];
            list[i] = m;
            key[i] = k;
            return m;
        }
    }
}
