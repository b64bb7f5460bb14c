package com.prilatec.game.logic.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.prilatec.game.board.posture.BoardGroupPosture;
import com.prilatec.game.board.posture.PostureBoardLayerTest;
import com.prilatec.game.logic.logicgame.CoTuongLogic;
import com.prilatec.game.logic.logicgame.Piece;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The engine against the rules (CoTuongLogic), both started from the same posture or the opening:
 * it is told every move, as the posture and offline boards do, and its answers must be legal there.
 * Moves are written "XYXY": from column, from row, to column, to row, owner 0 at the bottom moving
 * first.
 */
public class EngineTest {

	// red's cannon 1,5 -> 4,5 mates behind its cannon on 4,6
	private static final String MATE_IN_ONE = "7276 0908 7646 0809 1215 0908";
	// red's soldier on 4,5 is all that stands between the generals; taking the cannon on 5,5 is illegal
	private static final String FACING = "4344 4645 4445 7775 0001 7555";

	private final CoTuongLogic rules = new CoTuongLogic();
	private final Engine engine = new Engine();
	private static BoardGroupPosture board;

	/** Opens the postures, whose board startup reads a posture's position from. */
	@BeforeClass
	public static void openPostures() throws Exception {
		// Read once for the class; every start() takes posture positions from it.
		board = PostureBoardLayerTest.open().boardGroup;
	}

	/** Starts both from posture id (0: the opening) as PostureBoardLayer.startGame does, then plays moves. */
	private void start(int id, String moves) {
		// idStartUp is set before startup, which reads the posture from it.
		rules.initNewGame(0, board.getArrayPos(id));
		engine.idStartUp = id;
		engine.startup(1);
		for (String m : moves.split(" "))
			if (!m.isEmpty())
				play(m);
	}

	/** Checks the move with the rules, plays it there and tells the engine. */
	private void play(int fromX, int fromY, int toX, int toY) {
		int side = rules.getCurrentTurnID();
		// The rules take row then column, which is Y then X of the "XYXY" move.
		Piece piece = pieceAt(side, fromY, fromX);
		assertNotNull("no piece of side " + side + " at " + fromX + fromY, piece);
		assertEquals("" + fromX + fromY + toX + toY, Piece.ETargetType.e_DI_DUOC,
				rules.canMovePiece(side, piece.pieceID, toY, toX));
		// The rules play and change turn first; only then is the engine told, so both stay in
		// step.
		rules.processMovePiece(side, piece.pieceID, toY, toX, true);
		rules.startNewTurn();
		engine.move(fromX, fromY, toX, toY);
	}

	private void play(String m) {
		play(m.charAt(0) - '0', m.charAt(1) - '0', m.charAt(2) - '0', m.charAt(3) - '0');
	}

	private void play(MoveInfo m) {
		play(m.fromX, m.fromY, m.toX, m.toY);
	}

	private Piece pieceAt(int side, int row, int col) {
		for (Piece p : rules.playerPM[side].Pieces)
			if (p != null && p.iRow == row && p.iCol == col)
				return p;
		return null;
	}

	/** Every legal move of the side to move, as "XYXY". */
	private List<String> legalMoves() {
		int side = rules.getCurrentTurnID();
		List<String> moves = new ArrayList<String>();
		for (Piece p : rules.playerPM[side].Pieces)
			if (p != null)
				for (CoTuongLogic.TargetChess t : rules.canMoveList(side, p.pieceID))
					if (t.type == Piece.ETargetType.e_DI_DUOC)
						moves.add("" + p.iCol + p.iRow + t.col + t.row);
		return moves;
	}

	private MoveInfo answer(float seconds) {
		MoveInfo m = new MoveInfo();
		long start = System.nanoTime();
		engine.findSolution(seconds, m);
		long ms = (System.nanoTime() - start) / 1000000;
		// the slack is for a busy machine; a search that ignored its time would run far longer
		assertTrue("answered after " + ms + " ms", ms <= seconds * 1000 + 1000);
		return m;
	}

	@Test
	public void answersEveryMoveFromTheOpeningInTimeAndInStep() {
		BkData.init();
		start(0, "");
		// A fixed seed makes the random games repeat from run to run.
		Random random = new Random(7);
		for (int round = 0; round < 8 && !rules.checkGameEnd(); round++) {
			// the player's move, told to the engine; it can be a capture or a blunder
			List<String> moves = legalMoves();
			play(moves.get(random.nextInt(moves.size())));
			if (rules.checkGameEnd())
				break;
			// the machine's answer is not played by findSolution: asking twice gives a legal move again
			answer(0.2f);
			play(answer(0.2f));
		}

		start(0, FACING);
		play(answer(0.2f));
	}

	@Test
	public void generatesExactlyTheMovesTheRulesAllow() {
		Random random = new Random(3);
		int[] list = new int[160];
		for (int game = 0; game < 4; game++) {
			start(0, "");
			Engine.Position pos = Engine.Position.opening();
			for (int ply = 0; ply < 100; ply++) {
				Set<String> own = new TreeSet<String>();
				for (int i = pos.generate(list, 0, false) - 1; i >= 0; i--)
					if (pos.legal(list[i]))
						own.add("" + (list[i] >> 7) % 9 + (list[i] >> 7) / 9 + (list[i] & 127) % 9 + (list[i] & 127) / 9);
				List<String> moves = legalMoves();
				assertEquals("ply " + ply, new TreeSet<String>(moves), own);
				if (moves.isEmpty())
					break;
				String m = moves.get(random.nextInt(moves.size()));
				play(m);
				// The multiplications and additions bind before <<, which binds before |.
				pos.make((m.charAt(1) - '0') * 9 + m.charAt(0) - '0' << 7 | (m.charAt(3) - '0') * 9 + m.charAt(2) - '0');
			}
		}
	}

	@Test
	public void startsFromEveryPostureAndPlaysMates() {
		// Posture ids run from 1 to 117; a short time is enough to check that each start gives a
		// legal answer.
		for (int id = 1; id <= 117; id++) {
			start(id, "");
			play(answer(0.02f));
		}

		start(0, MATE_IN_ONE);
		play(answer(1f));
		// After the mate, side 1 is in check and the game is over.
		assertTrue(rules.kiemTraChieuTuong(1));
		assertTrue(rules.checkGameEnd());

		// posture 3 is a mate in two: the engine mates after every reply to its first move
		start(3, "");
		MoveInfo first = answer(1f);
		play(first);
		String firstMove = "" + first.fromX + first.fromY + first.toX + first.toY;
		List<String> replies = legalMoves();
		assertFalse(replies.isEmpty());
		for (String reply : replies) {
			// Each reply is replayed from a fresh start, because the engine and the rules only go
			// forward.
			start(3, firstMove + " " + reply);
			play(answer(1f));
			assertTrue("no mate after " + reply, rules.checkGameEnd());
		}
	}

	@Test
	public void setStopEndsARunningSearchWithALegalMove() throws InterruptedException {
		// out of the book, so the engine searches
		start(0, "0001 0908");
		final MoveInfo m = new MoveInfo();
		// -1 marks "no answer yet", so play(m) fails if the search ends without writing a move.
		m.fromX = -1;
		Thread search = new Thread(new Runnable() {
			@Override
			public void run() {
				engine.findSolution(60f, m);
			}
		});
		search.start();
		// Gives the search time to start; the join caps the wait at 3 s.
		Thread.sleep(200);
		engine.setStop();
		search.join(3000);
		assertFalse(search.isAlive());
		play(m);
	}
}
