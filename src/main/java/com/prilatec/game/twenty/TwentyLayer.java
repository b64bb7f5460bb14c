/*
 * Runs the twenty game on one layer: init sets the shared Constant geometry, builds the buttons,
 * labels and one Number actor per cell, then either restores the saved board or deals a new one.
 * The int grid board is the game state and numbers is its view, kept in step by updateView.
 * Touches select a tile (selRow, selCol) and dragTo walks it over the board, calling fall after
 * every step and onMerge after a merge. act animates the actors that fall marked, genRow pushes
 * the board up when the timer runs out, and saveBoard, onPause and onBackPress keep the board
 * through PreferenceHandler.
 */
package com.prilatec.game.twenty;

import java.util.Arrays;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.assets.TwentySound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.UserData;

/**
 * The twenty mini-game: numbered tiles on a board of 7 columns and 8 rows, row 0 at the bottom. A
 * tile dragged onto an equal one makes the next number, loose tiles fall, and a new row rises
 * each time the timer runs out; the game ends when a row rises while tiles are at the top. The
 * best is the highest number made.
 */
public class TwentyLayer extends BaseLayer {
    /**
     * Board width in cells; the height comes from Constant.EIGHT_ROW.
     */
    public static final int COLUMN = 7;
    public enum GameState {
        PLAY, PAUSE, END
    }

    /**
     * Touch handling and the fall animation in act run only in PLAY; in END saveBoard does nothing
     * and setVisible starts no music.
     */
    public GameState state;
    /**
     * Tile values by [row][column], 0 for an empty cell.
     */
    public int[][] board = new int[Constant.EIGHT_ROW][COLUMN];
    /**
     * Each actor stays in its cell; during a fall its y lags above the cell and isFall tells act
     * to move it down.
     */
    Number[][] numbers = new Number[Constant.EIGHT_ROW][COLUMN];
    /**
     * Cell of the tile held by the finger, selRow -1 when none.
     */
    int selRow = -1, selCol;
    public ProgressTimer timer;
    public GameImage gameover;
    public GameImage tryAgain;
    private GameImage hand;
    private Label labelBest;
    private Label instruction;
    GameEffectButton btnBack;
    GameEffectButton btnSound;
    GameEffectButton btnShare;
    GameEffectButton btnPause;

    /**
     * init runs here, so the layer is sized, filled and playing as soon as it is built.
     */
    public TwentyLayer(float width, float height) {
        super(width, height);
        init();
    }

    public void init() {
        GameImage bg = addImage(MyCaro.game.twentyTexture.bgWhite, 1);
        bg.setSize(getWidth(), getHeight());
        // The white background is tinted dark grey.
        bg.setColor(0.2f, 0.2f, 0.2f, 1);

        btnBack = addEffectButton(MyCaro.game.twentyTexture.btnBack, MyCaro.game.twentyTexture.getScale());
        btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
        // Back sits at the top right; sound and share are chained leftward from it with gaps of a
        // fifth of a button, and pause goes to the far left.
        btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.3f);

        btnSound = addEffectButton(MyCaro.game.twentyTexture.btnSoundOff, MyCaro.game.twentyTexture.btnSoundOn,
                MyCaro.game.twentyTexture.getScale());
        btnSound.setRealY(btnBack.getRealY());
        btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.2f);
        // The button image follows the saved sound flag.
        btnSound.setChecked(UserData.sound);

        btnShare = addEffectButton(MyCaro.game.twentyTexture.btnShare, MyCaro.game.twentyTexture.getScale());
        btnShare.setRealY(btnBack.getRealY());
        btnShare.setRealX(btnSound.getRealX() - btnShare.getWidth() * 1.2f);

        btnPause = addEffectButton(MyCaro.game.twentyTexture.btnPause, MyCaro.game.twentyTexture.getScale());
        btnPause.setRealY(btnBack.getRealY());
        btnPause.setRealX(btnPause.getWidth() * 0.3f);

        labelBest = new Label("BEST: " + UserData.highscoreTwenty,
                new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 1, 1)));
        addActor(labelBest);
        // Placed right of pause and centred on the height of the button row.
        labelBest.setPosition(btnPause.getRealX() + btnPause.getWidth() * 1.3f,
                btnBack.getRealY() + btnBack.getHeight() * 0.5f - labelBest.getHeight() * 0.5f);

        // The board fills the width, or 70% of the height on wide screens, and sits at the bottom.
        Constant.WIDTH_SQUARE = Math.min(getWidth() / COLUMN, getHeight() * 0.7f / Constant.EIGHT_ROW);
        // The tile is 92% of its square. At 720 x 1280 the square is min(720 / 7, 1280 x 0.7 / 8)
        // = min(102.9, 112) = 102.9, so the tile is 94.6 with a gap of 4.1 on each side.
        Constant.WIDTH_BALL = Constant.WIDTH_SQUARE * 0.92f;
        // Centres the board across the width; this is 0 whenever the width sets the square size.
        Constant.START_X = (getWidth() - Constant.WIDTH_SQUARE * COLUMN) * 0.5f;
        Constant.START_Y = getHeight() * 0.02f;
        // Top edge of the board; the timer and the best-score particle are placed against it.
        Constant.LIMIT_Y = Constant.START_Y + Constant.WIDTH_SQUARE * Constant.EIGHT_ROW;
        // Falling tiles cover ten cells a second.
        Constant.SPEED_BALL = Constant.WIDTH_SQUARE * 10;

        // These Constant values must be set first, as cellX and cellY read them to place each
        // actor.
        for (int i = 0; i < Constant.EIGHT_ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                numbers[i][j] = new Number();
                numbers[i][j].addToParent(this);
                numbers[i][j].setPosition(cellX(j), cellY(i));
                numbers[i][j].setVisible(false);
            }
        }

        timer = new ProgressTimer(MyCaro.game.twentyTexture.progress, MyCaro.game.twentyTexture.getScale());
        timer.setY(Constant.LIMIT_Y + getHeight() * 0.01f);
        addActor(timer);

        instruction = new Label("Drag a number onto the same number to make the next one",
                new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(1, 1, 0.3f, 1)));
        instruction.setWrap(true);
        instruction.setWidth(getWidth() * 0.8f);
        // Align value 1 is centre, so the wrapped lines are centred.
        instruction.setAlignment(1);
        instruction.setPosition(getWidth() * 0.1f, Constant.START_Y + Constant.WIDTH_SQUARE * 5);
        instruction.setTouchable(Touchable.disabled);
        addActor(instruction);
        hand = addImage(MyCaro.game.twentyTexture.iconHand, MyCaro.game.twentyTexture.getScale());
        hand.setPosition(getWidth() * 0.5f - hand.getWidth() * 0.5f, Constant.START_Y + Constant.WIDTH_SQUARE * 3.5f);
        hand.setTouchable(Touchable.disabled);

        gameover = addImage(MyCaro.game.twentyTexture.gameover, MyCaro.game.twentyTexture.getScale());
        gameover.setPosition(getWidth() * 0.5f - gameover.getWidth() * 0.5f, Constant.START_Y + Constant.WIDTH_SQUARE * 5);
        tryAgain = addImage(MyCaro.game.twentyTexture.tryAgain, MyCaro.game.twentyTexture.getScale());
        tryAgain.setPosition(getWidth() * 0.5f - tryAgain.getWidth() * 0.5f, gameover.getY() - tryAgain.getHeight() * 1.5f);
        initListener();

        // rowTwenty is the top saved row, or -1 when there is no save; only rows up to it are
        // copied, and the rows above keep the zeros of the new array.
        if (UserData.rowTwenty >= 0) {
            // Continue the saved board.
            for (int i = 0; i <= UserData.rowTwenty; i++) {
                for (int j = 0; j < COLUMN; j++) {
                    board[i][j] = UserData.dataTwenty[i][j];
                }
            }
            // startGame keeps the restored values, where newGame would replace them.
            startGame();
        } else {
            newGame();
        }
    }

    private void initListener() {
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // onBackPress plays the click itself, so no sound is played here.
                onBackPress();
            }
        });

        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                MyCaro.game.share("My best number in Twenty is " + UserData.highscoreTwenty);
            }
        });

        btnSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                UserData.sound = btnSound.isChecked();
                if (UserData.sound) {
                    TwentySound.playBackground();
                } else {
                    TwentySound.stopBackground();
                }
                PreferenceHandler.saveSound();
            }
        });

        btnPause.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                onPause();
            }
        });

        tryAgain.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // endGame stopped the music, so it is started again with the new game.
                newGame();
                TwentySound.playBackground();
            }
        });
    }

    /**
     * Left edge of the tile in a column. With START_X 0, square 100 and tile 92, column 2 gives
     * 200 + 4 = 204.
     */
    public float cellX(int column) {
        return Constant.START_X + column * Constant.WIDTH_SQUARE + (Constant.WIDTH_SQUARE - Constant.WIDTH_BALL) * 0.5f;
    }

    public float cellY(int row) {
        return Constant.START_Y + row * Constant.WIDTH_SQUARE + (Constant.WIDTH_SQUARE - Constant.WIDTH_BALL) * 0.5f;
    }

    /**
     * Two full rows of small numbers to begin with.
     */
    public void newGame() {
        // The board is cleared first because randomNumber reads the whole board; left over, the
        // old high numbers would widen the range of the new tiles.
        for (int[] row : board) {
            Arrays.fill(row, 0);
        }
        for (int i = 0; i < Constant.EIGHT_ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                // Starting from zeros, every draw sees a maximum of at most 4, so all starting
                // tiles are 1 to 4.
                board[i][j] = i < 2 ? randomNumber() : 0;
            }
        }
        startGame();
    }

    private void startGame() {
        selRow = -1;
        gameover.setVisible(false);
        tryAgain.setVisible(false);
        hand.setVisible(!UserData.tutorialTwenty);
        instruction.setVisible(!UserData.tutorialTwenty);
        for (int i = 0; i < Constant.EIGHT_ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                // Snapping every actor to its cell cancels any fall left over from the last game.
                numbers[i][j].isFall = false;
                numbers[i][j].setY(cellY(i));
                updateView(i, j);
            }
        }
        // Drops any loose tile on a restored board; no tile is held yet.
        fall();
        state = GameState.PLAY;
        timer.startTime((int) Constant.TIME_WHEEL);
    }

    /**
     * New tiles run from 1 to two below the highest on the board, and at least to 4.
     */
    private int randomNumber() {
        int max = 0;
        for (int i = 0; i < Constant.EIGHT_ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                max = Math.max(max, board[i][j]);
            }
        }
        // The range is max(4, max - 2) and the result runs 1..range: with 9 the highest on the
        // board, tiles are 1 to 7; with 5 the range is 4, so 1 to 4.
        return 1 + (int) (Math.random() * Math.max(4, max - 2));
    }

    private void updateView(int row, int column) {
        // An empty cell is only hidden, and its actor keeps the old number until it is shown
        // again.
        if (board[row][column] > 0) {
            numbers[row][column].setNumber(board[row][column]);
        }
        numbers[row][column].setVisible(board[row][column] > 0);
    }

    /**
     * Drops every loose tile onto the one below it; the held tile stays, and holds up those above
     * it. A tile that drops starts from where the old one is drawn and falls in act.
     */
    public void fall() {
        for (int j = 0; j < COLUMN; j++) {
            for (int i = 1; i < Constant.EIGHT_ROW; i++) {
                // Skips empty cells, tiles already resting on a tile and the held tile. Scanning
                // upward lets a dropped tile's gap be seen by the tiles above it: a column of 0,
                // 3, 0, 5 from the bottom becomes 3, 5, 0, 0.
                if (board[i][j] == 0 || board[i - 1][j] != 0 || (i == selRow && j == selCol)) {
                    continue;
                }
                int to = i;
                while (to > 0 && board[to - 1][j] == 0) {
                    to--;
                }
                board[to][j] = board[i][j];
                board[i][j] = 0;
                // The target actor starts at the old actor's height, so act draws the tile falling
                // from where it was.
                numbers[to][j].setY(numbers[i][j].getY());
                numbers[to][j].isFall = true;
                numbers[i][j].isFall = false;
                // The vacated actor snaps back to its own cell before updateView hides it.
                numbers[i][j].setY(cellY(i));
                updateView(to, j);
                updateView(i, j);
            }
        }
    }

    /**
     * Called by ProgressTimer when its time runs out: every tile moves up one row and a full row
     * of new tiles comes in at the bottom. With tiles already in the top row the game ends.
     */
    public void genRow() {
        for (int j = 0; j < COLUMN; j++) {
            // The game ends before the shift, so no tile is ever pushed past the top row.
            if (board[Constant.EIGHT_ROW - 1][j] > 0) {
                endGame();
                return;
            }
        }
        // Going from the top row down, each row copies the row below before that row is
        // overwritten; row 0 gets new random tiles.
        for (int i = Constant.EIGHT_ROW - 1; i >= 0; i--) {
            for (int j = 0; j < COLUMN; j++) {
                board[i][j] = i > 0 ? board[i - 1][j] : randomNumber();
                numbers[i][j].isFall = false;
                numbers[i][j].setY(cellY(i));
                updateView(i, j);
            }
        }
        if (selRow >= 0) {
            // The held tile moved up with its row, so the selection follows it; the top row was
            // empty, so the new row stays on the board.
            selRow++;
        }
        TwentySound.playPass();
    }

    public void endGame() {
        state = GameState.END;
        selRow = -1;
        timer.setFinish();
        TwentySound.playLose();
        TwentySound.stopBackground();
        // saveBoard returns early in END, so a later pause or back press cannot overwrite this
        // reset with the lost board.
        PreferenceHandler.resetData();
        gameover.setVisible(true);
        tryAgain.setVisible(true);
    }

    /**
     * Moves the held tile one cell at a time toward the cell under the finger, along the longer
     * way first. It passes through empty cells, merges into an equal tile and stops at any other.
     */
    public void dragTo(int row, int column) {
        // Ends when the tile reaches the target or a merge clears selRow. From (2,1) to (5,2) it
        // steps rows to (4,1), then, with a tie of one row and one column, steps the column to
        // (4,2), then the row to (5,2).
        while (selRow >= 0 && (row != selRow || column != selCol)) {
            int dRow = Integer.signum(row - selRow);
            int dColumn = Integer.signum(column - selCol);
            if (Math.abs(row - selRow) > Math.abs(column - selCol)) {
                dColumn = 0;
            } else {
                dRow = 0;
            }
            int r = selRow + dRow, c = selCol + dColumn;
            int value = board[selRow][selCol];
            // A different number blocks the tile; it stays held, so a later drag can try another
            // way.
            if (board[r][c] != 0 && board[r][c] != value) {
                TwentySound.playCollision();
                return;
            }
            boolean merge = board[r][c] == value;
            // Two equal tiles become one tile of the next number, e.g. 3 and 3 make 4. The merge
            // drops the selection, so one drag makes at most one merge.
            board[r][c] = merge ? value + 1 : value;
            board[selRow][selCol] = 0;
            updateView(selRow, selCol);
            updateView(r, c);
            selRow = merge ? -1 : r;
            selCol = c;
            // Tiles above the cell just left drop into it; after a merge nothing is held, so the
            // merged tile falls too.
            fall();
            if (merge) {
                onMerge(value + 1);
            }
        }
    }

    private void onMerge(int number) {
        TwentySound.playHit();
        // The first merge ever marks the tutorial as done and hides the hints for good.
        if (!UserData.tutorialTwenty) {
            UserData.tutorialTwenty = true;
            PreferenceHandler.saveTutorialTwenty();
            hand.setVisible(false);
            instruction.setVisible(false);
        }
        // Only merges can raise the best; new tiles from randomNumber never count toward it.
        if (number > UserData.highscoreTwenty) {
            UserData.highscoreTwenty = number;
            PreferenceHandler.saveScoreTwenty(number);
            labelBest.setText("BEST: " + number);
            TwentySound.playWon();
            GameParticleActor particle = new GameParticleActor(MyCaro.game.particleTexture.twenty);
            particle.setPosition(getWidth() * 0.5f, Constant.LIMIT_Y);
            addActor(particle);
            particle.start();
        }
    }

    private int rowAt(int screenY) {
        // Screen y grows downward, so it is flipped against the layer height before START_Y is
        // removed. With height 1280, START_Y 25.6, square 100 and screenY 1000: (280 - 25.6) / 100
        // = 2.54 gives row 2. Floor makes points below the board negative.
        return (int) Math.floor((getHeight() - screenY - Constant.START_Y) / Constant.WIDTH_SQUARE);
    }

    private int columnAt(int screenX) {
        return (int) Math.floor((screenX - Constant.START_X) / Constant.WIDTH_SQUARE);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        int row = rowAt(screenY), column = columnAt(screenX);
        // A tile is taken only by the first pointer, while playing, on a filled cell inside the
        // board.
        if (state == GameState.PLAY && pointer == 0 && row >= 0 && row < Constant.EIGHT_ROW
                && column >= 0 && column < COLUMN && board[row][column] > 0) {
            selRow = row;
            selCol = column;
        }
        return super.touchDown(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        if (state == GameState.PLAY && pointer == 0 && selRow >= 0) {
            // Clamping keeps dragTo inside the array and lets a drag past the edge still steer
            // toward the nearest border cell.
            dragTo(Math.max(0, Math.min(Constant.EIGHT_ROW - 1, rowAt(screenY))),
                    Math.max(0, Math.min(COLUMN - 1, columnAt(screenX))));
        }
        return super.touchDragged(screenX, screenY, pointer);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Releasing frees the held tile in any state and lets it and the tiles above it fall.
        if (pointer == 0 && selRow >= 0) {
            selRow = -1;
            fall();
        }
        return super.touchUp(screenX, screenY, pointer, button);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (state == GameState.PLAY) {
            // A falling actor moves down SPEED_BALL x delta per frame (1000 x 0.016 = 16 at a
            // square of 100 and 60 frames a second) and is clamped onto its cell, which ends the
            // fall.
            for (int i = 0; i < Constant.EIGHT_ROW; i++) {
                for (int j = 0; j < COLUMN; j++) {
                    if (numbers[i][j].isFall) {
                        float y = numbers[i][j].getY() - Constant.SPEED_BALL * delta;
                        if (y <= cellY(i)) {
                            y = cellY(i);
                            numbers[i][j].isFall = false;
                        }
                        numbers[i][j].setY(y);
                    }
                }
            }
        }
    }

    /**
     * Keeps the board for the next start, or clears the saved one when the game is over.
     */
    public void saveBoard() {
        if (state == GameState.END) {
            return;
        }
        // Later rows overwrite top, so it ends as the highest row holding any tile; init copies
        // rows 0 to top back.
        int top = -1;
        for (int i = 0; i < Constant.EIGHT_ROW; i++) {
            for (int j = 0; j < COLUMN; j++) {
                if (board[i][j] > 0) {
                    top = i;
                }
            }
        }
        if (top >= 0) {
            PreferenceHandler.saveDataTwenty(top, board);
        } else {
            // An empty board is stored as no save, so the next start deals a new game.
            PreferenceHandler.resetData();
        }
    }

    /**
     * From the pause button and when the application is paused: the timer stops and the pause
     * layer shows, whose play button sets PLAY again.
     */
    public void onPause() {
        // Only a running game pauses; the held tile is dropped first so the saved board has no
        // tile hanging in the air.
        if (state == GameState.PLAY) {
            state = GameState.PAUSE;
            selRow = -1;
            fall();
            MyCaro.game.caroScreen.showPauseTwentyLayer();
        }
        saveBoard();
    }

    @Override
    public void setVisible() {
        super.setVisible();
        // Music resumes whenever the layer is shown, unless the game is over.
        if (state != GameState.END) {
            TwentySound.playBackground();
        }
    }

    @Override
    public void onBackPress() {
        CommonSound.playClick();
        // Saving before leaving lets init continue this board on the next start.
        saveBoard();
        TwentySound.stopBackground();
        MyCaro.game.caroScreen.removeAllLayer();
        MyCaro.game.caroScreen.showChooseGameLayer();
    }
}
