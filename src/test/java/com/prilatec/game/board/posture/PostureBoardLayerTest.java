package com.prilatec.game.board.posture;

import static com.prilatec.GdxTestHelper.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.GdxTestHelper;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGameTest;
import com.prilatec.game.board.GsnPiece;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;
import com.prilatec.game.logic.logicgame.CoTuongLogic;
import com.prilatec.game.logic.logicgame.Piece;
import com.prilatec.game.login.LoginLayer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The 117 postures: their stored solutions, and one puzzle played on the layer against the machine. */
public class PostureBoardLayerTest {

	private PostureBoardLayer layer;

	/** Loads the chess set through the chooser's Chess row, then opens the postures as the room chooser does. */
	public static PostureBoardLayer open() throws Exception {
		PortalGameTest.open(3, LoginLayer.class);
		// The login layer is cleared first, so the posture layer is the one that gets rendered.
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showPostureLayer();
		PostureBoardLayer layer = PortalGameTest.renderUntil(PostureBoardLayer.class);
		GdxTestHelper.step(1, layer);
		return layer;
	}

	private GsnPiece pieceAt(int row, int col) {
		for (GsnPiece p : layer.boardGroup.pieceList)
			if (p.isVisible() && p.logic.iRow == row && p.logic.iCol == col) return p;
		return null;
	}

	/** Taps the board's intersection (row 0 at the bottom) through the stage, as a finger does. */
	private void tapCell(int row, int col) {
		BoardGroupPosture b = layer.boardGroup;
		float x = b.getX() + b.startX + col * b.longCell;
		float y = b.getY() + b.startY + row * b.longCell;
		GdxTestHelper.tap(layer, (int) x, (int) (GdxTestHelper.HEIGHT - y));
	}

	private void render(int frames) throws InterruptedException {
		for (int i = 0; i < frames; i++) {
			// Pending work runs before each frame, as it would in the app loop.
			GdxTestHelper.runPending();
			MyCaro.game.render();
			Thread.sleep(5);
		}
	}

	@Test
	public void everyStoredSolutionMatesTheMachineWithLegalMoves() throws Exception {
		layer = open();
		List<String> wrong = new ArrayList<String>();
		for (int id = 1; id <= 117; id++) {
			layer.idPos = id;
			layer.chooseResolve();
			int[] moves = layer.arrayResolve;
			CoTuongLogic rules = new CoTuongLogic();
			// A separate rules object replays each solution, so the layer's own game is left
			// untouched.
			rules.initNewGame(0, layer.boardGroup.getArrayPos(id));
			// Moves are stored as from/to pairs, so an odd length cannot be replayed.
			String fault = moves.length % 2 == 0 ? null : "odd length";
			for (int m = 0; fault == null && m < moves.length; m += 2) {
				int side = rules.getCurrentTurnID();
				Piece piece = null;
				for (Piece p : rules.playerPM[side].Pieces)
					if (p != null && p.iRow * 9 + p.iCol == moves[m]) piece = p;
				// Only e_DI_DUOC counts as a legal move. Any other target type is a fault.
				if (piece == null || rules.canMovePiece(side, piece.pieceID, moves[m + 1] / 9, moves[m + 1] % 9) != Piece.ETargetType.e_DI_DUOC)
					fault = "move " + m / 2 + " (" + moves[m] + "-" + moves[m + 1] + ") is not legal";
				else {
					rules.processMovePiece(side, piece.pieceID, moves[m + 1] / 9, moves[m + 1] % 9, true);
					// startNewTurn after every move makes getCurrentTurnID alternate between the
					// sides.
					rules.startNewTurn();
					// If the game ends while moves are left, the stored solution is too long.
					if (rules.checkGameEnd() && m + 2 < moves.length) fault = "game over after move " + m / 2;
				}
			}
			// After the last move the game must be over with side 1 to move, meaning the machine
			// is mated.
			if (fault == null && !(rules.checkGameEnd() && rules.getCurrentTurnID() == 1)) fault = "the machine is not mated";
			if (fault != null) wrong.add(id + ": " + fault);
		}
		assertEquals(new ArrayList<String>(), wrong);
	}

	@Test
	public void aPuzzleIsPlayedAgainstTheMachineToTheSolvedMark() throws Exception {
		layer = open();
		PosRow[] rows = (PosRow[]) field(layer, "arrayPos");
		assertEquals(1, layer.idPos);
		assertEquals(PostureBoardLayer.PLAY, layer.state);
		assertEquals(PosRow.RESOLVING, rows[1].state);
		assertEquals(PosRow.LOCK, rows[2].state);

		// A wrong move (the catapult steps down) gets the machine's answer, and it is the player's turn again.
		tapCell(9, 8);
		tapCell(8, 8);
		assertNotNull(pieceAt(8, 8));
		long end = System.currentTimeMillis() + 15000;
		while (layer.boardGroup.turn < 2 && System.currentTimeMillis() < end) render(1);
		assertEquals(2, layer.boardGroup.turn);

		// The same again, but Refresh comes while the answer waits to be shown: it never lands on the new game.
		Actor refresh = (Actor) field(layer, "btnRefresh");
		PortalGameTest.click(refresh);
		// The tween count before the move. Its growth marks the machine's answer waiting to be
		// shown.
		int waiting = MyCaro.game.glTweenManager.size();
		tapCell(9, 8);
		tapCell(8, 8);
		end = System.currentTimeMillis() + 15000;
		while (MyCaro.game.glTweenManager.size() == waiting && System.currentTimeMillis() < end) Thread.sleep(10);
		PortalGameTest.click(refresh);
		// These 100 frames give the stale answer its chance to land. The board must still be a
		// fresh game.
		render(100);
		assertEquals(0, layer.boardGroup.turn);
		assertEquals(0, layer.boardGroup.logic.getCurrentTurnID());
		assertNotNull(pieceAt(9, 8));

		// The stored solution: the cavalry mates. The posture is solved, the next unlocked, and progress saved.
		tapCell(9, 6);
		tapCell(7, 5);
		assertTrue(((Actor) field(layer, "win")).isVisible());
		assertEquals(PostureBoardLayer.NORMAL, layer.state);
		assertEquals(PosRow.RESOLVED, rows[1].state);
		assertEquals(PosRow.RESOLVING, rows[2].state);
		// The in-memory value is zeroed, so only the saved preference can bring 2 back.
		UserData.idPosture = 0;
		PreferenceHandler.loadPreference();
		assertEquals(2, UserData.idPosture);

		// With all 117 solved the layer opens the last one, whose Help replays its solution.
		UserData.idPosture = 118;
		layer.show();
		assertEquals(117, layer.idPos);
		PortalGameTest.click((Actor) field(layer, "btnHelp"));
		GdxTestHelper.step(130, layer);
		assertEquals(1, layer.boardGroup.turn);
	}
}
