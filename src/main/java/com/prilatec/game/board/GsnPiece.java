/*
 * Binds a logic Piece to an Image actor that shows that piece's texture, and keeps a selected flag
 * that starts false. The createPiece factory first turns the owner into a colour index that
 * depends on the local playerID. It then picks the red or blue texture that matches the piece
 * type. It returns null when no case matches, so callers must be ready for a null piece.
 */
package com.prilatec.game.board;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.prilatec.game.MyCaro;
import com.prilatec.game.data.UserData;
import com.prilatec.game.logic.logicgame.Piece;

public class GsnPiece extends Image {

	public boolean	selected;

	public Piece	logic;

	public GsnPiece(Piece logic, TextureRegion region) {
		super(region);
		this.logic = logic;

		selected = false;
	}
	
	public static GsnPiece createPiece(Piece logic) {
		// When playerID is 1 the ownerID is used as it is; for any other playerID it is flipped.
		// For example, with playerID 2, ownerID 0 gives colour 1, which is blue.
		int id = 0;
		if (UserData.info.playerID == 1){
			id = logic.ownerID;

		}else{
			id = 1 - logic.ownerID;

		}
		
		// 0: red pieces, 1: blue pieces
		switch (id) {
		case 0:
			switch (logic.pieceType) {
			case e_SOLDIER:
				return new GsnPiece(logic, MyCaro.game.chessTexture.redSoldier);
			case e_CATAPULT:
				return new GsnPiece(logic, MyCaro.game.chessTexture.redCatapult);
			case e_ROOK:
				return new GsnPiece(logic, MyCaro.game.chessTexture.redRook);
			case e_CAVARLY:
				return new GsnPiece(logic, MyCaro.game.chessTexture.redCavarly);
			case e_ELEPHANT:
				return new GsnPiece(logic, MyCaro.game.chessTexture.redElephant);
			case e_GUARD:
				return new GsnPiece(logic, MyCaro.game.chessTexture.redGuard);
			case e_GENNERAL:
				return new GsnPiece(logic, MyCaro.game.chessTexture.redGeneral);
			default:
				break;
			}
			break;
		case 1:
			switch (logic.pieceType) {
			case e_SOLDIER:
				return new GsnPiece(logic, MyCaro.game.chessTexture.blueSoldier);
			case e_CATAPULT:
				return new GsnPiece(logic, MyCaro.game.chessTexture.blueCatapult);
			case e_ROOK:
				return new GsnPiece(logic, MyCaro.game.chessTexture.blueRook);
			case e_CAVARLY:
				return new GsnPiece(logic, MyCaro.game.chessTexture.blueCavarly);
			case e_ELEPHANT:
				return new GsnPiece(logic, MyCaro.game.chessTexture.blueElephant);
			case e_GUARD:
				return new GsnPiece(logic, MyCaro.game.chessTexture.blueGuard);
			case e_GENNERAL:
				return new GsnPiece(logic, MyCaro.game.chessTexture.blueGeneral);
			default:
				break;
			}
		// After case 1's inner switch finds no match, control reaches this default and then the
		// null return.
		default:
			break;
		}
		// This is reached for a colour index other than 0 or 1, or for a piece type not listed
		// above.
		return null;
	}


}
