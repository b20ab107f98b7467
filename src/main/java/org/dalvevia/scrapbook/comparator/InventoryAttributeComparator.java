package org.dalvevia.scrapbook.comparator;

import java.util.Comparator;

import org.dalvevia.scrapbook.model.InventoryAttribute;

/**
 * Compares {@link InventoryAttribute} objects for sorting purposes
 *
 * @param <T>
 *            the type of the inventory attribute
 */
public class InventoryAttributeComparator<T extends InventoryAttribute> implements Comparator<InventoryAttribute> {

    /*
     * (non-Javadoc)
     *
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(InventoryAttribute object1, InventoryAttribute object2) {
	int result = 0;

	// The same reference, including two nulls, compares as 0.
	if (object1 != object2) {
	    if (object1 == null) {
		// Null attributes sort after every non-null one.
		result = 1;
	    } else {
		InventoryAttribute att1 = object1;
		if (object2 == null) {
		    result = -1;
		} else {
		    InventoryAttribute att2 = object2;
		    if (att1 != att2) {
			String item1Label = att1.getLabel();
			String item2Label = att2.getLabel();

			// Labels are upper-cased so the ordering ignores case. A null label throws
			// NullPointerException.
			item1Label = item1Label.toUpperCase();
			item2Label = item2Label.toUpperCase();

			result = item1Label.compareTo(item2Label);
		    }
		}
	    }
	}

	return result;
    }

}
