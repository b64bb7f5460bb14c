/*
 * Keeps a group of Room rows in step with a list of RoomData and reorders that list by rank, bet,
 * player count or name. setListRoom sizes the group to two label heights per entry and grows the
 * Room pool when needed. It fills and positions the first n rows from the bottom up, so entry 0
 * ends up on top, and hides any spare rows. Each sort method records its order in type, reorders
 * listData in place, then calls setListRoom again. autoSort reapplies the recorded order;
 * setRootHeight must come before setListRoom for short lists to be pushed to the top.
 */
package com.prilatec.game.chooseRoom;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.prilatec.game.MyCaro;
import com.prilatec.game.data.RoomData;

import java.util.ArrayList;

public class ListRoom extends Group{
	/**
	 * Sort orders: UP variants put the smallest key first, DOWN variants the largest.
	 */
	enum Type{
		RANK_DOWN, RANK_UP, BET_DOWN, BET_UP, COUNT_DOWN, COUNT_UP, NAME_UP, NAME_DOWN
	}
	/**
	 * Pool of rows that only grows; rows past the current data size stay in the group but are
	 * hidden.
	 */
	public ArrayList<Room> listRoom = new ArrayList<Room>();
	/**
	 * Same list object last passed to setListRoom, so sorting it reorders the caller's list too.
	 */
	public ArrayList<RoomData> listData = new ArrayList<RoomData>();
	/**
	 * Stays 0 until setRootHeight is called, which leaves short lists anchored at the bottom.
	 */
	float rootHeight;
	/**
	 * Null until a sort method or setType runs; autoSort does nothing while it is null.
	 */
	Type type;
	public void setListRoom(ArrayList<RoomData> listRoomData){
		float y = 0;
		// The label is built only to measure one line of the name font. Room also uses twice a
		// label height as its row height, so the group height matches the stacked rows, e.g. 5
		// rooms with 20-unit labels give 200.
		Label labelNote = new Label("1", new Label.LabelStyle(MyCaro.game.fontTexture.nameFont, new Color(0, 0, 0, 1)));
		setHeight(listRoomData.size() * labelNote.getHeight() * 2);
		setWidth(MyCaro.game.width * 0.95f);
		// Worked example: rootHeight 500 and group height 200 give y = 300, so the rows fill
		// 300..500 and hug the top.
		if(getHeight() < rootHeight){
			y = rootHeight - getHeight();
		}
		// Creates rows only for indexes the pool lacks; each new row is numbered by its index and
		// added to this group once.
		for(int i = listRoom.size(); i < listRoomData.size(); i++){
			listRoom.add(new Room(i));
			listRoom.get(i).addToParent(this);
		}
		for(int i = 0; i < listRoomData.size(); i++){
			listRoom.get(i).updateData(listRoomData.get(i));
			listRoom.get(i).setVisible(true);
			// Row i sits at height * (n - i - 1) + y. With n = 3, row 0 is at 2h + y (top) and row
			// 2 at y (bottom).
			listRoom.get(i).setPos(0, listRoom.get(i).height * (listRoomData.size() - i - 1) + y);
		}
		// With an empty list every pooled row is hidden and the group height becomes 0.
		for(int i = listRoomData.size(); i < listRoom.size(); i++){
			listRoom.get(i).setVisible(false);
		}
		listData = listRoomData;
	}
	public void setRootHeight(float y){
		rootHeight = y;
	}
	public void sortRankUp(){
		type = Type.RANK_UP;
		// Exchange sort: each position i is compared with every later j and swapped when out of
		// order, so the cost grows with the square of the list size.
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				if(listData.get(i).stt > listData.get(j).stt){
					// The swap copies field values through a fresh temporary rather than swapping
					// list entries, so each slot keeps its own RoomData object. Any other holder
					// of those objects, such as Room.data, sees the new contents.
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		// Re-lays out the rows so they show the new order.
		setListRoom(listData);
	}
	public void sortRankDown(){
		type = Type.RANK_DOWN;
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				// Same pattern as sortRankUp with the comparison reversed, giving the largest stt
				// first.
				if(listData.get(i).stt < listData.get(j).stt){
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		setListRoom(listData);
	}
	public void sortBetDown(){
		type = Type.BET_DOWN;
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				if(listData.get(i).betId < listData.get(j).betId){
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		setListRoom(listData);
	}
	public void sortBetUp(){
		type = Type.BET_UP;
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				if(listData.get(i).betId > listData.get(j).betId){
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		setListRoom(listData);
	}
	public void sortCountUp(){
		type = Type.COUNT_UP;
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				if(listData.get(i).count > listData.get(j).count){
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		setListRoom(listData);
	}
	public void sortCountDown(){
		type = Type.COUNT_DOWN;
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				if(listData.get(i).count < listData.get(j).count){
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		setListRoom(listData);
	}
	public void sortNameUp(){
		type = Type.NAME_UP;
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				// String.compareTo compares by character code, so upper-case names sort before
				// lower-case ones; a null name throws NullPointerException.
				if(listData.get(i).name.compareTo(listData.get(j).name) > 0){
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		setListRoom(listData);
	}
	public void sortNameDown(){
		type = Type.NAME_DOWN;
		for(int i = 0; i < listData.size() - 1; i++){
			for(int j = i + 1; j < listData.size(); j++){
				if(listData.get(i).name.compareTo(listData.get(j).name) < 0){
					RoomData tmp = new RoomData();
					tmp.copy(listData.get(i));
					listData.get(i).copy(listData.get(j));
					listData.get(j).copy(tmp);
				}
			}
		}
		setListRoom(listData);
	}
	public Type getTye(){
		return type;
	}
	public void setType(Type type){
		this.type = type;
	}
	/**
	 * Reapplies only the count, bet and rank orders; the name orders and null leave the list as it
	 * is.
	 */
	public void autoSort(){
		if(type == Type.COUNT_DOWN){
			sortCountDown();
		} else
			if(type == Type.COUNT_UP){
				sortCountUp();
			} else
				if(type == Type.BET_DOWN){
					sortBetDown();
				} else
					if(type == Type.BET_UP){
						sortBetUp();
					}else
						if(type == Type.RANK_DOWN){
							sortRankDown();
						}else
							if(type == Type.RANK_UP){
								sortRankUp();
							}
	}
	
}
