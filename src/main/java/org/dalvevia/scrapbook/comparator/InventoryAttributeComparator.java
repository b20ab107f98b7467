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
	    } else if (object2 == null) {
		result = -1;
	    } else {
		String label1 = object1.getLabel();
		String label2 = object2.getLabel();

		// Labels are upper-cased so the ordering ignores case. A null label throws
		// NullPointerException.
		label1 = label1.toUpperCase();
		label2 = label2.toUpperCase();

		result = label1.compareTo(label2);
	    }
	}

	return result;
    }

}
