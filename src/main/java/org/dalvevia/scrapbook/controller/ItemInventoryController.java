package org.dalvevia.scrapbook.controller;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.comparator.ItemCategoryComparator;
import org.dalvevia.scrapbook.comparator.ItemRoomComparator;
import org.dalvevia.scrapbook.db.DatabaseColumnNames;
import org.dalvevia.scrapbook.model.Item;

public class ItemInventoryController extends InventoryController {
	public ItemInventoryController(Context context) {
		super(context);
	}

	public void deleteItem(Item item) {
		getDataHelper().deleteItem(item.getId());
	}

	/**
	 * Returns an alphabetically sorted map by column. Items sharing the same
	 * room or category label are put in their own list, keyed by that label.
	 * 
	 * @param columnId
	 *            the column of the item to sort by (room label or category
	 *            label)
	 * 
	 * @return a map of label to list of items
	 */
	public Map<String, List<Item>> retrieveItemsSortedByColumnId(
			DatabaseColumnNames columnId) {
		List<Item> items = getDataHelper().retrieveAllItems(null);

		// For any other column the items keep database order. Each item's key then stays null, so
		// every item ends up in one list under the null key.
		if (columnId == DatabaseColumnNames.CATEGORY_LABEL) {
			Collections.sort(items, new ItemCategoryComparator());
		} else if (columnId == DatabaseColumnNames.ROOM_LABEL) {
			Collections.sort(items, new ItemRoomComparator());
		}

		// LinkedHashMap keeps the groups in the order they first appear, which is the sorted
		// order.
		Map<String, List<Item>> map = new LinkedHashMap<String, List<Item>>();

		List<Item> categorizedItems = new ArrayList<Item>();
		String label = null;

		for (Item item : items) {
			String currentLabel = null;
			if (columnId == DatabaseColumnNames.ROOM_LABEL) {
				// Every item must have a room (or a category, below); a null there throws
				// NullPointerException.
				currentLabel = item.getRoom().getLabel();
			} else if (columnId == DatabaseColumnNames.CATEGORY_LABEL) {
				currentLabel = item.getCategory().getLabel();
			}

			// Keys are exact labels, while the sort ignores case. "Den" and "DEN" therefore form
			// separate groups.
			if (map.get(currentLabel) != null) {
				map.get(currentLabel).add(item);
			} else {
				// The first item with a new label starts that label's list. A fresh list is then
				// prepared for the next new label.
				categorizedItems.add(item);
				map.put(currentLabel, categorizedItems);
				categorizedItems = new ArrayList<Item>();
			}
		}

		if (categorizedItems.size() > 0) {
			map.put(label, categorizedItems);
		}

		return map;
	}

}
