package org.dalvevia.scrapbook.controller;

import android.content.Context;

import org.dalvevia.scrapbook.model.Room;

/**
 * The public class that controls Room object creation and modification.
 */
public class RoomController extends InventoryController 
{

	/**
	 * The constructor.
	 * @param context The context to be retained by the controller.
	 */
	public RoomController(Context context) 
	{
		super(context);
		
	}
	
	/**
	 * Based on a given Room ID, saves the name of a Room.
	 * 
	 * <p>
	 * If the given room ID is not null, the name of the Room with that ID is updated
	 * to the given roomLabel. Otherwise, a Room using that roomLabel is created. 
	 * @param inventoryRoomID The ID of the Room.
	 * @param roomLabel The user-specified name of the Room.
	 */
	@Override
	public void saveRoom(Integer inventoryRoomID, String roomLabel)
	{
		if (inventoryRoomID != null)
		{
        	getDataHelper().updateRoomName(inventoryRoomID, roomLabel);
		}
        else
        {
        	getDataHelper().insertRoom(roomLabel);
        }
	}
	
	/**
	 * Retrieves the Room with the given name.
	 */
	@Override
	public Room retrieveRoom(String inventoryRoom)
	{
		return getDataHelper().retrieveRoom(inventoryRoom);
	}
}
