package com.prilatec.game.board;

import static com.prilatec.GdxTestHelper.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.prilatec.GdxTestHelper;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.MyCaro;
import com.prilatec.game.PortalGameTest;
import com.prilatec.game.data.UserData;
import com.prilatec.game.logic.logicgame.CoTuongLogic;
import com.prilatec.game.login.LoginLayer;

import org.junit.Test;

/** The offline game: Chess, then Offline, played by taps on the board against the machine. */
public class CotuongBoardLayerTest {

	private CotuongBoardLayer layer;

	/** The piece standing on the cell, or null. */
	public static GsnPiece pieceAt(CotuongBoardLayer layer, int row, int col) {
		// Hidden pieces are skipped, so a captured piece never answers for its old cell.
		for (GsnPiece p : layer.boardGroup.pieceList)
			if (p.isVisible() && p.logic.iRow == row && p.logic.iCol == col) return p;
		return null;
	}

	/** Taps the board's intersection (row 0 at the bottom) through the stage, as a finger does. */
	public static void tapCell(CotuongBoardLayer layer, int row, int col) {
		BoardGroup b = layer.boardGroup;
		// The board's origin plus the start offset plus whole cells. The tap takes screen
		// coordinates with y down, hence HEIGHT - y.
		float x = b.getX() + b.startX + col * b.longCell;
		float y = b.getY() + b.startY + row * b.longCell;
		GdxTestHelper.tap(layer, (int) x, (int) (GdxTestHelper.HEIGHT - y));
	}

	@Test
	public void offlineGameAgainstTheMachine() throws Exception {
		LoginLayer login = PortalGameTest.open(3, LoginLayer.class);
		PortalGameTest.click((Actor) field(login, "btnOffline"));
		layer = PortalGameTest.renderUntil(CotuongBoardLayer.class);
		assertEquals(1, layer.getTypeBoard());
		assertEquals(CotuongBoardLayer.PLAY, layer.state);
		GdxTestHelper.step(1, layer);

		// A soldier may not step sideways before it crosses the river: nothing moves.
		tapCell(layer, 3, 2);
		tapCell(layer, 3, 3);
		// The refused move leaves the turn count at 0.
		assertEquals(0, layer.boardGroup.turn);
		assertNotNull(pieceAt(layer, 3, 2));

		// The rook's soldier steps forward; the machine then answers with a legal move of its own.
		tapCell(layer, 3, 0);
		tapCell(layer, 4, 0);
		assertEquals(1, layer.boardGroup.turn);
		assertNull(pieceAt(layer, 3, 0));
		assertNotNull(pieceAt(layer, 4, 0));
		// The machine's answer comes over later frames, so frames are rendered until turn 2 or
		// until 15 seconds pass.
		long end = System.currentTimeMillis() + 15000;
		while (layer.boardGroup.turn < 2 && System.currentTimeMillis() < end) {
			MyCaro.game.render();
			Thread.sleep(10);
		}
		assertEquals(2, layer.boardGroup.turn);
		CoTuongLogic logic = layer.boardGroup.logic;
		// After one move each, it is side 0's turn again.
		assertEquals(0, logic.getCurrentTurnID());

		// Resigning from the function panel ends the game as a loss.
		int lost = UserData.info.lose;
		PortalGameTest.click((Actor) field(layer, "btnFunction"));
		PortalGameTest.click((GameEffectButton) field(field(layer, "functionGroup"), "btnLose"));
		assertEquals(CotuongBoardLayer.NORMAL, layer.state);
		assertEquals(lost + 1, UserData.info.lose);
		Actor banner = (Actor) field(layer, "lose"), ready = (Actor) field(layer, "btnReady");
		assertTrue(banner.isVisible());
		// the next game's Ready button shows clear of the banner
		assertTrue(ready.isVisible() && ready.getY() + ready.getHeight() < banner.getY() && ready.getZIndex() > banner.getZIndex());
	}
}
