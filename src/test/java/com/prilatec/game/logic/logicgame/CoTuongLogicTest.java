package com.prilatec.game.logic.logicgame;

import static com.prilatec.game.logic.logicgame.Piece.ETargetType.*;
import static org.junit.Assert.*;

import com.prilatec.game.logic.logicgame.Piece.ETargetType;

import org.junit.Test;

/** Rules of Chinese chess through CoTuongLogic. Positions: code = type + 10 x owner, cell = row x 9 + col. */
public class CoTuongLogicTest {

	/**
	 * Arguments are pairs of code and cell. For example, 16, 85 is type 6 of owner 1 on row 9,
	 * column 4.
	 */
	private static CoTuongLogic game(int... pos) {
		CoTuongLogic l = new CoTuongLogic();
		l.initNewGame(0, pos);
		return l;
	}

	private static Piece at(CoTuongLogic l, int row, int col) {
		for (CoTuongLogic.PieceManager pm : l.playerPM)
			for (Piece p : pm.Pieces)
				if (p != null && p.iRow == row && p.iCol == col)
					return p;
		return null;
	}

	private static ETargetType can(CoTuongLogic l, int row, int col, int toRow, int toCol) {
		Piece p = at(l, row, col);
		return l.canMovePiece(p.ownerID, p.pieceID, toRow, toCol);
	}

	private static void move(CoTuongLogic l, int row, int col, int toRow, int toCol) {
		assertEquals(e_DI_DUOC, can(l, row, col, toRow, toCol));
		Piece p = at(l, row, col);
		l.processMovePiece(p.ownerID, p.pieceID, toRow, toCol, true);
		l.startNewTurn();
	}

	@Test
	public void standardOpeningHas44MovesAndEachPieceMovesByItsRule() {
		CoTuongLogic l = new CoTuongLogic();
		l.initNewGame(0);
		assertEquals(16, l.playerPM[1].Pieces.length);
		assertEquals(Piece.EPieceType.e_GENNERAL, at(l, 9, 4).pieceType);
		int moves = 0;
		for (Piece p : l.playerPM[0].Pieces)
			moves += l.canMoveList(0, p.pieceID).size();
		// Side 0's legal move count in the standard opening.
		assertEquals(44, moves);
		assertEquals(e_DI_DUOC, can(l, 3, 0, 4, 0)); // soldier forward
		assertEquals(e_KHONG_DI_DUOC, can(l, 3, 0, 3, 1)); // sideways before the river
		assertEquals(e_DI_DUOC, can(l, 2, 1, 2, 4)); // catapult slides
		assertEquals(e_KHONG_DI_DUOC, can(l, 2, 1, 7, 1)); // takes only over one screen
		assertEquals(e_DI_DUOC, can(l, 0, 0, 2, 0)); // rook
		assertEquals(e_KHONG_DI_DUOC, can(l, 0, 0, 3, 0)); // onto its own soldier
		assertEquals(e_DI_DUOC, can(l, 0, 1, 2, 2)); // horse
		assertEquals(e_KHONG_DI_DUOC, can(l, 0, 1, 1, 3)); // leg blocked by the elephant
		assertEquals(e_DI_DUOC, can(l, 0, 2, 2, 4)); // elephant
		assertEquals(e_DI_DUOC, can(l, 0, 3, 1, 4)); // guard
		assertEquals(e_KHONG_DI_DUOC, can(l, 0, 3, 1, 2)); // out of the palace
		assertEquals(e_DI_DUOC, can(l, 0, 4, 1, 4)); // general
		assertEquals(e_KHONG_DI_DUOC, can(l, 0, 4, 1, 3)); // not diagonally

		// soldier across the river, elephant kept on its side, catapult over two screens
		l = game(6, 3, 0, 45, 4, 38, 1, 0, 16, 85, 10, 54, 12, 81);
		assertEquals(e_DI_DUOC, can(l, 0, 0, 6, 0));
		assertEquals(e_KHONG_DI_DUOC, can(l, 0, 0, 9, 0));
		assertEquals(e_DI_DUOC, can(l, 5, 0, 5, 1));
		assertEquals(e_KHONG_DI_DUOC, can(l, 5, 0, 4, 0));
		assertEquals(e_DI_DUOC, can(l, 4, 2, 2, 4));
		assertEquals(e_KHONG_DI_DUOC, can(l, 4, 2, 6, 4));
	}

	@Test
	public void captureThenUndoRestoresBothMoves() {
		CoTuongLogic l = new CoTuongLogic();
		// A null position starts from the standard opening as well.
		l.initNewGame(0, null);
		Piece horse = at(l, 9, 1), catapult = at(l, 2, 1);
		move(l, 2, 1, 9, 1); // catapult takes the horse over the other catapult
		assertNull(l.playerPM[1].Pieces[horse.pieceID]);
		move(l, 9, 0, 9, 1); // rook takes the catapult back
		assertNull(l.playerPM[0].Pieces[catapult.pieceID]);
		// Undoing side 1's capture gives the turn back to side 1.
		l.undoMove(1);
		assertEquals(1, l.getCurrentTurnID());
		assertSame(catapult, at(l, 9, 1));
		l.undoMove(0); // back to before the capture
		assertEquals(0, l.getCurrentTurnID());
		assertSame(horse, at(l, 9, 1));
		assertSame(catapult, at(l, 2, 1));
		assertEquals(Piece.EPieceType.e_ROOK, at(l, 9, 0).pieceType);
	}

	@Test
	public void checkFacingGeneralsAndMovesIntoCheck() {
		// generals on file 4 with a red rook between them, blue rook at (7,0)
		CoTuongLogic l = game(6, 4, 2, 49, 16, 85, 12, 63);
		assertEquals(e_KHONG_DI_DUOC, can(l, 5, 4, 5, 0)); // would open the file
		move(l, 5, 4, 7, 4);
		assertTrue(l.kiemTraChieuTuong(1));
		assertFalse(l.kiemTraChieuTuong(0));
		assertEquals(e_KHONG_DI_DUOC, can(l, 7, 0, 7, 1)); // ignores the check
		assertEquals(e_KHONG_DI_DUOC, can(l, 9, 4, 8, 4)); // into the rook
		assertEquals(e_DI_DUOC, can(l, 7, 0, 7, 4));
		assertEquals(e_DI_DUOC, can(l, 9, 4, 9, 3));
		assertFalse(l.checkGameEnd());
	}

	@Test
	public void thirdRepeatedCheckIsForbidden() {
		CoTuongLogic l = game(6, 5, 2, 45, 16, 84);
		move(l, 5, 0, 5, 3);
		// The rook checks the general from 5,3 and from 5,4 in turn. The last pass skips the
		// rook's move, so 5,4 to 5,3 would repeat a check a third time.
		for (int i = 0; i < 2; i++) {
			move(l, 9, 3, 9, 4);
			move(l, 5, 3, 5, 4);
			move(l, 9, 4, 9, 3);
			if (i == 0)
				move(l, 5, 4, 5, 3);
		}
		assertEquals(e_CAM_CHIEU3, can(l, 5, 4, 5, 3)); // this position after a check a third time
		Piece rook = at(l, 5, 4);
		boolean listed = false;
		for (CoTuongLogic.TargetChess t : l.canMoveList(0, rook.pieceID))
			listed |= t.row == 5 && t.col == 3 && t.type == e_CAM_CHIEU3;
		assertTrue(listed);
		assertEquals(e_DI_DUOC, can(l, 5, 4, 6, 4)); // no check: allowed
	}
}
