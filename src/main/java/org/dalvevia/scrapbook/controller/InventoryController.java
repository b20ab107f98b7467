package org.dalvevia.scrapbook.controller;

import android.content.Context;

import java.util.Map;

import org.dalvevia.scrapbook.db.DataHelper;
import org.dalvevia.scrapbook.model.Category;
import org.dalvevia.scrapbook.model.Room;

public class InventoryController {
	private Map<Integer, Category> categories;

	private Context context;

	private DataHelper helper;

	public InventoryController(Context context) {
		this.context = context;
		// Each controller owns its own DataHelper. openDatabase and closeDatabase open and close
		// only that helper.
		helper = new DataHelper(context);
	}

	protected Context getContext() {
		return this.context;
	}

	protected DataHelper getDataHelper() {
		return this.helper;
	}

	public void openDatabase() {
		helper.open();
	}

	public void closeDatabase() {
		helper.close();
	}

	public Map<Integer, Category> getCategories() {
		// Loaded once and cached. Of the categories inserted later, only those that
		// ItemController.retrieveCategoryId inserts are added to the cached map.
		if (categories == null) {
			categories = helper.retrieveCategories();
		}

		return categories;
	}

	/**
	 * Saves the room (if roomId is null, the room is added, otherwise, it is
	 * updated with the room name
	 * 
	 * @param roomId
	 *            the id of the room we want to modify, null if we're adding a
	 *            new room
	 * @param roomName
	 *            the room name
	 */
	public void saveRoom(Integer roomId, String roomName) {
		// A null id means the room is new and gets inserted. Any other id renames that room.
		if (roomId != null) {
			getDataHelper().updateRoomName(roomId, roomName);
		} else {
			getDataHelper().insertRoom(roomName);
		}
	}

	public Room retrieveRoom(String roomLabel) {
		return getDataHelper().retrieveRoom(roomLabel);
	}
}
