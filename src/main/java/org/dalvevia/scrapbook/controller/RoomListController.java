package org.dalvevia.scrapbook.controller;

import android.content.Context;

import java.util.Map;

import org.dalvevia.scrapbook.model.Room;

/**
 * The public class that controls the list of inventory Rooms. 
 */
public class RoomListController extends InventoryController
{
	/**
	 * The constructor.
	 * @param context The context to be retained by the controller.
	 */
	public RoomListController(Context context) 
	{
		super(context);
	}
	
	/**
	 * Deletes the Room with the given inventory Room ID.
	 */
	public void deleteRoom(int inventoryRoomID)
	{
		getDataHelper().deleteRoom(inventoryRoomID);
	}
	
	/**
	 * Retrieves all known inventory Room objects.
	 * @return A Map of Room objects.
	 */
	public Map<Integer, Room> retrieveRooms()
	{
		return getDataHelper().retrieveRooms();
	}
}
