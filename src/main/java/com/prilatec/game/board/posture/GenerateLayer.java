/*
 * Provides an editor layer for laying out a 9-column, 10-row piece setup and printing it as
 * source-code arrays. A palette of 14 piece buttons, or keyboard shortcuts, sets currentId.
 * Clicking the board snaps to the nearest intersection and places that piece there, recording it
 * in arrayId, and clicking a placed piece removes it again. The reset button clears both arrayId
 * and the placed images. The generate button logs two tables built from arrayId, named with the
 * text typed into the "MAKE" field.
 */
package com.prilatec.game.board.posture;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.common.Log;

import java.util.ArrayList;

public class GenerateLayer extends BaseLayer{
	/**
	 * Selected piece index, 0 to 13: red pieces are 0–6 and blue pieces are 7–13, each in the
	 * order soldier, catapult, rook, cavalry, elephant, guard, general, matching the palette and
	 * getImage.
	 */
	int currentId;
	/**
	 * GEN places pieces on click; RES only logs the clicked cell index. Key P toggles between the
	 * two.
	 */
	int state = GEN;
	public static final int GEN = 0;
	public static final int RES = 1;
	
	boolean enter = false;
	public float startX, startY;
	float longCell;
	/**
	 * Chooses whether the letter shortcuts in keyDown pick the red piece or the blue one.
	 */
	boolean red = true;
	GameImage board = new GameImage(MyCaro.game.chessTexture.board);
	GameImage select;
	public GameEffectButton btnGen;
	public GameEffectButton btnReset;
	public ArrayList<GameImage> arrayImage;
	/**
	 * One entry per intersection at row * 9 + column; -1 marks an empty cell, otherwise it holds a
	 * piece index.
	 */
	public int[] arrayId;
	public GameEffectButton[] arrayButton;
	public GenerateLayer(float screenWidth, float screenHeight) {
		super(screenWidth, screenHeight);
		board.setWidth(this.getWidth());
		// The board is 8 cell-widths across and 9 down, so its height is 9/8 of its width.
		board.setHeight(board.getWidth()/8 * 9);
		
		select = new GameImage(MyCaro.game.chessTexture.blueCatapult,MyCaro.game.chessTexture.getScale());
		select.setVisible(false);
		select.setTouchable(Touchable.disabled);
		// Eight gaps span the width, with 10% left as margin.
		longCell = this.getWidth()/8* 0.9f;
		
		this.addActor(board);
		// Centers the grid so intersection (column, row) sits at startX + column * longCell,
		// startY + row * longCell.
		startX = (board.getWidth() - longCell * 8)/2f;
		startY = board.getY() + (board.getHeight() - longCell * 9)/2f;
		
		arrayImage = new ArrayList<GameImage>();
		arrayId = new int[90];
		
		board.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				
				// Adding half a cell before flooring snaps to the nearest line: with longCell 40
				// and startX 20, x = 105 gives 105 / 40 = 2.6, so column 2, whose line is at 100.
				float convertX = x - startX + longCell/2f;
				float convertY = y - startY + longCell/2f;
				// Clicks just left of or below the first line would go negative; these checks put
				// them on column or row 0.
				if(convertX < 0)
					convertX = 0;
				if(convertY < 0)
					convertY = 0;
				
				final int column = (int) (convertX/longCell);
				final int row = (int) (convertY/longCell);
				
				if(state == GEN){
					// The piece image is centered on the intersection by offsetting it by half its
					// size.
					final GameImage image = getImage(currentId);
					arrayImage.add(image);
					image.setPosition(startX + column * longCell - image.getWidth()*0.5f, 
							startY + row * longCell - image.getHeight()*0.5f);
					addActor(image);
					
					final int convert = row * 9 + column;
					arrayId[convert] = currentId;
					
					// convert is captured per image, so removing the piece clears the same cell it
					// was placed on.
					image.addListener(new ClickListener(){
						public void clicked(InputEvent event, float x, float y) {
							image.remove();
							arrayId[convert] = -1;
							
							arrayImage.remove(image);
						}
					});

				}else{
					Log.print((row*9 + column)+", ");
				}
			}
		});
		
		btnGen = this.addEffectButton(MyCaro.game.chessTexture.btnLogin, MyCaro.game.chessTexture.getScale());
		
		btnGen.setRealX(this.getWidth() - btnGen.getWidth());
		btnGen.setRealY(this.getHeight() - btnGen.getHeight());
		
		btnGen.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				generate();
			}
		});
		
		btnReset = this.addEffectButton(MyCaro.game.chessTexture.refresh, MyCaro.game.chessTexture.getScale());
	
		btnReset.setRealX(this.getWidth() - btnGen.getWidth());
		btnReset.setRealY(btnGen.getRealY() - btnGen.getHeight());
		
		btnReset.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				reset();
			}
		});
		
		UtilityGettor.inst().makeTextFieldWithScreenCoordinate(this, "MAKE", "", 
				0.15f * this.getWidth(), 0.1f * this.getWidth(), 
				  screenHeight - btnReset.getY() - this.getWidth()*0.05f, btnReset.getX() - this.getWidth()*0.05f
				);
		
		// Fourteen buttons, one for each piece index, in the same order as getImage.
		arrayButton = new GameEffectButton[14];
		for(int i=0;i<arrayButton.length;i++){
			switch(i){
			case 0:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.redSoldier, MyCaro.game.chessTexture.getScale());
				break;
			case 1:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.redCatapult, MyCaro.game.chessTexture.getScale());
				break;
			case 2:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.redRook, MyCaro.game.chessTexture.getScale());
				break;
			case 3:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.redCavarly, MyCaro.game.chessTexture.getScale());
				break;
			case 4:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.redElephant, MyCaro.game.chessTexture.getScale());
				break;
			case 5:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.redGuard, MyCaro.game.chessTexture.getScale());
				break;
			case 6:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.redGeneral, MyCaro.game.chessTexture.getScale());
				break;
			case 7:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.blueSoldier, MyCaro.game.chessTexture.getScale());
				break;
			case 8:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.blueCatapult, MyCaro.game.chessTexture.getScale());
				break;
			case 9:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.blueRook, MyCaro.game.chessTexture.getScale());
				break;
			case 10:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.blueCavarly, MyCaro.game.chessTexture.getScale());
				break;
			case 11:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.blueElephant, MyCaro.game.chessTexture.getScale());
				break;
			case 12:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.blueGuard, MyCaro.game.chessTexture.getScale());
				break;
			case 13:
				arrayButton[i] = this.addEffectButton(MyCaro.game.chessTexture.blueGeneral, MyCaro.game.chessTexture.getScale());
				break;
			}
			
			// Index i % 7 picks the column, with a 2-unit gap between buttons, and i / 7 picks the
			// row counted down from the top, so red fills the top row and blue the row below.
			arrayButton[i].setRealX(arrayButton[i].getWidth() * (i % 7) + (i % 7 ) * 2 );
			arrayButton[i].setRealY(screenHeight - arrayButton[i].getHeight() * (i/7+1));
			
			final int buttonIndex = i;
			arrayButton[i].addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					currentId = buttonIndex;
				}
			});
		}
		// Fills arrayId with -1 so that empty cells are not read as index 0, the red soldier.
		reset();
	}
	
	public void reset(){
		arrayId = new int[90];
		for(int i = 0; i< arrayId.length; i++)
			arrayId[i] = -1;
		
		// Takes each placed piece off the layer before the list is emptied.
		for(int i = 0; i < arrayImage.size(); i++)
			arrayImage.get(i).remove();
		
		arrayImage.clear();
	}
	
	/**
	 * Builds a fresh image for a piece index. An id outside 0–13 leaves region null.
	 */
	public GameImage getImage(int id){
		TextureAtlas.AtlasRegion region = null;
		switch(id){
			case 0 : region = MyCaro.game.chessTexture.redSoldier; break;
			case 1 : region = MyCaro.game.chessTexture.redCatapult; break;
			case 2 : region = MyCaro.game.chessTexture.redRook; break;
			case 3 : region = MyCaro.game.chessTexture.redCavarly; break;
			case 4 : region = MyCaro.game.chessTexture.redElephant; break;
			case 5 : region = MyCaro.game.chessTexture.redGuard; break;
			case 6 : region = MyCaro.game.chessTexture.redGeneral; break;
			case 7 : region = MyCaro.game.chessTexture.blueSoldier; break;
			case 8 : region = MyCaro.game.chessTexture.blueCatapult; break;
			case 9 : region = MyCaro.game.chessTexture.blueRook; break;
			case 10 : region = MyCaro.game.chessTexture.blueCavarly; break;
			case 11 : region = MyCaro.game.chessTexture.blueElephant; break;
			case 12 : region = MyCaro.game.chessTexture.blueGuard; break;
			case 13 : region = MyCaro.game.chessTexture.blueGeneral; break;
		}
		GameImage result = new GameImage(region, MyCaro.game.chessTexture.getScale());
		return result;
	}
	/**
	 * Logs two arrays. The first lists pairs of (code, cell index), where code is id % 7 + 10 *
	 * (id / 7). The second is a 16x16 byte table with the board offset by 3 on each side.
	 */
	public void generate(){
		boolean start = false;
		int[] arrayID = new int[256];
		
		String idPos = UtilityGettor.inst().getString("MAKE");
		
		Log.println("protected int pos"+ idPos + "[] ={");
		for(int i= 0; i< arrayId.length; i++){
			// Blue catapult, index 8, gives code 1 + 10 = 11; the first entry gets no leading
			// comma.
			if(arrayId[i] >= 0){
				if(!start)
					Log.print(((arrayId[i] % 7) + (arrayId[i]/ 7) * 10) + ", " + i);
				else
					Log.print(", " +((arrayId[i] % 7) + (arrayId[i]/ 7) * 10) + ", " + i);
				start = true;
				int row = i /9;
				int col = i % 9;
				
				// Row 0, column 0 maps to 3 * 16 + 3 = 51; row 9, column 8 maps to 12 * 16 + 11 =
				// 203.
				int convert = (row+3) * 16 + col +3;
				
				
				arrayID[convert] = getId(arrayId[i]);
			}
		}
		Log.println("");
		Log.println("};");
		Log.println("//AI GEN : ");
		
		
		start = false;
		
		Log.println("final byte cucpcStartup"+idPos+"[] = {");
		// Walks i downward and maps each value through print = 15 - i % 16 + (i / 16) * 16. For i
		// = 255 down to 240 this prints indices 240..255. The rows therefore come out last to
		// first, each row left to right.
		for(int i= arrayID.length -1; i>=0; i--){
			// Starts a new output line at the beginning of each 16-value row.
			if(i % 16 == 15)
				Log.println("");
			
			int print = 15 - (i % 16) + (i/16)*16;
			if(!start)
				Log.print((arrayID[print]));
			else
				Log.print((", "+arrayID[print]));
			start = true;
		}
		
		Log.println("");
		Log.println("};");
	}
	
	
	/**
	 * Returns 14 - id % 7 + 8 * (id / 7): red soldier gives 14, red general 8, blue soldier 22 and
	 * blue general 16.
	 */
	public int getId(int id){
		int realId = id%7;
		
		switch(realId){
		case 0 :realId =14; break;
		case 1 :realId =13; break;
		case 2 :realId =12; break;
		case 3 :realId =11; break;
		case 4 :realId =10; break;
		case 5 :realId =9; break;
		case 6 :realId =8; break;
		}
		
		return realId + (id/7)*8;
	}
	
	/**
	 * Produces the same output as generate, except the first pair prints the raw piece index
	 * instead of the converted code, and the heading line has no comment prefix.
	 */
	public void generate1(){
		boolean start = false;
		
		int[] arrayID = new int[256];
		
		String idPos = UtilityGettor.inst().getString("MAKE");
		Log.println("protected int pos"+ idPos + "[] ={");
		for(int i= 0; i< arrayId.length; i++){
			if(arrayId[i] >= 0){
				if(!start)
					Log.print((arrayId[i]+", "+i));
				else
					Log.print((", "+((arrayId[i] % 7) + (arrayId[i]/7) * 10) + ", " + i));
				start = true;
				int row = i /9;
				int col = i % 9;
				
				int convert = (row+3) * 16 + col +3;
				
				
				arrayID[convert] = getId(arrayId[i]);
			}
		}
		Log.println("");
		Log.println("};");
		Log.println("AI GEN : ");
		
		
		start = false;
		
		Log.println("final byte cucpcStartup"+idPos+"[] = {");
		for(int i= arrayID.length -1; i>=0; i--){
			if(i % 16 == 15)
				Log.println("");
			int print = 15 - (i % 16) + (i/16)*16;
			if(!start)
				Log.print((arrayID[print]));
			else
				Log.print((", "+arrayID[print]));
			start = true;
		}
		
		Log.println("");
		Log.println("};");
	}
	
	
	/**
	 * Same mapping as getId.
	 */
	public int getId2(int id){
		int realId = id%7;
		
		switch(realId){
		case 0 :realId =14; break;
		case 1 :realId =13; break;
		case 2 :realId =12; break;
		case 3 :realId =11; break;
		case 4 :realId =10; break;
		case 5 :realId =9; break;
		case 6 :realId =8; break;
		}
		
		return realId + (id/7)*8;
	}
	
	@Override
	public boolean keyDown(int keyCode) {
		switch(keyCode){
		case Keys.P:
			// Flips between 0 and 1; leaving RES hides the select image.
			state = 1- state;
			if(state != RES)
				select.setVisible(false);
			break;
		case Keys.C:
			red = !red;
			System.out.println("Quan do : " + red);
			break;
		// Letter shortcuts: T soldier, A catapult, X rook, Q cavalry, V elephant, S guard, G
		// general. Each letter picks index 0–6 when red is set and 7–13 otherwise.
		case Keys.A : if(red) {
			currentId = 1;
			}else currentId = 8; break;
		case Keys.X : if(red) currentId = 2; else currentId = 9; break;
		case Keys.Q : if(red) currentId = 3; else currentId = 10; break;
		case Keys.V : if(red) currentId = 4; else currentId = 11; break;
		case Keys.S : if(red) currentId = 5; else currentId = 12; break;
		case Keys.G : if(red) currentId = 6; else currentId = 13; break;
		case Keys.T : if(red) currentId = 0; else currentId = 7; break;
		}
		// Passes the key on so the base layer still handles it.
		return super.keyDown(keyCode);
	}

}
