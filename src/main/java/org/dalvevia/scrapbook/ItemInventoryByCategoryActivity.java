/*
 * Inventory screen keyed by category: it supplies its own layout and list view ids, and
 * getInventory asks the controller for items by DatabaseColumnNames.CATEGORY_LABEL on the base
 * class's background loader.
 */
package org.dalvevia.scrapbook;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.db.DatabaseColumnNames;
import org.dalvevia.scrapbook.model.Item;

public class ItemInventoryByCategoryActivity extends ItemInventoryActivity {

	 
	  public Activity getContext() {
	    return this;
	  }

	  
	  public int getListViewId() {
	    return R.id.itemListByCategoryView;
	  }

	  
	  public int getLayout() {
	    return R.layout.item_inventory_by_category;
	  }

	  
	  public Map<String, List<Item>> getInventory() {
	    return controller.retrieveItemsSortedByColumnId(DatabaseColumnNames.CATEGORY_LABEL);
	  }
	}
