/*
 * Inventory screen keyed by room: it supplies its own layout and list view ids, and getInventory
 * asks the controller for items by DatabaseColumnNames.ROOM_LABEL on the base class's background
 * loader.
 */
package org.dalvevia.scrapbook;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.db.DatabaseColumnNames;
import org.dalvevia.scrapbook.model.Item;

public class ItemInventoryByRoomActivity extends ItemInventoryActivity {

	 
	  public Activity getContext() {
	    return this;
	  }

	  
	  public int getListViewId() {
	    return R.id.itemListByRoomView;
	  }

	  
	  public int getLayout() {
	    return R.layout.item_inventory_by_room;
	  }

	  
	  public Map<String, List<Item>> getInventory() {
	    return controller.retrieveItemsSortedByColumnId(DatabaseColumnNames.ROOM_LABEL);
	  }
	}
