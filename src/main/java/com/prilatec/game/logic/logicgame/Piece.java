package com.prilatec.game.logic.logicgame;

/**
 * One xiangqi piece of the rules (CoTuongLogic). The board actor GsnPiece wraps it and reads its
 * fields after every move.
 */
public class Piece {

	// Order as in the position codes: soldier 0 .. general 6
	public enum EPieceType {
		/**
		 * Ordinals are used in the START_POS codes and the boardState chars, so reordering changes
		 * both.
		 */
		e_SOLDIER, e_CATAPULT, e_ROOK, e_CAVARLY, e_ELEPHANT, e_GUARD, e_GENNERAL
	}

	/**
	 * e_CAM_CHIEU3 is returned only for a move that is otherwise legal but gives the same check a
	 * third time.
	 */
	public enum ETargetType {
		e_DI_DUOC, // di duoc
		e_KHONG_DI_DUOC, // khong di duoc
		e_CAM_CHIEU3 // cam chieu lan thu 3 cung mot nuoc
	}

	public EPieceType pieceType;

	/** 0: the side at the bottom (rows 0..4), 1: the side at the top. */
	public int ownerID;

	/** Index in playerPM[ownerID].Pieces. */
	public int pieceID;

	public int iRow, iCol; // dong 0..9, cot 0..8

	public Piece(EPieceType pieceType, int ownerID, int pieceID, int iRow, int iCol) {
		this.pieceType = pieceType;
		this.ownerID = ownerID;
		this.pieceID = pieceID;
		this.iRow = iRow;
		this.iCol = iCol;
	}
}
