package com.prilatec.game.logic.ai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine's opening book: moves it may play from the standard opening, for either side.
 */
public class BkData {
    /**
     * Opening lines from the standard opening, owner 0 (bottom) moving first. Each move is written
     * fromX fromY toX toY, X the column 0..8 and Y the row 0..9 as Engine.move takes them.
     */
    private static final String[] LINES = {
        "7242 7967 7062 8979 8070 1927", // central cannon against two horses
        "7242 7967 7062 1927 8070 8979",
        "7242 7747 7062 7967", // same-side cannons
        "7242 1747 7062 1927", // opposite cannons
        "1242 7967 1022 8979",
        "6042 7747 7062 7967", // elephant opening
        "2324 6665 7062 7967", // soldier opening
        "7062 2625 8070 7967", // horse opening
    };

    /** Position key (Engine.Position.key) to the book moves from it. */
    static final Map<String, List<Integer>> book = new HashMap<String, List<Integer>>();

    /** Fills the book; called once before the engine is used. */
    public static void init() {
        // Clearing first lets init run again without adding duplicate moves.
        book.clear();
        for (String line : LINES) {
            Engine.Position pos = Engine.Position.opening();
            for (String m : line.split(" ")) {
                // The first digit is the column and the second the row. "7242" gives from = 2 * 9
                // + 7 = 25 (a cannon) and to = 2 * 9 + 4 = 22.
                int from = (m.charAt(1) - '0') * 9 + m.charAt(0) - '0';
                int to = (m.charAt(3) - '0') * 9 + m.charAt(2) - '0';
                // 25 << 7 | 22 = 3222. The low 7 bits hold the target, since cells stay below 128.
                Integer move = from << 7 | to;
                // The key is taken before the move is made, so lines with the same first moves
                // share entries.
                List<Integer> moves = book.get(pos.key());
                if (moves == null)
                    book.put(pos.key(), moves = new ArrayList<Integer>());
                // Without this check, shared first moves would be listed once per line, and
                // findSolution's uniform pick would favour them.
                if (!moves.contains(move))
                    moves.add(move);
                // make does not check legality, so every line must be legal from the opening.
                pos.make(move);
            }
        }
    }
}
