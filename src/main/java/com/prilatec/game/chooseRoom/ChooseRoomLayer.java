/*
 * Builds the room-choosing screen: a top bar of buttons, a bordered zone with four column headers
 * over a scrolling ListRoom, the player's avatar, and quick-play and posture buttons. init places
 * each actor relative to actors placed before it, wires the click handlers, then fills the list
 * from DataModel.listRoom through updateListRoom. The Name, Bet and Count headers share the list's
 * current sort Type: a click picks the next sort from that Type, paints its own header yellow and
 * greys the other three. Other handlers switch screens through MyCaro.game.caroScreen or send
 * requests to the server.
 */
package com.prilatec.game.chooseRoom;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameTextButton;
import com.prilatec.engine.tween.ActorAccessor;
import com.prilatec.engine.utility.IUtility;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CommonSound;
import com.prilatec.game.common.CheckTimeout;
import com.prilatec.game.common.Localization;
import com.prilatec.game.data.DataModel;
import com.prilatec.game.data.RoomData;
import com.prilatec.game.data.UserData;
import com.prilatec.game.lobby.AvatarUserLobby;
import com.prilatec.game.network.CaroSendFactory;
import com.smartfoxserver.v2.entities.data.SFSObject;

import java.io.File;
import java.util.ArrayList;

import sfs2x.client.requests.ExtensionRequest;

/**
 * Also receives picture-download callbacks, keeping only the file from the most recent finished
 * download.
 */
public class ChooseRoomLayer extends BaseLayer implements IUtility.IPictureDownloadListener {
    public ScrollPane scrollPane;
    public ListRoom listRoom;
    private AvatarUserLobby myAvatar;

    private GameEffectButton btnPosture;
    private GameEffectButton btnUpdate;
    private GameEffectButton btnBack;
    private GameEffectButton btnSound;
    private GameEffectButton btnShare;
    private GameEffectButton btnCreate;
    private GameEffectButton btnMinigame;
    private GameEffectButton btnQuickPlay;
    private GameEffectButton btnCreateRoom;

    private Image bgDark;
    /**
     * Set true by show and otherwise changed only through setIsPlay.
     */
    private boolean isPlay;
    private GameImage iconLogo;

    public GameTextButton btnRank;
    public GameTextButton btnName;
    public GameTextButton btnBet;
    public GameTextButton btnCount;

    public ChooseRoomLayer(float width, float height) {
        super(width, height);
        init();
    }

    /**
     * Order matters: most positions read actors placed earlier, the header widths are fractions of
     * scrollPane's width, and updateListRoom runs last because it lays out scrollPane.
     */
    public void init() {
        NinePatch nineLoading = new NinePatch(MyCaro.game.loadingTexture.bg, 12, 12, 12, 12);
        Image loadingBg = new Image(MyCaro.game.loadingTexture.bg);
        addActor(loadingBg);
        loadingBg.setWidth(getWidth());
        loadingBg.setHeight(getHeight());

        NinePatch nineZone = new NinePatch(MyCaro.game.chessTexture.bgClockGame, 12, 12, 12, 12);
        Image imZone = new Image(nineZone);
        addActor(imZone);
        imZone.setWidth(getWidth() * 0.98f);
        imZone.setHeight(getHeight() * 0.6f);

        btnBack = addEffectButton(MyCaro.game.chessTexture.btnBack, MyCaro.game.chessTexture.getScale());
        // Leaves a margin of 0.2 of the button's width on the right and half its height above it.
        btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.2f);
        btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.5f);

        btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundDis, MyCaro.game.chessTexture.btnSound, MyCaro.game.chessTexture.getScale());
        // The top bar is chained leftwards from btnBack (sound, minigame, share), each button
        // separated by 0.2 of btnBack's width; minigame and share are centred on btnBack's
        // vertical middle.
        btnSound.setRealX(btnBack.getRealX() - btnBack.getWidth() * 0.2f - btnSound.getWidth());
        btnSound.setRealY(btnBack.getRealY());

        btnMinigame = addEffectButton(MyCaro.game.chessTexture.iconEmotion, MyCaro.game.chessTexture.getScale());
        btnMinigame.setRealX(btnSound.getRealX() - btnMinigame.getWidth() - btnBack.getWidth() * 0.2f);
        btnMinigame.setRealY(btnBack.getRealY() + btnBack.getHeight() * 0.5f - btnMinigame.getHeight() * 0.5f);

        btnShare = addEffectButton(MyCaro.game.chessTexture.btnShare, MyCaro.game.chessTexture.getScale());
        btnShare.setRealX(btnMinigame.getRealX() - btnShare.getWidth() - btnBack.getWidth() * 0.2f);
        btnShare.setRealY(btnBack.getRealY() + btnBack.getHeight() * 0.5f - btnShare.getHeight() * 0.5f);

        btnCreate = addEffectButton(MyCaro.game.chessTexture.btnMakeRoom, MyCaro.game.chessTexture.getScale());
        btnCreate.setRealY(btnShare.getY());
        // btnCreate sits at the left edge, and btnUpdate follows it with a gap of 0.05 of
        // btnCreate's width.
        btnCreate.setRealX(btnCreate.getWidth() * 0.05f);

        btnUpdate = addEffectButton(MyCaro.game.chessTexture.btnUpdateRoom, MyCaro.game.chessTexture.getScale());
        btnUpdate.setRealY(btnCreate.getRealY());
        btnUpdate.setRealX(btnCreate.getRealX() + btnCreate.getWidth() * 1.05f);

        // The zone hangs below the top bar, its top edge 0.2 of btnUpdate's height under it, so it
        // must be placed after btnUpdate.
        imZone.setPosition(getWidth() * 0.01f, btnUpdate.getY() - btnUpdate.getHeight() * 0.2f - imZone.getHeight());


        listRoom = new ListRoom();
        // Filler rooms; replaced by updateListRoom() at the end of init
        ArrayList<RoomData> lstRoom = new ArrayList<RoomData>();
        for (int i = 0; i < 60; i++) {
            RoomData room = new RoomData();
            room.count = (int) (Math.random() * 4);
            room.betId = (int) (Math.random() * 5);
            lstRoom.add(room);
        }

        btnRank = new GameTextButton(MyCaro.game.chessTexture.bgButton, Localization.getString("STT"), MyCaro.game.fontTexture.nameFont, 1, MyCaro.game.chessTexture.getScale());
        // Matches the scrollPane height set once the header height is known.
        listRoom.setRootHeight(imZone.getHeight() - btnRank.getHeight() * 1.3f);
        // Starts as COUNT_UP, which is why btnCount alone is painted yellow below.
        listRoom.setType(ListRoom.Type.COUNT_UP);
        listRoom.setListRoom(lstRoom);

        scrollPane = new ScrollPane(listRoom);
        scrollPane.setWidth(getWidth() * 0.95f);
        addActor(scrollPane);

        // Header widths are 10, 50, 20 and 20 percent of the pane, summing to its full width; with
        // a 1000-wide layer the pane is 950, giving 95, 475, 190 and 190.
        btnRank.setWidth(scrollPane.getWidth() * 0.1f);
        btnRank.addToParent(this);
        btnRank.setPos(getWidth() * 0.025f, imZone.getY() + imZone.getHeight() - btnRank.getHeight() * 1.15f);
        // With zone top T and header height h, headers sit from T-1.15h to T-0.15h and the pane
        // spans Y+0.15h to T-1.15h, so the pane's top meets the headers' bottom exactly.
        scrollPane.setHeight(imZone.getHeight() - btnRank.getHeight() * 1.3f);
        scrollPane.setPosition(btnRank.getX(), imZone.getY() + btnRank.getHeight() * 0.15f);


        btnName = new GameTextButton(MyCaro.game.chessTexture.bgButton, Localization.getString("NAME"), MyCaro.game.fontTexture.nameFont, 1, MyCaro.game.chessTexture.getScale());
        btnName.setWidth(scrollPane.getWidth() * 0.5f);
        btnName.addToParent(this);
        // Each header starts at the right edge of the previous one, all on btnRank's row.
        btnName.setPos(btnRank.getX() + btnRank.getWidth(), btnRank.getY());

        btnBet = new GameTextButton(MyCaro.game.chessTexture.bgButton, Localization.getString("BET"), MyCaro.game.fontTexture.nameFont, 1, MyCaro.game.chessTexture.getScale());
        btnBet.setWidth(scrollPane.getWidth() * 0.2f);
        btnBet.addToParent(this);
        btnBet.setPos(btnName.getX() + btnName.getWidth(), btnRank.getY());

        btnCount = new GameTextButton(MyCaro.game.chessTexture.bgButton, Localization.getString("COUNT"), MyCaro.game.fontTexture.nameFont, 1, MyCaro.game.chessTexture.getScale());
        btnCount.setWidth(scrollPane.getWidth() * 0.2f);
        btnCount.addToParent(this);
        btnCount.setPos(btnBet.getX() + btnBet.getWidth(), btnRank.getY());
        btnCount.setColor(1.0f, 0.9f, 0.05f);

        btnRank.setColor(0.8f, 0.8f, 0.8f);
        btnName.setColor(0.8f, 0.8f, 0.8f);
        btnBet.setColor(0.8f, 0.8f, 0.8f);

        //------------avatar my User---------
        myAvatar = new AvatarUserLobby();
        addActor(myAvatar);
        myAvatar.setX(myAvatar.getWidth() * 0.1f);
        // The avatar sits under the list, leaving a gap of 0.1 of its own height.
        myAvatar.setY(scrollPane.getY() - myAvatar.getHeight() * 1.1f);

        btnQuickPlay = addEffectButton(MyCaro.game.chessTexture.btnPlayNow, MyCaro.game.chessTexture.getScale() * 1.02f);
        // Quick play sits just above the avatar's vertical middle and posture below it, both on
        // the same right-hand X.
        btnQuickPlay.setRealY(myAvatar.getY() + myAvatar.getHeight() / 2 + btnQuickPlay.getHeight() * 0.2f);
        btnQuickPlay.setRealX(getWidth() - btnQuickPlay.getWidth() * 1.2f);

        btnPosture = addEffectButton(MyCaro.game.chessTexture.iconPosture, MyCaro.game.chessTexture.getScale() * 1.17f);
        btnPosture.setRealY(myAvatar.getY() + myAvatar.getHeight() / 2 - btnPosture.getHeight() * 1.2f);
        btnPosture.setRealX(btnQuickPlay.getRealX());
        btnPosture.setVisible(true);

        // Needs every button above to exist, since each gets a listener.
        initListener();

        // Created after every other actor so it draws over them; disabling touch lets clicks reach
        // the buttons while it fades.
        bgDark = addImage(MyCaro.game.chessTexture.layerDark, MyCaro.game.chessTexture.getScale());
        bgDark.setVisible(false);
        bgDark.setTouchable(Touchable.disabled);
        bgDark.setSize(getWidth(), getHeight());
        bgDark.setColor(0, 0, 0, 1.0f);

        updateListRoom();
    }

    public void updateButton() {

    }

    /**
     * Fades a fully black overlay out over 1000 ms, using OPACITY to target 0, and asks the
     * server for an award when UserData.checkGetSupport allows it.
     */
    public void show() {
        setVisible();

        bgDark.setVisible(true);
        bgDark.setColor(0, 0, 0, 1.0f);
        Tween.to(bgDark, ActorAccessor.OPACITY, 1000).target(0).start(MyCaro.game.tweenManger);
        isPlay = true;
        if (UserData.checkGetSupport()) {
            CaroSendFactory.sendGetAward();
        }

    }

    public void setIsPlay(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean getIsPlay() {
        return isPlay;
    }

    public boolean keyDown(int keycode) {
        switch (keycode) {

        }

        return super.keyDown(keycode);
    }

    /**
     * Same steps as the btnBack click handler.
     */
    public void onBackPress() {
        MyCaro.game.caroScreen.removeAllLayer();
        MyCaro.game.caroScreen.showLobbyLayer();
        CommonSound.playClick();
    }

    File avatarFile;

    public void onError(Exception e) {
    }

    /**
     * The id is ignored; each call overwrites the previous file.
     */
    public void onFinishLoading(String id, File outputFile) {
        avatarFile = outputFile;
    }

    private void initListener() {
        btnQuickPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The quick-join request carries no parameters.
                SFSObject data = new SFSObject();
                // The loading layer and the CheckTimeout update precede the send, as in
                // InputPassLayer's join.
                MyCaro.game.caroScreen.showLoadingLayer();
                CheckTimeout.getInstance().update();
                UtilityGettor.inst().getClient().send(new ExtensionRequest("$Caro.QuickJoinGame", data));

                CommonSound.playClick();
            }
        });

        btnShare.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyCaro.game.share(Localization.getString("SHARE_BOARD"));
                CommonSound.playClick();
            }
        });

        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showLobbyLayer();
                CommonSound.playClick();
            }
        });

        btnSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // Copies the button's checked state into the global sound setting.
                UserData.sound = btnSound.isChecked();
            }
        });
        btnPosture.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // Clears the current layers before opening posture, as the back button does for
                // the lobby.
                MyCaro.game.caroScreen.removeAllLayer();
                MyCaro.game.caroScreen.showPostureLayer();
            }
        });

        btnMinigame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                UtilityGettor.inst().openStoreDeveloper();
            }
        });

        btnCreate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // Unlike back and posture, this opens the make-room layer without clearing layers
                // first.
                MyCaro.game.caroScreen.showMakeRoomLayer();
            }
        });

        btnUpdate.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonSound.playClick();
                // Only requests the list; the rooms shown change when updateListRoom runs with the
                // new DataModel.listRoom.
                CaroSendFactory.sendGetListRoom();
            }
        });

        btnBet.setOnClickListener(new GameTextButton.IClickListener() {
            @Override
            public void onClickListener() {
                // Toggles between the two bet orders; from any other column the first click sorts
                // down, so Count then Bet gives sortBetDown and a second Bet click gives
                // sortBetUp.
                if (listRoom.getTye() == ListRoom.Type.BET_DOWN) {
                    listRoom.sortBetUp();
                } else if (listRoom.getTye() == ListRoom.Type.BET_UP) {
                    listRoom.sortBetDown();
                } else {
                    listRoom.sortBetDown();
                }
                btnBet.setColor(1.0f, 0.9f, 0.05f);
                btnRank.setColor(0.8f, 0.8f, 0.8f);
                btnName.setColor(0.8f, 0.8f, 0.8f);
                btnCount.setColor(0.8f, 0.8f, 0.8f);
            }
        });

        btnCount.setOnClickListener(new GameTextButton.IClickListener() {
            @Override
            public void onClickListener() {
                // From another column the first click sorts up, then clicks alternate; starting
                // from the initial COUNT_UP, the first click gives sortCountDown.
                if (listRoom.getTye() == ListRoom.Type.COUNT_DOWN) {
                    listRoom.sortCountUp();
                } else if (listRoom.getTye() == ListRoom.Type.COUNT_UP) {
                    listRoom.sortCountDown();
                } else {
                    listRoom.sortCountUp();
                }
                btnCount.setColor(1.0f, 0.9f, 0.05f);
                btnRank.setColor(0.8f, 0.8f, 0.8f);
                btnName.setColor(0.8f, 0.8f, 0.8f);
                btnBet.setColor(0.8f, 0.8f, 0.8f);
            }
        });

        btnName.setOnClickListener(new GameTextButton.IClickListener() {
            @Override
            public void onClickListener() {
                // Same pattern for names: the first click from another column sorts up, then
                // clicks alternate.
                if (listRoom.getTye() == ListRoom.Type.NAME_DOWN) {
                    listRoom.sortNameUp();
                } else if (listRoom.getTye() == ListRoom.Type.NAME_UP) {
                    listRoom.sortNameDown();
                } else {
                    listRoom.sortNameUp();
                }
                btnName.setColor(1.0f, 0.9f, 0.05f);
                btnRank.setColor(0.8f, 0.8f, 0.8f);
                btnCount.setColor(0.8f, 0.8f, 0.8f);
                btnBet.setColor(0.8f, 0.8f, 0.8f);
            }
        });
    }

    public void updateInfoUser() {
        myAvatar.updateInfo(UserData.info);
    }

    public void updateListRoom() {
        // Numbers each room by its position in DataModel.listRoom before sorting, so the third
        // room received gets stt 2 whatever order autoSort produces.
        for (int i = 0; i < DataModel.listRoom.size(); i++) {
            DataModel.listRoom.get(i).stt = i;
        }
        listRoom.setListRoom(DataModel.listRoom);
        listRoom.autoSort();
        // Lays the pane out again after its content has changed.
        scrollPane.layout();
    }
}
