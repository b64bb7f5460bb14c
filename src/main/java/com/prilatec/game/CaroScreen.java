/*
 * Acts as the single screen that owns every UI layer of the app and switches between them: login,
 * lobby, rooms, chess boards, chat, dialogs and the mini-games. Nearly every show method follows
 * one pattern. It creates the layer on the first call with the screen's width and height, attaches
 * it with setScreen(this), then shows it, so each layer is built once and reused. Getters return
 * the stored instance and are null until the matching show method has run. One GameDialog instance
 * serves all dialog variants and is restyled on each call. The brick games rely on brickLayer,
 * which only showSplashLayer creates, so that method has to run before any other brick game is
 * shown.
 */
package com.prilatec.game;

import com.prilatec.engine.core.gameroom.GamePlayScreen;
import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.aa.AaLayer;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.board.CotuongBoardLayer;
import com.prilatec.game.board.InfoUserLayer;
import com.prilatec.game.board.posture.GenerateLayer;
import com.prilatec.game.board.posture.PostureBoardLayer;
import com.prilatec.game.brick.BrickLayer;
import com.prilatec.game.brick.type.emptyGame.EmptyGame;
import com.prilatec.game.brick.type.fullGame.FullGame;
import com.prilatec.game.brick.type.gunGame.GunGame;
import com.prilatec.game.brick.type.hitGame.HitGame;
import com.prilatec.game.brick.type.jumpGame.JumpGame;
import com.prilatec.game.brick.type.raceGame.RaceGame;
import com.prilatec.game.brick.type.sameGame.SameGame;
import com.prilatec.game.brick.type.snakeGame.SnakeGame;
import com.prilatec.game.brick.type.state.Level;
import com.prilatec.game.brick.type.state.Splash;
import com.prilatec.game.brick.type.tetris.TetrisGame;
import com.prilatec.game.chat.ChatLayer;
import com.prilatec.game.chooseRoom.ChooseRoomLayer;
import com.prilatec.game.chooseRoom.InputPassLayer;
import com.prilatec.game.chooseRoom.MakeRoomLayer;
import com.prilatec.game.common.ChooseGameLayer;
import com.prilatec.game.common.Localization;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.data.ConfigModel;
import com.prilatec.game.data.PlayerInfo;
import com.prilatec.game.data.UserData;
import com.prilatec.game.egg.EggLayer;
import com.prilatec.game.egg.LevelEggLayer;
import com.prilatec.game.egg.LobbyEggLayer;
import com.prilatec.game.lines.LinesHelpLayer;
import com.prilatec.game.lines.LinesLayer;
import com.prilatec.game.lines.LinesScoreLayer;
import com.prilatec.game.lobby.ChangeUserLayer;
import com.prilatec.game.lobby.GiftLayer;
import com.prilatec.game.lobby.LobbyLayer;
import com.prilatec.game.lobby.MinigameLayer;
import com.prilatec.game.lobby.TopLayer;
import com.prilatec.game.login.LoadingLayer;
import com.prilatec.game.login.LoginLayer;
import com.prilatec.game.login.ProgressLayer;
import com.prilatec.game.login.RegisterLayer;
import com.prilatec.game.network.CaroSendFactory;
import com.prilatec.game.ruler.RulerLayer;
import com.prilatec.game.ruler.RulerScoreLayer;
import com.prilatec.game.twenty.PauseTwentyLayer;
import com.prilatec.game.twenty.TwentyLayer;

public class CaroScreen extends GamePlayScreen{

	/**
	 * Every layer field stays null until its show method first runs, and the matching getter
	 * returns that null before then.
	 */
	private LoadingLayer loadingLayer;
	private LoginLayer loginLayer;
	private RegisterLayer registerLayer;
	private ChangeUserLayer changeLayer;
	private TopLayer topLayer;
	private PostureBoardLayer postureLayer;
	private GenerateLayer generateLayer;
	private InfoUserLayer infoLayer;
	private InputPassLayer inputPassLayer;
	private MinigameLayer minigame;
	private GiftLayer giftLayer ;
	private LobbyLayer lobbyLayer;
	private ChooseRoomLayer chooseRoomLayer;
	private GameDialog dialogLayer;
	private MakeRoomLayer makeRoomLayer;
	private ProgressLayer progressLayer;
	private ChatLayer chatLayer;
	private CotuongBoardLayer cotuongBoardLayer;
	/**
	 * The public fields below follow the same lazy rule, but other classes can also read them
	 * directly.
	 */
	public LinesLayer linesLayer;
	public LinesScoreLayer linesScoreLayer;
	public LinesHelpLayer linesHelpLayer;
	public EggLayer eggLayer;
	public LobbyEggLayer lobbyEggLayer;
	public LevelEggLayer levelEggLayer;
	/**
	 * Only showSplashLayer assigns this field; the other brick game methods call brickLayer.show
	 * without a null check.
	 */
	public BrickLayer brickLayer;
	public RaceGame raceGameLayer;
	public GunGame gunGameLayer;
	public SnakeGame snakeGameLayer;
	public FullGame fullGameLayer;
	public HitGame hitGameLayer;
	public SameGame sameGameLayer;
	public EmptyGame emptyGameLayer;
	public TetrisGame tetrisGameLayer;
	public JumpGame jumpGameLayer;
	public Splash splashLayer;
	public Level levelLayer;
	public TwentyLayer twentyLayer;
	public PauseTwentyLayer pauseTwentyLayer;
	public AaLayer aaLayer;
	public RulerLayer rulerLayer;
	public RulerScoreLayer rulerScoreLayer ;
	public ChooseGameLayer chooseGameLayer;
	/**
	 * width and height reach GamePlayScreen through this call and are reused as the size of every
	 * layer built below.
	 */
	public CaroScreen(float width, float height) {
		super(width, height);
	}

	/**
	 * Empty: no layer is built up front, because each one is created on demand by its show method.
	 */
	@Override
	public void onInit() {

	}

	@Override
	public void onBackPress() {

	}

	@Override
	protected void setAssetNeed() {

	}
	
	/**
	 * Same lazy create-then-show pattern, except that this layer is revealed with setVisible
	 * instead of show.
	 */
	public void showProgressLayer(){
		if ( progressLayer == null){
			progressLayer = new ProgressLayer(width, height);
			progressLayer.setScreen(this);
		}
		progressLayer.setVisible();
	}
	
	
	public ProgressLayer getProgressLayer(){
		return progressLayer;
	}
	
	public void showLoadingLayer(){
		
		if ( loadingLayer == null){
			loadingLayer = new LoadingLayer(width, height);
			loadingLayer.setScreen(this);
		}
		loadingLayer.show();
	}
	
	/**
	 * Does nothing when the loading layer was never created, so it can be called before
	 * showLoadingLayer.
	 */
	public void hideLoadingLayer(){
		if ( loadingLayer != null)
			loadingLayer.hide();
	}
	/**
	 * Sets UserData.inChess and shows the login layer with ads hidden. It may then prompt for an
	 * app update based on ConfigModel.update; any value other than 1 or 2 shows no prompt.
	 */
	public void showLoginLayer(){
		UserData.inChess = true;
		if ( loginLayer == null){
			loginLayer = new LoginLayer(width, height);
			loginLayer.setScreen(this);
		}
		loginLayer.show();
		UtilityGettor.inst().showAds(false);
		// Update mode 1 passes GameDialog.OK with a listener, so showDialog routes to showOk. Mode
		// 2 below passes GameDialog.CANCEL and routes to showCancel.
		if(ConfigModel.update==1){
			System.out.println("LKFD "+ConfigModel.update);
    		MyCaro.game.caroScreen.showDialog(ConfigModel.updateString, GameDialog.OK, new GameDialog.ClickListener() {
				
				@Override
				public void onOk() {
					// Vietnamese localization opens ConfigModel.packageGame, and other languages
					// open a fixed store id.
					if(Localization.type==Localization.VN)
						UtilityGettor.inst().openStore(ConfigModel.packageGame);
					else 
						UtilityGettor.inst().openStore("com.example.chessengnew");
					// The app ends right after the store opens, so accepting the prompt leaves the
					// game.
					UtilityGettor.inst().endActivity();
				}
				
				// Empty, so cancelling runs no extra code here.
				@Override
				public void onCancel() {
					
				}
				});
    	}
    	else if(ConfigModel.update==2){
    		MyCaro.game.caroScreen.showDialog(ConfigModel.updateString, GameDialog.CANCEL, new GameDialog.ClickListener() {
				
				@Override
				public void onOk() {
					// Unlike mode 1, non-Vietnamese users get ConfigModel.packageGame with "eng"
					// appended; for example, a package "x" becomes "xeng".
					if(Localization.type==Localization.VN)
						UtilityGettor.inst().openStore(ConfigModel.packageGame);
					else 
						UtilityGettor.inst().openStore(ConfigModel.packageGame+"eng");
					UtilityGettor.inst().endActivity();
				}
				
				@Override
				public void onCancel() {
					
				}
				});
    	}
	}
	
	public void showRegisterLayer(){
		if ( registerLayer == null){
			registerLayer = new RegisterLayer(width, height);
			registerLayer.setScreen(this);
		}
		registerLayer.show();
	}
	
	public RegisterLayer getRegisterLayer(){
		return registerLayer;
	}
	
	public void showChangeLayer(){
		if ( changeLayer == null){
			changeLayer = new ChangeUserLayer(width, height);
			changeLayer.setScreen(this);
		}
		changeLayer.show();
	}
	
	public ChangeUserLayer getChangeLayer(){
		return changeLayer;
	}
	
	/**
	 * type is forwarded unchanged to TopLayer.show on every call, including repeat calls on the
	 * existing layer.
	 */
	public void showTopLayer(int type){
		if ( topLayer == null){
			topLayer = new TopLayer(width, height);
			topLayer.setScreen(this);
		}
		topLayer.show(type);
	}
	
	public TopLayer getTopLayer(){
		return topLayer;
	}
	
	public void showGenerateLayer(){
		if ( generateLayer == null){
			generateLayer = new GenerateLayer(width, height);
			generateLayer.setScreen(this);
		}
		generateLayer.setVisible();
	}
	
	public GenerateLayer getGenerateLayer(){
		return generateLayer;
	}
	
	public void showPostureLayer(){
		if ( postureLayer == null){
			postureLayer = new PostureBoardLayer(width, height);
			postureLayer.setScreen(this);
		}
		postureLayer.show();		
	}
	
	public PostureBoardLayer getPostureBoardLayer(){
		return postureLayer;
	}
	
	/**
	 * info is passed to InfoUserLayer.show on each call, so the one layer is refilled for
	 * whichever player is given.
	 */
	public void showInfoLayer(PlayerInfo info){
		if ( infoLayer == null){
			infoLayer = new InfoUserLayer(width, height);
			infoLayer.setScreen(this);
		}
		infoLayer.show(info);
	}
	
	public InfoUserLayer getInfoUserLayer(){
		return infoLayer;
	}
	
	public void showGiftLayer(){
		if ( giftLayer == null){
			giftLayer = new GiftLayer(width, height);
			giftLayer.setScreen(this);
		}
		giftLayer.show();
	}
	
	
	/**
	 * Sends the get-room-list request before the layer appears. It then refreshes the layer's user
	 * info on every call and turns ads on.
	 */
	public void showChooseRoomLayer(){
		
		CaroSendFactory.sendGetListRoom();
		if ( chooseRoomLayer == null){
			chooseRoomLayer = new ChooseRoomLayer(width, height);
			chooseRoomLayer.setScreen(this);
		}
		chooseRoomLayer.show();
		chooseRoomLayer.updateInfoUser();
		UtilityGettor.inst().showAds(true);
	}
	
	public void showMakeRoomLayer(){
		if ( makeRoomLayer == null){
			makeRoomLayer = new MakeRoomLayer(width, height);
			makeRoomLayer.setScreen(this);
		}
		makeRoomLayer.show();
	}
	
	/**
	 * roomId is passed through to InputPassLayer.show on each call.
	 */
	public void showInputPassLayer(int roomId){
		if ( inputPassLayer == null){
			inputPassLayer = new InputPassLayer(width, height);
			inputPassLayer.setScreen(this);
		}
		inputPassLayer.show(roomId);
	}
	
	public void showMinigameLayer(){
		if ( minigame == null){
			minigame = new MinigameLayer(width, height);
			minigame.setScreen(this);
		}
		minigame.show();
	}
	/**
	 * Shows the board and prepares the chat layer, creating it if needed. The chat layer is reset
	 * for the new board session but not shown; showChatLayer reveals it later.
	 */
	public void showCotuongBoardLayer(){
		if ( cotuongBoardLayer == null){
			cotuongBoardLayer = new CotuongBoardLayer(width, height);
			cotuongBoardLayer.setScreen(this);
		}
		cotuongBoardLayer.show();
		
		if ( chatLayer == null){
			chatLayer = new ChatLayer(width, height);
			chatLayer.setScreen(this);
		}
		chatLayer.reset();
		// Ad visibility depends on the game's width-to-height ratio. A ratio of 0.6 (for example
		// 480 by 800) is below the threshold, so ads show; 0.75 reaches it, so ads are hidden.
		float rate = MyCaro.game.width/MyCaro.game.height;
    	float design = 0.7058824f;
    	if(rate>=design){
    		UtilityGettor.inst().showAds(false);
    	}
    	else {
    		UtilityGettor.inst().showAds(true);
    	}
	}
	
	
	public CotuongBoardLayer getCotuongBoardLayer(){
		return cotuongBoardLayer;
	}
	
	public GiftLayer getGiftLayer(){
		return giftLayer;
	}
	
	public LoginLayer getLoginLayer(){
		return loginLayer;
	}
	
	public LobbyLayer getLobbyLayer(){
		return lobbyLayer;
	}
	
	public ChooseRoomLayer getChooseRoomLayer(){
		return chooseRoomLayer;
	}
	
	public MakeRoomLayer getMakeRoomLayer(){
		return makeRoomLayer;
	}
	/**
	 * Each call also runs updateLobby after show and turns ads on, so the lobby is refreshed even
	 * when the layer already existed.
	 */
	public void showLobbyLayer(){
		if ( lobbyLayer == null){
			lobbyLayer = new LobbyLayer(width, height);
			lobbyLayer.setScreen(this);
		}
		lobbyLayer.show();
		lobbyLayer.updateLobby();
		UtilityGettor.inst().showAds(true);
	}
	
	public ChatLayer getChatLayer(){
		return chatLayer;
	}
	
	/**
	 * Unlike the board path, this makes the chat layer visible and plays the appear sound.
	 */
	public void showChatLayer(){
		if ( chatLayer == null){
			chatLayer = new ChatLayer(width, height);
			chatLayer.setScreen(this);
		}
		chatLayer.show();
		CommonSound.playAppear();
	}
	
	/**
	 * Every dialog method shares dialogLayer, which is built once from the common textures, font
	 * and scale. OK and CANCEL fall back to the listener-less overloads when listener is null.
	 * NEWGAME and NEXT_GAME always pass listener as given. Any other type makes the dialog visible
	 * without calling a show method.
	 */
	public void showDialog(String message, int type, GameDialog.ClickListener listener){
		if ( dialogLayer == null){
			dialogLayer = new GameDialog(width, height, 
					MyCaro.game.commonTexture.bgDark, MyCaro.game.commonTexture.bgDialog, MyCaro.game.commonTexture.btnOk
					, MyCaro.game.commonTexture.btnCancel, 
					(MyCaro.game.fontTexture.nameFont), MyCaro.game.commonTexture.getScale());
			dialogLayer.setScreen(this);
		}
		// The style is reset on every call because showDialogChess and showDialogLines reuse the
		// same instance with their own style.
		dialogLayer.setDialogNormal();
		dialogLayer.setVisible();
		if( type == GameDialog.OK ){
			if ( listener == null)
				dialogLayer.showOk(message);
			else dialogLayer.showOk(message, listener);
		}else if ( type == GameDialog.CANCEL){
			if ( listener == null)
				dialogLayer.showCancel(message);
			else dialogLayer.showCancel(message, listener);
		}else if ( type == GameDialog.NEWGAME){
			dialogLayer.showNewgame(message, listener);
		}else if(type==GameDialog.NEXT_GAME){
			dialogLayer.showNextGame(message, listener);
		}
	}
	
	/**
	 * Chess-styled variant of showDialog. Any type other than GameDialog.OK is treated as CANCEL,
	 * so NEWGAME or NEXT_GAME here produce a cancel dialog.
	 */
	public void showDialogChess(String message, int type, GameDialog.ClickListener listener){
		if ( dialogLayer == null){
			dialogLayer = new GameDialog(width, height, 
					MyCaro.game.commonTexture.bgDark, MyCaro.game.commonTexture.bgDialog, MyCaro.game.commonTexture.btnOk
					, MyCaro.game.commonTexture.btnCancel, 
					(MyCaro.game.fontTexture.nameFont), MyCaro.game.commonTexture.getScale());
			dialogLayer.setScreen(this);
		}
		dialogLayer.setDialogChess();
		dialogLayer.setVisible();
		if( type == GameDialog.OK ){
			if ( listener == null)
				dialogLayer.showOk(message);
			else dialogLayer.showOk(message, listener);
		}else {
			if ( listener == null)
				dialogLayer.showCancel(message);
			else dialogLayer.showCancel(message, listener);
		}
		
	}
	
	/**
	 * Lines-styled variant with the same two-way rule as showDialogChess.
	 */
	public void showDialogLines(String message, int type, GameDialog.ClickListener listener){
		if ( dialogLayer == null){
			dialogLayer = new GameDialog(width, height, 
					MyCaro.game.commonTexture.bgDark, MyCaro.game.commonTexture.bgDialog, MyCaro.game.commonTexture.btnOk
					, MyCaro.game.commonTexture.btnCancel, 
					(MyCaro.game.fontTexture.nameFont), MyCaro.game.commonTexture.getScale());
			dialogLayer.setScreen(this);
		}
		dialogLayer.setDialogLines();
		dialogLayer.setVisible();
		if( type == GameDialog.OK ){
			if ( listener == null)
				dialogLayer.showOk(message);
			else dialogLayer.showOk(message, listener);
		}else {
			if ( listener == null)
				dialogLayer.showCancel(message);
			else dialogLayer.showCancel(message, listener);
		}
		
	}

	
	/**
	 * dialogLayer must already exist, so a dialog has to have been shown first; calling this
	 * earlier throws NullPointerException.
	 */
	public void hideDialog(){
		dialogLayer.hide();
	}
	
	/**
	 * Passes a null listener, so OK and CANCEL use the overloads that need no callback.
	 */
	public void showDialog(String message, int type){
		showDialog(message, type, null);
	}
	
	public void showDialogChess(String message, int type){
		showDialogChess(message, type, null);
	}
	
	/**
	 * Returns the same field as getProgressLayer.
	 */
	public ProgressLayer getProgressPlayer(){
		return progressLayer;
	}
	
	//---------------------lines game----------------------------------------------------------------------------//
	public void showLinesLayer(){
		if(!UserData.tutorialLines){
			MyCaro.game.caroScreen.showLinesHelpLayer();
			UserData.tutorialLines = true;
			PreferenceHandler.saveTutorialLines();
		}
		else{
			boolean playing = UserData.isPlayingLines; // the new layer's newGame() sets it
			if ( linesLayer == null){
				linesLayer = new LinesLayer(width, height);
				linesLayer.setScreen(this);
			}
			linesLayer.show();
			// Checks the value captured before show(), that is, whether a game was in progress
			// before this call.
			if(playing){
			    MyCaro.game.caroScreen.showDialogLines("Do you want to continue the last game?", GameDialog.CANCEL, new GameDialog.ClickListener() {

				    // Accepting runs no code, so the lines layer stays in the state show() left it
				    // in.
				    @Override
				    public void onOk() {
				    }

				    // Declining clears the in-progress flag and starts a fresh game on the
				    // existing layer.
				    @Override
				    public void onCancel() {
					    UserData.isPlayingLines = false;
					    linesLayer.newGame();
				    }
			    });

		    }	
		}	
	}
	/**
	 * score is handed to showScore on every call, so the single score layer shows the latest
	 * result.
	 */
	public void showLinesScoreLayer(int score){
		if ( linesScoreLayer == null){
			linesScoreLayer = new LinesScoreLayer(width, height);
			linesScoreLayer.setScreen(this);
		}
		linesScoreLayer.showScore(score);
	}
	public void showLinesHelpLayer(){
		if(linesHelpLayer==null){
			linesHelpLayer = new LinesHelpLayer(width, height);
			linesHelpLayer.setScreen(this);
		}
		linesHelpLayer.setVisible();
	}
	public void showEggLayer(EggLayer.GameType type){
		if(eggLayer==null){
			eggLayer = new EggLayer(width, height);
			eggLayer.setScreen(this);
		}
		eggLayer.showGui(type);
	}
	/**
	 * Sets level before showGui, so showGui runs with the new level already in place. The type
	 * overload above leaves level unchanged.
	 */
	public void showEggLayer(int level){
		if(eggLayer==null){
			eggLayer = new EggLayer(width, height);
			eggLayer.setScreen(this);
		}
		eggLayer.level=level;
		eggLayer.showGui(EggLayer.GameType.STOMP);
	}
	public void showLobbyEggLayer(){
		if(lobbyEggLayer==null){
			lobbyEggLayer = new LobbyEggLayer(width, height);
			lobbyEggLayer.setScreen(this);
		}
		lobbyEggLayer.setVisible();
	}
	public void showLevelEggLayer(){
		if(levelEggLayer==null){
			levelEggLayer = new LevelEggLayer(width, height);
			levelEggLayer.setScreen(this);
		}
		levelEggLayer.setVisible();
	}
	/**
	 * Each brick game method first clears the layers with removeAllLayer, then shows brickLayer
	 * with a per-game number, then shows its own layer. The numbers are: race 1, tetris 2, gun 3,
	 * full 4, empty 5, snake 6, hit 7, jump 8, same 9, splash 0 and level 1.
	 */
	public void showRaceGameLayer(){
		removeAllLayer();
		brickLayer.show(1);
		if(raceGameLayer==null){
			raceGameLayer = new RaceGame(width, height);
			raceGameLayer.setScreen(this);
		}
		raceGameLayer.setVisible();
		
	}
	public void showGunGameLayer(){
		removeAllLayer();
		brickLayer.show(3);
		if(gunGameLayer==null){
			gunGameLayer = new GunGame(width, height);
			gunGameLayer.setScreen(this);
		}
		gunGameLayer.setVisible();
		
	}
	
	public void showSnakeGameLayer(){
		removeAllLayer();
		brickLayer.show(6);
		if(snakeGameLayer==null){
			snakeGameLayer = new SnakeGame(width, height);
			snakeGameLayer.setScreen(this);
		}
		snakeGameLayer.setVisible();
		
	}
	public void showFullGameLayer(){
		removeAllLayer();
		brickLayer.show(4);
		if(fullGameLayer==null){
			fullGameLayer = new FullGame(width, height);
			fullGameLayer.setScreen(this);
		}
		fullGameLayer.setVisible();
		
	}
	public void showHitGameLayer(){
		removeAllLayer();
		brickLayer.show(7);
		if(hitGameLayer==null){
			hitGameLayer = new HitGame(width, height);
			hitGameLayer.setScreen(this);
		}
		hitGameLayer.setVisible();
		
	}
	public void showSameGameLayer(){
		removeAllLayer();
		brickLayer.show(9);
		if(sameGameLayer==null){
			sameGameLayer = new SameGame(width, height);
			sameGameLayer.setScreen(this);
		}
		sameGameLayer.setVisible();
		
	}
	public void showEmptyGameLayer(){
		removeAllLayer();
		brickLayer.show(5);
		if(emptyGameLayer==null){
			emptyGameLayer = new EmptyGame(width, height);
			emptyGameLayer.setScreen(this);
		}
		emptyGameLayer.setVisible();
		
	}
	public void showTetrisGameLayer(){
		removeAllLayer();
		brickLayer.show(2);
		if(tetrisGameLayer==null){
			tetrisGameLayer = new TetrisGame(width, height);
			tetrisGameLayer.setScreen(this);
		}
		tetrisGameLayer.setVisible();
		
	}
	public void showJumpGameLayer(){
		removeAllLayer();
		brickLayer.show(8);
		if(jumpGameLayer==null){
			jumpGameLayer = new JumpGame(width, height);
			jumpGameLayer.setScreen(this);
		}
		jumpGameLayer.setVisible();
		
	}
	/**
	 * The only method that creates brickLayer, so it must run before the other brick methods. It
	 * passes 0 to brickLayer.show.
	 */
	public void showSplashLayer(){
		removeAllLayer();
		if(brickLayer == null){
			brickLayer = new BrickLayer(width, height);
			brickLayer.setScreen(this);
		}
		brickLayer.show(0);
		if(splashLayer==null){
			splashLayer = new Splash(width, height);
			splashLayer.setScreen(this);
		}
		splashLayer.setVisible();
		
	}
	/**
	 * Shares the value 1 with showRaceGameLayer.
	 */
	public void showLevelLayer(){
		removeAllLayer();
		brickLayer.show(1);
		if(levelLayer==null){
			levelLayer = new Level(width, height);
			levelLayer.setScreen(this);
		}
		levelLayer.setVisible();
		
	}
	/**
	 * Unlike the brick games, the twenty, pause, aa and ruler layers are shown without calling
	 * removeAllLayer first.
	 */
	public void showTwentyLayer(){
		if(twentyLayer==null){
			twentyLayer = new TwentyLayer(width, height);
			twentyLayer.setScreen(this);
		}
		twentyLayer.setVisible();
		
	}
     public void showPauseTwentyLayer(){
		
		if(pauseTwentyLayer==null){
			pauseTwentyLayer = new PauseTwentyLayer(width, height);
			pauseTwentyLayer.setScreen(this);
		}
		pauseTwentyLayer.setVisible();
		
	}
	
	public void showAaLayer(){
		
		if(aaLayer==null){
			aaLayer = new AaLayer(width, height);
			aaLayer.setScreen(this);
		}
		aaLayer.setVisible();
		
	}
	
	public void showRulerLayer(){
		
		if(rulerLayer==null){
			rulerLayer = new RulerLayer(width, height);
			rulerLayer.setScreen(this);
		}
		rulerLayer.setVisible();
		
	}
	/**
	 * Score screen for the ruler game, separate from showLinesScoreLayer; score is passed to
	 * showScore on each call.
	 */
	public void showScoreLayer(int score){
		if(rulerScoreLayer == null){
			rulerScoreLayer = new RulerScoreLayer(width, height);
			rulerScoreLayer.setScreen(this);
	    }
	    rulerScoreLayer.showScore(score);
	}
	
    /**
     * Lazy create-then-setVisible, like the mini-game layers above.
     */
    public void showChooseGameLayer(){
		
		if(chooseGameLayer==null){
			chooseGameLayer = new ChooseGameLayer(width, height);
			chooseGameLayer.setScreen(this);
		}
		chooseGameLayer.setVisible();
		
	}
}
