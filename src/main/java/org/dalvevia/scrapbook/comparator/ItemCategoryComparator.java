package org.dalvevia.scrapbook.comparator;

import java.util.Comparator;

import org.dalvevia.scrapbook.model.Category;
import org.dalvevia.scrapbook.model.Item;

/**
 * Compares {@link Item}s based on their Category label, then the item label
 */
public class ItemCategoryComparator implements Comparator<Item> {
    /*
     * (non-Javadoc)
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Item object1, Item object2) {
	int result = 0;

	if (object1 != object2) {
	    if (object1 == null) {
		result = 1;
	    } else if (object2 == null) {
		result = -1;
	    } else if (object1.getCategory() != null || object2.getCategory() != null) {
		Category category1 = object1.getCategory();
		Category category2 = object2.getCategory();

		if (category1 == null) {
		    // Items without a category sort last.
		    result = 1;
		} else if (category2 == null) {
		    result = -1;
		} else {
		    String label1 = category1.getLabel();
		    String label2 = category2.getLabel();

		    // Upper-casing makes "kitchen" and "Kitchen" tie, which sends them to the item-label
		    // tie-break.
		    label1 = label1.toUpperCase();
		    label2 = label2.toUpperCase();

		    result = label1.compareTo(label2);

		    // sort based on the item label if the category is
		    // equal
		    if (result == 0) {
			label1 = object1.getLabel();
			label2 = object2.getLabel();

			label1 = label1.toUpperCase();
			label2 = label2.toUpperCase();

			result = label1.compareTo(label2);
		    }
		}
	    }
	}

	return result;
    }

}
