/*
 * Holds a 9x9 Lines board and its path search. arrayBall stores cell values: 0 after a reset, 1–7
 * for full balls, 8–14 for small preview balls. arrayEmpty lists the flat indices
 * (row*SIZE+column) of cells that random placement may use. updatePoint floods step distances out
 * from a selected cell through every cell that is not a full ball, and setWay then walks back from
 * a target to fill arrayPoint with the path. getListBall adds runs of five or more equal values
 * through a cell to result, and checkEndGame reports whether every cell holds a full ball.
 */
package com.prilatec.game.lines;

import com.prilatec.game.data.UserData;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class BoardData {
    /**
     * Board width and height in cells; a flat index id maps to row id / SIZE and column id % SIZE,
     * e.g. id 40 gives row 4, column 4.
     */
    public static final int SIZE = 9;

    // Normal balls
    // 1 - Pink
    // 2 - Red
    // 3 - Sea blue
    // 4 - Sky blue
    // 5 - Green
    // 6 - Violet
    // 7 - Yellow

    public static final int PINK = 1;
    public static final int RED = 2;
    public static final int SEA_BLUE = 3;
    public static final int SKY_BLUE = 4;
    public static final int GREEN = 5;
    public static final int VIOLET = 6;
    public static final int YELLOW = 7;

    // Small balls, placed for the next turn
    // 8  - Pink
    // 9  - Red
    // 10 - Sea blue
    // 11 - Sky blue
    // 12 - Green
    // 13 - Violet
    // 14 - Yellow

    public static final int SMALL_PINK = 8;
    public static final int SMALL_RED = 9;
    public static final int SMALL_SEA_BLUE = 10;
    public static final int SMALL_SKY_BLUE = 11;
    public static final int SMALL_GREEN = 12;
    public static final int SMALL_VIOLET = 13;
    public static final int SMALL_YELLOW = 14;
    /**
     * Indexed [row][column]; the path code reads this as [y][x].
     */
    public int arrayBall[][];
    public Way[][] arrayWay;
    /**
     * Placing a ball here removes its index, so cells holding preview balls are absent from this
     * list even though paths may cross them.
     */
    public ArrayList<Integer> arrayEmpty;
    public ArrayList<Point> arrayPoint;
    public Point currentPoint;
    /**
     * Accumulates matched points across getListBall calls; nothing in this class clears it.
     */
    public ArrayList<Point> result;

    public BoardData() {
        // Builds a rectangular SIZE x SIZE int array, every cell 0.
        arrayBall = (int[][]) Array.newInstance(int.class, new int[] {SIZE, SIZE});
        arrayWay = (Way[][]) Array.newInstance(Way.class, new int[] {SIZE, SIZE});
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                // A new Way starts with distance -1, meaning not reached.
                arrayWay[i][j] = new Way();
            }
        }
        arrayEmpty = new ArrayList<Integer>();
        arrayPoint = new ArrayList<Point>();
        currentPoint = new Point();

        result = new ArrayList<Point>();
    }

    /**
     * Zeroes every cell and rebuilds arrayEmpty with all 81 indices, 0 to 80 in order.
     */
    public void reset() {
        arrayEmpty.clear();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                arrayBall[i][j] = 0;
                arrayEmpty.add(i * SIZE + j);
            }
        }
    }

    public void newGame() {
        reset();
        int rand, i, id, row, column, color;
        // Five full balls, each on a different cell because the chosen index is removed from
        // arrayEmpty.
        for (i = 0; i < 5; i++) {
            rand = (int) (Math.random() * arrayEmpty.size());
            id = arrayEmpty.get(rand);
            arrayEmpty.remove(rand);
            row = id / SIZE;
            column = id % SIZE;
            // Math.random()*7 lies in [0,7), so the cast gives 0–6 and the colour is 1–7.
            color = (int) (Math.random() * 7) + 1;
            arrayBall[row][column] = color;
        }
        // Three preview balls for the next turn follow the five full ones.
        randomNext();
    }

    /**
     * Reads UserData.dataLines as a row-major flat board, so entry i goes to row i / 9, column i %
     * 9. Any positive value, full or preview, takes its cell out of arrayEmpty.
     */
    public void loadGame() {
        reset();
        for (int i = 0; i < UserData.dataLines.length; i++) {
            int row = i / SIZE;
            int column = i % SIZE;
            arrayBall[row][column] = UserData.dataLines[i];
            if (UserData.dataLines[i] > 0) {
                for (int j = 0; j < arrayEmpty.size(); j++) {
                    if (i == arrayEmpty.get(j)) {
                        arrayEmpty.remove(j);
                    }
                }
            }
        }
    }

    /**
     * Same as the flat load, but from a [row][column] array; the search stops at the first match
     * because each index appears in arrayEmpty at most once.
     */
    public void loadGame(int[][] arrayData) {
        reset();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                arrayBall[i][j] = arrayData[i][j];
                if (arrayBall[i][j] > 0) {
                    for (int k = 0; k < arrayEmpty.size(); k++) {
                        if (i * SIZE + j == arrayEmpty.get(k)) {
                            arrayEmpty.remove(k);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Places up to three preview balls and stops early when no free cell remains.
     */
    public void randomNext() {
        int rand, i, id, row, column, color;
        for (i = 0; i < 3; i++) {
            if (arrayEmpty.size() == 0) {
                break;
            }
            rand = (int) (Math.random() * arrayEmpty.size());
            id = arrayEmpty.get(rand);
            arrayEmpty.remove(rand);
            row = id / SIZE;
            column = id % SIZE;
            // Colour 8–14, which is the full colour plus 7.
            color = (int) (Math.random() * 7) + 8;
            arrayBall[row][column] = color;
        }
    }

    /**
     * Puts the given value on a random free cell; does nothing when the board has no free cell.
     */
    public void randomReplace(int color) {
        if(arrayEmpty.size() != 0) {
            int rand = (int) (Math.random() * arrayEmpty.size());
            int id = arrayEmpty.get(rand);
            arrayEmpty.remove(rand);
            int row = id / SIZE;
            int column = id % SIZE;
            arrayBall[row][column] = color;
        }
    }

    /**
     * Every Way must be reset to -1 before the flood, or distances from an earlier selection would
     * block updates. The start cell gets distance 0.
     */
    public void updatePoint(int currentX, int currentY) {
        int i, j;
        for (i = 0; i < arrayWay.length; i++) {
            for (j = 0; j < arrayWay[i].length; j++) {
                arrayWay[i][j].reset();
            }
        }
        arrayWay[currentY][currentX].point = 0;
        currentPoint.x = currentX;
        currentPoint.y = currentY;
        calculatePoint(currentX, currentY);
    }

    /**
     * Relaxes the four neighbours of (x, y). A neighbour is updated when it is unreached (-1) or
     * its distance exceeds this cell's distance + 1, and it does not hold a full ball (1–7). It
     * then gets distance + 1 and a back-pointer to (x, y). Any cell whose distance improves is
     * expanded again, so a cell first reached at 5 by a detour and later reached from a cell at
     * distance 2 drops to 3, and its neighbours are revisited.
     */
    public void calculatePoint(int x, int y) {
        // Records which neighbours improved, so that all four are set before any recursive call
        // runs.
        boolean[] check = new boolean[4];
        // right
        if (x + 1 < SIZE
                && (arrayWay[y][x + 1].point == -1 || (arrayWay[y][x + 1].point - 1 > arrayWay[y][x].point))
                && (arrayBall[y][x + 1] < 1 || arrayBall[y][x + 1] > 7)) {
            arrayWay[y][x + 1].point = arrayWay[y][x].point + 1;
            arrayWay[y][x + 1].previousPoint.x = x;
            arrayWay[y][x + 1].previousPoint.y = y;
            check[0] = true;
        }
        // left
        if (x - 1 >= 0
                && (arrayWay[y][x - 1].point == -1 || (arrayWay[y][x - 1].point - 1 > arrayWay[y][x].point))
                && (arrayBall[y][x - 1] < 1 || arrayBall[y][x - 1] > 7)) {
            arrayWay[y][x - 1].point = arrayWay[y][x].point + 1;
            arrayWay[y][x - 1].previousPoint.x = x;
            arrayWay[y][x - 1].previousPoint.y = y;

            check[1] = true;
        }
        // Bottom
        if (y + 1 < SIZE
                && (arrayWay[y + 1][x].point == -1 || (arrayWay[y + 1][x].point - 1 > arrayWay[y][x].point))
                && (arrayBall[y + 1][x] < 1 || arrayBall[y + 1][x] > 7)) {
            arrayWay[y + 1][x].point = arrayWay[y][x].point + 1;
            arrayWay[y + 1][x].previousPoint.x = x;
            arrayWay[y + 1][x].previousPoint.y = y;

            check[2] = true;
        }
        // top
        if (y - 1 >= 0
                && (arrayWay[y - 1][x].point == -1 || (arrayWay[y - 1][x].point - 1 > arrayWay[y][x].point))
                && (arrayBall[y - 1][x] < 1 || arrayBall[y - 1][x] > 7)) {
            arrayWay[y - 1][x].point = arrayWay[y][x].point + 1;
            arrayWay[y - 1][x].previousPoint.x = x;
            arrayWay[y - 1][x].previousPoint.y = y;

            check[3] = true;
        }

        if (check[0]) {
            calculatePoint(x + 1, y);
        }
        if (check[1]) {
            calculatePoint(x - 1, y);
        }
        if (check[2]) {
            calculatePoint(x, y + 1);
        }
        if (check[3]) {
            calculatePoint(x, y - 1);
        }
    }

    /**
     * Follows back-pointers from the target until it reaches a cell whose distance is 0 or less.
     * This gives the path from the target towards the start, excluding the start. The list is
     * empty when the target was never reached.
     */
    public void setWay(int targetY, int targetX) {
        arrayPoint.clear();
        int oldTargetX;
        while (arrayWay[targetY][targetX].point > 0) {
            arrayPoint.add(new Point(targetX, targetY));
            // The previous cell's y must be read from the same cell as its x, so the old x is kept
            // before targetX is overwritten.
            oldTargetX = targetX;
            targetX = arrayWay[targetY][targetX].previousPoint.x;
            targetY = arrayWay[targetY][oldTargetX].previousPoint.y;
        }
    }

    /**
     * Keeps arrayEmpty in step with the board. A cell at 0 or below that gets a positive value
     * loses its index. A positive cell that gets a negative value regains it. Every other change
     * updates only arrayBall.
     */
    public void updateValue(int row, int column, int value){
        int i;
        if(arrayBall[row][column] <= 0) {
            if(value > 0){
                for(i = 0; i < arrayEmpty.size(); i++) {
                    if(arrayEmpty.get(i) == row * SIZE + column){
                        arrayEmpty.remove(i);
                    }
                }
            }
        }
        else {
            if(value < 0){
                arrayEmpty.add(row * SIZE + column);
            }
        }
        arrayBall[row][column] = value;
    }

    /**
     * For each of four lines through (row, column), collects the cell and the neighbours in both
     * directions that hold the same value, stopping at the first different value. A group of five
     * or more adds its new points to result. Points are built as (x = column, y = row), and the
     * method returns the last group checked whatever its size. Example: row 4, columns 2–6 all 3,
     * called at (4, 4), gives a horizontal group of 5.
     */
    public ArrayList<Point> getListBall(int row, int column) {
        int i;
        ArrayList<Point> group = new ArrayList<Point>();
        group.clear();
        // Horizontal only
        group.add(new Point(column, row));
        for (i = column + 1; i < SIZE; i++) {
            if (arrayBall[row][i] == arrayBall[row][column]) {
                group.add(new Point(i, row));
            } else {
                break;
            }
        }
        for (i = column - 1; i >= 0; i--) {
            if (arrayBall[row][i] == arrayBall[row][column]) {
                group.add(new Point(i, row));
            } else {
                break;
            }
        }
        if (group.size() >= 5) {
            for(i = 0; i < group.size(); i++){
                if(!checkExist(group.get(i), result)) {
                    result.add(group.get(i));
                }
            }
        }
        // Vertical only
        group.clear();
        group.add(new Point(column, row));
        for (i = row + 1; i < SIZE; i++) {
            if (arrayBall[i][column] == arrayBall[row][column]) {
                group.add(new Point(column, i));
            } else {
                break;
            }
        }
        for (i = row - 1; i >= 0; i--) {
            if (arrayBall[i][column] == arrayBall[row][column]) {
                group.add(new Point(column, i));
            } else {
                break;
            }
        }

        if (group.size() >= 5) {
            for(i = 0; i < group.size(); i++){
                if(!checkExist(group.get(i), result)) {
                    result.add(group.get(i));
                }
            }
        }

        // Diagonal
        group.clear();
        group.add(new Point(column, row));
        // Anti-diagonal: down-left (row + i, column - i), then up-right.
        for (i = 1; (column - i >= 0 && row + i < SIZE); i++) {
            if (arrayBall[row + i][column - i] == arrayBall[row][column]) {
                group.add(new Point(column - i, row + i));
            } else {
                break;
            }
        }
        for (i = 1; column + i < SIZE && row - i >= 0; i++) {
            if (arrayBall[row - i][column + i] == arrayBall[row][column]) {
                group.add(new Point(column + i, row - i));
            } else {
                break;
            }
        }
        if (group.size() >= 5) {
            for(i = 0; i < group.size(); i++){
                if(!checkExist(group.get(i), result)) {
                    result.add(group.get(i));
                }
            }
        }
        // Diagonal
        group.clear();
        group.add(new Point(column, row));
        // Main diagonal: up-left, then down-right.
        for (i = 1; column - i >= 0 && row - i >= 0; i++) {
            if (arrayBall[row - i][column - i] == arrayBall[row][column]) {
                group.add(new Point(column - i, row - i));
            } else {
                break;
            }
        }
        for (i = 1; column + i < SIZE && row + i < SIZE; i++) {
            if (arrayBall[row + i][column + i] == arrayBall[row][column]) {
                group.add(new Point(column + i, row + i));
            } else {
                break;
            }
        }

        if (group.size() >= 5) {

            for(i = 0; i < group.size(); i++){
                if(!checkExist(group.get(i), result)) {
                    result.add(group.get(i));
                }
            }
            return group;
        }
        return group;
    }

    /**
     * Compares points by coordinates with a linear scan, since the Point objects in result and in
     * a new group are different instances.
     */
    public boolean checkExist(Point value, ArrayList<Point> points) {
        for (int i = 0; i < points.size(); i++) {
            if (value.x == points.get(i).x && value.y == points.get(i).y) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every cell holds a value from 1 to 7; any empty or preview cell returns
     * false.
     */
    public boolean checkEndGame() {
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                if (arrayBall[i][j] > 7 || arrayBall[i][j] < 1) {
                    return false;
                }
            }
        }
        return true;
    }
}
