package com.prilatec.game.logic.logicgame;

import com.prilatec.game.logic.logicgame.Piece.EPieceType;
import com.prilatec.game.logic.logicgame.Piece.ETargetType;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of xiangqi (co tuong) for the boards. The board has 10 rows x 9 columns of intersections,
 * row 0 at the bottom. Owner 0 sits at the bottom (palace rows 0..2, cols 3..5), owner 1 at the
 * top (palace rows 7..9). A position is a flat list of pairs (code, cell): code = type + 10 x
 * owner with types ordered soldier 0 .. general 6, cell = row x 9 + col.
 */
public class CoTuongLogic {

	public static class TargetChess { // o ma quan co co the di toi
		public int row, col;
		public ETargetType type;

		public TargetChess(int row, int col, ETargetType type) {
			this.row = row;
			this.col = col;
			this.type = type;
		}
	}

	public static class PieceManager { // quan co cua mot ben
		/** Indexed by pieceID; a captured piece leaves a null slot. */
		public Piece[] Pieces;
	}

	/** One played move, kept for undoMove and the repeated check rule. */
	static class MoveRecord {
		Piece piece, captured;
		int fromRow, fromCol;
		boolean chieu; // the move put the other general in check
		String state; // the board after the move
	}

	// Standard opening; piece ids per side: soldiers 0-4, catapults 5-6, rooks 7-8, cavalry 9-10,
	// elephants 11-12, guards 13-14, general 15
	static final int[] START_POS = { 0, 27, 0, 29, 0, 31, 0, 33, 0, 35, 1, 19, 1, 25, 2, 0, 2, 8, 3, 1, 3, 7,
			4, 2, 4, 6, 5, 3, 5, 5, 6, 4, 10, 54, 10, 56, 10, 58, 10, 60, 10, 62, 11, 64, 11, 70, 12, 81, 12, 89,
			13, 82, 13, 88, 14, 83, 14, 87, 15, 84, 15, 86, 16, 85 };

	public PieceManager[] playerPM;

	Piece[][] board = new Piece[10][9];

	int currentTurn;

	List<MoveRecord> history = new ArrayList<MoveRecord>();

	public void initNewGame(int firstTurn) {
		initNewGame(firstTurn, null);
	}

	/** pos null means the standard opening. */
	public void initNewGame(int firstTurn, int[] pos) {
		if (pos == null)
			pos = START_POS;
		// A fresh board, so pieces of an earlier game do not remain.
		board = new Piece[10][9];
		history.clear();
		currentTurn = firstTurn;
		List<List<Piece>> lists = new ArrayList<List<Piece>>();
		lists.add(new ArrayList<Piece>());
		lists.add(new ArrayList<Piece>());
		// Pairs are read in order, and an odd trailing number is ignored.
		for (int i = 0; i + 1 < pos.length; i += 2) {
			int type = pos[i] % 10, owner = pos[i] / 10;
			// GenerateLayer.generate1 writes the first piece as the editor's raw id, where 7 is
			// a soldier and 8 a catapult of owner 1
			if (pos[i] > 6 && pos[i] < 10) {
				type = pos[i] - 7;
				owner = 1;
			}
			List<Piece> list = lists.get(owner);
			// pieceID is the piece's place in its owner's list, so ids follow the order of pos;
			// with START_POS they match the table above. Cell 84 gives row 9, col 3.
			Piece p = new Piece(EPieceType.values()[type], owner, list.size(), pos[i + 1] / 9,
					pos[i + 1] % 9);
			list.add(p);
			board[p.iRow][p.iCol] = p;
		}
		playerPM = new PieceManager[2];
		for (int i = 0; i < 2; i++) {
			playerPM[i] = new PieceManager();
			playerPM[i].Pieces = lists.get(i).toArray(new Piece[0]);
		}
	}

	public int getCurrentTurnID() {
		return currentTurn;
	}

	public void startNewTurn() { // doi luot
		currentTurn = 1 - currentTurn;
	}

	/** Legality of moving the piece to (row, col), including check and the repeated check rule. */
	public ETargetType canMovePiece(int player, int pieceId, int row, int col) {
		Piece[] pieces = playerPM[player].Pieces;
		if (pieceId < 0 || pieceId >= pieces.length || pieces[pieceId] == null)
			return ETargetType.e_KHONG_DI_DUOC;
		Piece p = pieces[pieceId];
		if (!canGo(p, row, col))
			return ETargetType.e_KHONG_DI_DUOC;
		// The move is tried on the live board and undone below, so the from cell must be saved
		// before movePiece changes p.
		int fromRow = p.iRow, fromCol = p.iCol;
		Piece captured = movePiece(p, row, col);
		ETargetType type = ETargetType.e_DI_DUOC;
		// A move that leaves the own general attacked is ruled out first. Only a move that keeps
		// the general safe can be the forbidden third check.
		if (kiemTraChieuTuong(p.ownerID))
			type = ETargetType.e_KHONG_DI_DUOC;
		else if (kiemTraChieuTuong(1 - p.ownerID) && repeatedCheck(p.ownerID))
			type = ETargetType.e_CAM_CHIEU3;
		restorePiece(p, fromRow, fromCol, captured);
		return type;
	}

	/** Every target of the piece that is legal (e_DI_DUOC) or a forbidden third check. */
	public List<TargetChess> canMoveList(int player, int pieceId) {
		List<TargetChess> list = new ArrayList<TargetChess>();
		for (int row = 0; row < 10; row++)
			for (int col = 0; col < 9; col++) {
				ETargetType type = canMovePiece(player, pieceId, row, col);
				if (type != ETargetType.e_KHONG_DI_DUOC)
					list.add(new TargetChess(row, col, type));
			}
		return list;
	}

	/** Applies the move and its capture; mark records it for undoMove and the repeated check rule. */
	public void processMovePiece(int player, int pieceId, int row, int col, boolean mark) {
		MoveRecord m = new MoveRecord();
		m.piece = playerPM[player].Pieces[pieceId];
		m.fromRow = m.piece.iRow;
		m.fromCol = m.piece.iCol;
		// No legality test is made here. With mark false the move is not in history, so undoMove
		// cannot take it back and repeatedCheck does not see it.
		m.captured = movePiece(m.piece, row, col);
		if (mark) {
			// Check and state are taken after the move, which is what repeatedCheck compares
			// against.
			m.chieu = kiemTraChieuTuong(1 - player);
			m.state = boardState();
			history.add(m);
		}
	}

	/** True when the general of side is attacked, the facing enemy general included. */
	public boolean kiemTraChieuTuong(int side) {
		for (Piece g : playerPM[side].Pieces) {
			if (g == null || g.pieceType != EPieceType.e_GENNERAL)
				continue;
			for (Piece e : playerPM[1 - side].Pieces) {
				if (e == null)
					continue;
				if (canGo(e, g.iRow, g.iCol))
					return true;
				// Each general stays in its palace, so canGo never lets one reach the other and
				// facing is tested on its own.
				if (e.pieceType == EPieceType.e_GENNERAL && e.iCol == g.iCol
						&& countBetween(e.iRow, e.iCol, g.iRow, g.iCol) == 0)
					return true; // hai tuong doi mat
			}
		}
		return false;
	}

	/** After startNewTurn: true when the side to move has no legal move, so it has lost. */
	public boolean checkGameEnd() {
		// Only e_DI_DUOC counts, so a side whose only moves are forbidden third checks, or that
		// has no move at all, has lost too.
		for (Piece p : playerPM[currentTurn].Pieces) {
			if (p == null)
				continue;
			for (TargetChess t : canMoveList(currentTurn, p.pieceID))
				if (t.type == ETargetType.e_DI_DUOC)
					return false;
		}
		return true;
	}

	/** Takes back moves up to and including the last move of playerId, whose turn it is again. */
	public void undoMove(int playerId) {
		// Example: with history A0, B1, A0, B1, undoMove(0) finds last = 2 and removes entries 3
		// and 2.
		int last = history.size() - 1;
		while (last >= 0 && history.get(last).piece.ownerID != playerId)
			last--;
		if (last < 0)
			return;
		// Newest first, because each restore relies on the board that the later moves left.
		while (history.size() > last) {
			MoveRecord m = history.remove(history.size() - 1);
			restorePiece(m.piece, m.fromRow, m.fromCol, m.captured);
		}
		currentTurn = playerId;
	}

	// The board as it is now, after a checking move of owner, came twice before in an unbroken
	// run of checks by owner: this check would be the third repeated one
	private boolean repeatedCheck(int owner) {
		String state = boardState();
		int count = 0;
		// Only owner's own moves are looked at and the other side's are skipped. The first
		// non-checking move of owner ends the run.
		for (int i = history.size() - 1; i >= 0; i--) {
			MoveRecord m = history.get(i);
			if (m.piece.ownerID != owner)
				continue;
			if (!m.chieu)
				break;
			// The candidate move is not in history yet, so two earlier matches make this the third
			// time.
			if (m.state.equals(state))
				count++;
		}
		return count >= 2;
	}

	private String boardState() {
		StringBuilder sb = new StringBuilder();
		for (Piece[] line : board)
			for (Piece p : line)
				sb.append(p == null ? '.' : (char) ('a' + p.pieceType.ordinal() + 7 * p.ownerID));
		return sb.toString();
	}

	private Piece movePiece(Piece p, int row, int col) {
		Piece captured = board[row][col];
		if (captured != null)
			playerPM[captured.ownerID].Pieces[captured.pieceID] = null;
		board[p.iRow][p.iCol] = null;
		board[row][col] = p;
		p.iRow = row;
		p.iCol = col;
		return captured;
	}

	private void restorePiece(Piece p, int fromRow, int fromCol, Piece captured) {
		// The captured piece, or null, goes back on the cell p stands on before p returns to its
		// from cell.
		board[p.iRow][p.iCol] = captured;
		if (captured != null)
			playerPM[captured.ownerID].Pieces[captured.pieceID] = captured;
		board[fromRow][fromCol] = p;
		p.iRow = fromRow;
		p.iCol = fromCol;
	}

	// So quan nam giua hai o tren cung dong hoac cot
	private int countBetween(int r1, int c1, int r2, int c2) {
		int dr = Integer.signum(r2 - r1), dc = Integer.signum(c2 - c1), count = 0;
		// The two points must share a row, a column or an exact diagonal, or the walk never
		// reaches (r2, c2) and leaves the board. Equal points give 0.
		for (int r = r1 + dr, c = c1 + dc; r != r2 || c != c2; r += dr, c += dc)
			if (board[r][c] != null)
				count++;
		return count;
	}

	private boolean inPalace(int owner, int row, int col) {
		return col >= 3 && col <= 5 && (owner == 0 ? row <= 2 : row >= 7);
	}

	// Luat di cua tung loai quan, chua xet bi chieu
	private boolean canGo(Piece p, int row, int col) {
		// A move off the board, onto an own piece, or of zero length is never legal for any type.
		if (row < 0 || row > 9 || col < 0 || col > 8)
			return false;
		if (board[row][col] != null && board[row][col].ownerID == p.ownerID)
			return false;
		int dr = row - p.iRow, dc = col - p.iCol;
		int adr = Math.abs(dr), adc = Math.abs(dc);
		if (adr + adc == 0)
			return false;
		switch (p.pieceType) {
		case e_SOLDIER: {
			int forward = p.ownerID == 0 ? 1 : -1;
			// Owner 0 crosses the river at row 5 and owner 1 at row 4. Sideways steps are allowed
			// only after that, and a soldier never moves back.
			boolean crossed = p.ownerID == 0 ? p.iRow >= 5 : p.iRow <= 4; // da qua song
			return (dr == forward && dc == 0) || (crossed && dr == 0 && adc == 1);
		}
		case e_CATAPULT: {
			if (dr != 0 && dc != 0)
				return false;
			int n = countBetween(p.iRow, p.iCol, row, col);
			// An empty target needs a clear line. A capture needs exactly one screen in between,
			// of either side.
			return board[row][col] == null ? n == 0 : n == 1;
		}
		case e_ROOK:
			return (dr == 0 || dc == 0) && countBetween(p.iRow, p.iCol, row, col) == 0;
		case e_CAVARLY:
			if (adr == 2 && adc == 1)
				return board[p.iRow + dr / 2][p.iCol] == null; // can chan ma
			if (adr == 1 && adc == 2)
				return board[p.iRow][p.iCol + dc / 2] == null;
			return false;
		case e_ELEPHANT:
			// The eye is the midpoint. The row limit keeps each elephant on its side of the river,
			// rows 0..4 for owner 0.
			return adr == 2 && adc == 2 && board[p.iRow + dr / 2][p.iCol + dc / 2] == null
					&& (p.ownerID == 0 ? row <= 4 : row >= 5);
		case e_GUARD:
			return adr == 1 && adc == 1 && inPalace(p.ownerID, row, col);
		case e_GENNERAL:
			return adr + adc == 1 && inPalace(p.ownerID, row, col);
		default:
			return false;
		}
	}
}
