/*
 * Chooses the computer's next move on a 15 by 15 five-in-a-row board held in BoardArr, where 0 is
 * empty, 1 is the human and 2 is the computer. A caller loads the position with setBoardArr and
 * then calls nextStep. nextStep runs AI, which resets the move buffers and the call counter and
 * starts the recursive FindMove search. FindMove scores cells with EvalChessBoard, tries the top
 * maxMove computer moves against the top maxMove human replies, and tests each pair with CheckEnd.
 * EvalChessBoard leaves out cells that check2Head flags, and the search places and removes stones
 * on BoardArr itself, leaving it as it found it.
 */
package com.prilatec.game.logic;

import com.badlogic.gdx.math.Vector2;
import com.prilatec.game.common.Log;

public class CaroChess {
    /**
     * Limit on FindMove calls per search: depth is only incremented, never decremented, so at most
     * maxDepth + 1 calls do work, counted over the whole search rather than per nesting level.
     * WinMove and LoseMove are sized from it at construction.
     */
    public static int maxDepth = 11;
    /**
     * Number of candidate cells taken for each side at each search level; PCMove and HumanMove are
     * sized maxMove + 2 at construction, so it must not be raised past that afterwards.
     */
    public static int maxMove = 6;
    /**
     * Direction codes passed as check2Head's type; any value other than ROW, COLUMN or
     * DIAGONAL_DOWN takes the anti-diagonal branch.
     */
    public static int ROW = 0;
    public static int COLUMN = 1;
    public static int DIAGONAL_DOWN = 2;
    public static int DIAGONAL_UP = 3;
    /**
     * Board size, both set to 15 by the constructor; CheckEnd's edge tests compare against the
     * literals 15 and 14, so they assume this size.
     */
    int Row;
    int Col;
    /**
     * Counts FindMove calls in the current search; AI resets it to 0.
     */
    public int depth = 0;
    /**
     * Set by FindMove when a candidate computer move completes five; nextStep then plays
     * WinMove[0].
     */
    public boolean fWin = false;
    public int fEnd = 1;
    /**
     * Cells indexed [row][column]: 0 empty, 1 human stone, 2 computer stone.
     */
    public int[][] BoardArr;
    /**
     * Per-window scores indexed by the number of stones (1 to 4) in a five-cell window; index 0
     * stays 0. AScore is double DScore, so windows of the evaluating side's own stones weigh twice
     * the opponent's.
     */
    public int[] DScore;
    public int[] AScore;
    /**
     * Positions store row in x and column in y. PCMove and HumanMove hold the current level's
     * candidates and are shared by every recursion level; WinMove[level - 1] records the computer
     * move tried at each level.
     */
    Vector2[] PCMove, HumanMove, WinMove, LoseMove;
    /**
     * Score grid rebuilt by each EvalChessBoard call and reused by every search level.
     */
    EvalBoard eBoard;

    public CaroChess() {
        Row = 15;
        Col = 15;
        BoardArr = new int[Row][Col];
        DScore = new int[5];
        AScore = new int[5];
        // Powers of 9: one more stone in a window scores nine times as much.
        DScore[1] = 1;
        DScore[2] = 9;
        DScore[3] = 81;
        DScore[4] = 729;
        AScore[1] = 2;
        AScore[2] = 18;
        AScore[3] = 162;
        AScore[4] = 1458;
        // WinMove is written up to index maxDepth, because level reaches maxDepth + 1, so maxDepth
        // + 2 slots cover it.
        PCMove = new Vector2[maxMove + 2];        //N first computer move
        HumanMove = new Vector2[maxMove + 2];    //N second human move or N fist human move
        WinMove = new Vector2[maxDepth + 2];
        LoseMove = new Vector2[maxDepth + 2];
        eBoard = new EvalBoard(Row, Col);
    }

    /**
     * Copies the caller's values cell by cell into this board's own array, so later changes to the
     * caller's array are not seen; the source must be at least Row by Col.
     */
    public void setBoardArr(int[][] BoardArr) {
        for (int i = 0; i < Row; i++) {
            for (int j = 0; j < Col; j++) {
                this.BoardArr[i][j] = BoardArr[i][j];
            }
        }
    }

    /**
     * Rebuilds eBoard as a score for each empty cell from the side of player (1 or 2). Each
     * five-cell window in the four directions that holds stones of exactly one side adds to each
     * of its empty cells, unless check2Head flags the cell for either side: AScore[count] when the
     * stones are player's own, DScore[count] when they are the opponent's. Example for player 2: a
     * row window with two computer stones gives each of its three empty cells 18; with two human
     * stones, 9.
     */
    private void EvalChessBoard(int player, EvalBoard eBoard) {
        eBoard.ResetBoard();
        for (int i = 0; i < Row; i++) {
            for (int j = 0; j < Col - 4; j++) {
                int ePC = 0;
                int eHuman = 0;
                for (int k = 0; k < 5; k++) {
                    if (BoardArr[i][j + k] == 1)
                        eHuman = eHuman + 1;
                    if (BoardArr[i][j + k] == 2)
                        ePC = ePC + 1;
                }
                // True only when exactly one side has stones here; empty and mixed windows add
                // nothing. An empty cell in the window means the count is at most 4, so the score
                // index stays in range.
                if (eHuman * ePC == 0 && eHuman != ePC) {
                    for (int k = 0; k < 5; k++) {
                        if (BoardArr[i][j + k] == 0 && !check2Head(i, j + k, CaroChess.ROW, 1) && !check2Head(i, j + k, CaroChess.ROW, 2)) {
                            if (eHuman == 0) {
                                if (player == 1)
                                    eBoard.EBoard[i][j + k] = eBoard.EBoard[i][j + k] + DScore[ePC];
                                else
                                    eBoard.EBoard[i][j + k] = eBoard.EBoard[i][j + k] + AScore[ePC];
                            }
                            if (ePC == 0) {
                                if (player == 2)
                                    eBoard.EBoard[i][j + k] = eBoard.EBoard[i][j + k] + DScore[eHuman];
                                else
                                    eBoard.EBoard[i][j + k] = eBoard.EBoard[i][j + k] + AScore[eHuman];
                            }
                            // A window with four stones doubles the cell's whole running total,
                            // not just this window's share: a cell at 18 that gains 729 becomes
                            // (18 + 729) × 2 = 1494.
                            if (eHuman == 4)
                                eBoard.EBoard[i][j + k] = eBoard.EBoard[i][j + k] * 2;
                            else if (ePC == 4)
                                eBoard.EBoard[i][j + k] = eBoard.EBoard[i][j + k] * 2;
                        }
                    }
                }
            }
        }
        // Same scoring for vertical windows, with starting rows 0 to Row - 5.
        for (int j = 0; j < Col; j++) {
            for (int i = 0; i < Row - 4; i++) {
                int ePC = 0;
                int eHuman = 0;
                for (int k = 0; k < 5; k++) {
                    if (BoardArr[i + k][j] == 1)
                        eHuman = eHuman + 1;
                    if (BoardArr[i + k][j] == 2)
                        ePC = ePC + 1;
                }
                if (eHuman * ePC == 0 && eHuman != ePC) {
                    for (int k = 0; k < 5; k++) {
                        if (BoardArr[i + k][j] == 0 && !check2Head(i + k, j, CaroChess.COLUMN, 1) && !check2Head(i + k, j, CaroChess.COLUMN, 2)) {
                            if (eHuman == 0) {
                                if (player == 1)
                                    eBoard.EBoard[i + k][j] = eBoard.EBoard[i + k][j] + DScore[ePC];
                                else
                                    eBoard.EBoard[i + k][j] = eBoard.EBoard[i + k][j] + AScore[ePC];
                            }
                            if (ePC == 0) {
                                if (player == 2)
                                    eBoard.EBoard[i + k][j] = eBoard.EBoard[i + k][j] + DScore[eHuman];
                                else
                                    eBoard.EBoard[i + k][j] = eBoard.EBoard[i + k][j] + AScore[eHuman];
                            }
                            if (eHuman == 4)
                                eBoard.EBoard[i + k][j] = eBoard.EBoard[i + k][j] * 2;
                            else if (ePC == 4)
                                eBoard.EBoard[i + k][j] = eBoard.EBoard[i + k][j] * 2;
                        }
                    }
                }
            }
        }
        //Evaluate on diagonal lines \
        for (int j = 0; j < Col - 4; j++) {
            for (int i = 0; i < Row - 4; i++) {
                int ePC = 0;
                int eHuman = 0;
                for (int k = 0; k < 5; k++) {
                    if (BoardArr[i + k][j + k] == 1)
                        eHuman = eHuman + 1;
                    if (BoardArr[i + k][j + k] == 2)
                        ePC = ePC + 1;
                }
                if (eHuman * ePC == 0 && eHuman != ePC) {
                    for (int k = 0; k < 5; k++) {
                        if (BoardArr[i + k][j + k] == 0 && !check2Head(i + k, j + k, CaroChess.DIAGONAL_DOWN, 1) && !check2Head(i + k, j + k, CaroChess.DIAGONAL_DOWN, 2)) {
                            if (eHuman == 0) {
                                if (player == 1)
                                    eBoard.EBoard[i + k][j + k] = eBoard.EBoard[i + k][j + k] + DScore[ePC];
                                else
                                    eBoard.EBoard[i + k][j + k] = eBoard.EBoard[i + k][j + k] + AScore[ePC];
                            }
                            if (ePC == 0) {
                                if (player == 2)
                                    eBoard.EBoard[i + k][j + k] = eBoard.EBoard[i + k][j + k] + DScore[eHuman];
                                else
                                    eBoard.EBoard[i + k][j + k] = eBoard.EBoard[i + k][j + k] + AScore[eHuman];
                            }
                            if (eHuman == 4)
                                eBoard.EBoard[i + k][j + k] = eBoard.EBoard[i + k][j + k] * 2;
                            else if (ePC == 4)
                                eBoard.EBoard[i + k][j + k] = eBoard.EBoard[i + k][j + k] * 2;
                        }
                    }
                }
            }
        }
        //Evaluate on diagonal lines /
        for (int i = 4; i < Row; i++) {
            // The starting row i is at least 4, so i - k stays on the board as the window moves up
            // a row and right a column per step.
            for (int j = 0; j < Col - 4; j++) {
                int ePC = 0;
                int eHuman = 0;
                for (int k = 0; k < 5; k++) {
                    if (BoardArr[i - k][j + k] == 1)
                        eHuman = eHuman + 1;
                    if (BoardArr[i - k][j + k] == 2)
                        ePC = ePC + 1;
                }
                if (eHuman * ePC == 0 && eHuman != ePC) {
                    for (int k = 0; k < 5; k++) {
                        if (BoardArr[i - k][j + k] == 0 && !check2Head(i - k, j + k, CaroChess.DIAGONAL_UP, 1) && !check2Head(i - k, j + k, CaroChess.DIAGONAL_UP, 2)) {
                            if (eHuman == 0) {
                                if (player == 1)
                                    eBoard.EBoard[i - k][j + k] = eBoard.EBoard[i - k][j + k] + DScore[ePC];
                                else
                                    eBoard.EBoard[i - k][j + k] = eBoard.EBoard[i - k][j + k] + AScore[ePC];
                            }
                            if (ePC == 0) {
                                if (player == 2)
                                    eBoard.EBoard[i - k][j + k] = eBoard.EBoard[i - k][j + k] + DScore[eHuman];
                                else
                                    eBoard.EBoard[i - k][j + k] = eBoard.EBoard[i - k][j + k] + AScore[eHuman];
                            }
                            if (eHuman == 4)
                                eBoard.EBoard[i - k][j + k] = eBoard.EBoard[i - k][j + k] * 2;
                            else if (ePC == 4)
                                eBoard.EBoard[i - k][j + k] = eBoard.EBoard[i - k][j + k] * 2;
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-limited search. Each call scores the board for the computer, takes the top maxMove
     * cells, and for each places a computer stone, scores for the human, takes the top maxMove
     * replies and places each in turn. If the computer stone makes five, fWin is set, both stones
     * are removed and the call returns; if the reply makes five, that computer candidate is
     * dropped; otherwise it recurses, then removes the reply. Every placed stone is removed before
     * its branch is left.
     */
    private void FindMove() {
        boolean fLose;
        int i;
        Vector2 temp = new Vector2();
        // Because depth is shared and never decremented, once maxDepth + 1 calls have run, any
        // later call returns at once.
        if (depth <= maxDepth) {
            depth++;
            int level = depth;
            // Cleared on entry, but a nested call that finds a win leaves it true, and the caller
            // then returns at its next fWin test.
            fWin = false;
            fLose = false;
            Vector2 PCMovePos = new Vector2();
            Vector2 HumanMovePos = new Vector2();
            EvalChessBoard(2, eBoard);
            temp = new Vector2();
            for (i = 0; i < maxMove; i++) {
                temp = eBoard.MaxPos();
                PCMove[i] = temp;
                // Zeroing each pick's score before the next MaxPos call lets the loop gather
                // maxMove picks in turn.
                eBoard.EBoard[(int) PCMove[i].x][(int) PCMove[i].y] = 0;
            }
            for (i = 0; i < maxMove; i++) {
                fLose = false;
                PCMovePos = PCMove[i];
                BoardArr[(int) PCMove[i].x][(int) PCMove[i].y] = 2; // Cho may di
                // Records this level's computer candidate; nextStep reads slot 0, the top-level
                // candidate.
                WinMove[level - 1] = PCMove[i];
                eBoard.ResetBoard();
                EvalChessBoard(1, eBoard);
                for (int j = 0; j < maxMove; j++) {
                    temp = eBoard.MaxPos();
                    HumanMove[j] = temp;
                    eBoard.EBoard[(int) HumanMove[j].x][(int) HumanMove[j].y] = 0;
                }
                for (int k = 0; k < maxMove; k++) {
                    HumanMovePos = HumanMove[k];
                    BoardArr[(int) HumanMove[k].x][(int) HumanMove[k].y] = 1;
                    // Both results are tested with the reply on the board, and the win is acted on
                    // first, so a win outweighs a loss in the same pair.
                    if (CheckEnd((int) PCMovePos.x, (int) PCMovePos.y) == 2)
                        fWin = true;
                    if (CheckEnd((int) HumanMove[k].x, (int) HumanMove[k].y) == 1)
                        fLose = true;
                    if (fWin) {
                        BoardArr[(int) PCMovePos.x][(int) PCMovePos.y] = 0;
                        BoardArr[(int) HumanMovePos.x][(int) HumanMovePos.y] = 0;
                        return;
                    }
                    if (fLose) {
                        BoardArr[(int) PCMovePos.x][(int) PCMovePos.y] = 0;
                        BoardArr[(int) HumanMovePos.x][(int) HumanMovePos.y] = 0;
                        // Abandons the remaining replies for this computer candidate and moves to
                        // the next one.
                        break;
                    }
                    // Recursion refills the shared PCMove, HumanMove and eBoard fields, so later
                    // iterations of these loops read entries written by the nested call.
                    FindMove();
                    BoardArr[(int) HumanMovePos.x][(int) HumanMovePos.y] = 0;
                }
                BoardArr[(int) PCMovePos.x][(int) PCMovePos.y] = 0;
            }
        }
    }

    /**
     * Returns the computer's move as (row, column). If the search found a win, the top-level
     * candidate in WinMove[0] is played; otherwise the board, restored by the search, is scored
     * for the computer and the cell MaxPos returns is played.
     */
    public Vector2 nextStep() {
        int row = 0, col = 0;
        AI();
        if (fWin) {
            row = (int) WinMove[0].x;
            col = (int) WinMove[0].y;
        } else {
            EvalChessBoard(2, eBoard);
            Vector2 temp = new Vector2();
            temp = eBoard.MaxPos();
            row = (int) temp.x;
            col = (int) temp.y;
        }
        return new Vector2(row, col);
    }

    /**
     * Resets the first maxMove slots of the move buffers to zero vectors and the call counter,
     * then starts the search from the current BoardArr.
     */
    private void AI() {
        for (int i = 0; i < maxMove; i++) {
            WinMove[i] = new Vector2();
            PCMove[i] = new Vector2();
            HumanMove[i] = new Vector2();
        }
        depth = 0;
        FindMove();
    }

    /**
     * Returns 1 for five human stones in a row, 2 for five computer stones, 0 otherwise, looking
     * only along the four lines through (l, k): first index l, second index k, the diagonal where
     * first minus second index is l - k, and the anti-diagonal where the indices sum to l + k. A
     * five counts when at least one end touches the board edge or an empty cell. Each edge test
     * comes before the neighbour read it guards, so the || short-circuit keeps indices in range.
     */
    private int CheckEnd(int l, int k) {
        //Check cot doc (|)
        for (int i = 0; i <= Col - 5; i++) {
            boolean HumanWin = true;
            boolean PCwin = true;
            for (int j = 0; j < 5; j++) {
                if (BoardArr[l][i + j] != 1)
                    HumanWin = false;
                if (BoardArr[l][i + j] != 2)
                    PCwin = false;
            }
            // Example: human stones at second indices 3 to 7 with computer stones at 2 and 8 are
            // not counted; an empty cell at 8 makes it return 1.
            if (HumanWin)
                if (i == 0 || i + 5 == 15 ||
                        BoardArr[l][i - 1] == 0 || BoardArr[l][i + 5] == 0)
                    return 1;
            if (PCwin)
                if (i == 0 || i + 5 == 15 ||
                        BoardArr[l][i - 1] == 0 || BoardArr[l][i + 5] == 0)
                    return 2;
        }
        //Check hang ngang (-)
        for (int i = 0; i <= Row - 5; i++) {
            boolean HumanWin = true;
            boolean PCwin = true;
            for (int j = 0; j < 5; j++) {
                if (BoardArr[i + j][k] != 1)
                    HumanWin = false;
                if (BoardArr[i + j][k] != 2)
                    PCwin = false;
            }
            if (HumanWin)
                if (i == 0 || i + 5 == 15 ||
                        BoardArr[i - 1][k] == 0 || BoardArr[i + 5][k] == 0)
                    return 1;
            if (PCwin)
                if (i == 0 || i + 5 == 15 ||
                        BoardArr[i - 1][k] == 0 || BoardArr[i + 5][k] == 0)
                    return 2;
        }
        //Check duong cheo chinh (\)
        int row = k, col = l;
        // Walks back to the diagonal's first on-board cell, keeping col - row equal to l - k; here
        // col is the first index and row the second.
        while ((row > 0) && (col > 0)) {
            row--;
            col--;
        }
        while (row <= Row - 5 && col <= Col - 5) {
            boolean HumanWin = true;
            boolean PCwin = true;
            for (int j = 0; j < 5; j++) {
                if (BoardArr[col + j][row + j] != 1)
                    HumanWin = false;
                if (BoardArr[col + j][row + j] != 2)
                    PCwin = false;
            }
            if (HumanWin)
                if (col == 0 || row == 0 || row + 5 == 15 || col + 5 == 15 ||
                        BoardArr[col - 1][row - 1] == 0 || BoardArr[col + 5][row + 5] == 0)
                    return 1;
            if (PCwin)
                if (col == 0 || row == 0 || row + 5 == 15 || col + 5 == 15 ||
                        BoardArr[col - 1][row - 1] == 0 || BoardArr[col + 5][row + 5] == 0)
                    return 2;
            row++;
            col++;
        }
        //Check duong cheo phu (/)
        row = k;
        col = l;
        // Moves to the anti-diagonal's end with the largest first index, keeping row + col equal
        // to k + l; here row is the first index.
        while ((row < Row - 1) && (col > 0)) {
            row++;
            col--;
        }
        // row of at least 4 keeps row - j on the board for j up to 4.
        while ((row >= 4) && (col <= Col - 5)) {
            boolean HumanWin = true;
            boolean PCwin = true;
            for (int j = 0; j < 5; j++) {
                if (BoardArr[row - j][col + j] != 1)
                    HumanWin = false;
                if (BoardArr[row - j][col + j] != 2)
                    PCwin = false;
            }
            if (HumanWin)
                if (col == 0 || row == 14 || row - 5 == -1 || col + 5 == 15 ||
                        BoardArr[row + 1][col - 1] == 0 || BoardArr[row - 5][col + 5] == 0)
                    return 1;
            if (PCwin)
                if (col == 0 || row == 14 || row - 5 == -1 || col + 5 == 15 ||
                        BoardArr[row + 1][col - 1] == 0 || BoardArr[row - 5][col + 5] == 0)
                    return 2;
            row--;
            col++;
        }
        return 0;
    }

    /**
     * Walks outward from (x, y) both ways along the line given by type, stopping at the edge or an
     * empty cell: each player stone adds 1, and the first other stone adds 0.5 and ends that side.
     * Returns true, logging a line, when the total reaches 5. Example: four player stones beside
     * the cell with opposing stones beyond both ends give 4 + 0.5 + 0.5 = 5, true; with one end
     * empty the total is 4.5, false. Both bounds use Row, so the board must be square.
     */
    public boolean check2Head(int x, int y, int type, int player) {
        float finished = 0;
        int i = 1;
        if (type == CaroChess.ROW) {
            while (y + i < Row && BoardArr[x][y + i] != 0) {
                if (BoardArr[x][y + i] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
            i = 1;
            while (y - i >= 0 && BoardArr[x][y - i] != 0) {
                if (BoardArr[x][y - i] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
        }
        else if (type == CaroChess.COLUMN) {
            while (x + i < Row && BoardArr[x + i][y] != 0) {
                if (BoardArr[x + i][y] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
            i = 1;
            while (x - i >= 0 && BoardArr[x - i][y] != 0) {
                if (BoardArr[x - i][y] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
        }
        else if (type == CaroChess.DIAGONAL_DOWN) {
            while (x + i < Row && y + i < Row && BoardArr[x + i][y + i] != 0) {
                if (BoardArr[x + i][y + i] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
            i = 1;
            while (x - i >= 0 && y - i >= 0 && BoardArr[x - i][y - i] != 0) {
                if (BoardArr[x - i][y - i] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
        }
        else {
            while (x - i >= 0 && y + i < Row && BoardArr[x - i][y + i] != 0) {
                if (BoardArr[x - i][y + i] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
            i = 1;
            while (x + i < Row && y - i >= 0 && BoardArr[x + i][y - i] != 0) {
                if (BoardArr[x + i][y - i] != player) {
                    finished += 0.5;
                    break;
                } else
                    finished ++;
                i++;
            }
        }
        boolean canFinish = false;
        if (finished >= 5) {
            Log.println(" CHAN 2 DAU ");
            canFinish = true;
        }
        return canFinish;
    }
}
