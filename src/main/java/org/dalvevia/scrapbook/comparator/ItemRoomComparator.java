package org.dalvevia.scrapbook.comparator;

import java.util.Comparator;

import org.dalvevia.scrapbook.model.Item;
import org.dalvevia.scrapbook.model.Room;

/**
 * Compares {@link Item} based on their Room label, then the item label
 */
public class ItemRoomComparator implements Comparator<Item> {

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
	    } else if (object1.getRoom() != null || object2.getRoom() != null) {
		// Items that both have no room compare as 0; items sharing one Room instance go on to the
		// item-label tie-break.
		Room room1 = object1.getRoom();
		Room room2 = object2.getRoom();

		if (room1 == null) {
		    // Items without a room sort last.
		    result = 1;
		} else if (room2 == null) {
		    result = -1;
		} else {
		    // sort based on the room
		    String label1 = room1.getLabel();
		    String label2 = room2.getLabel();

		    label1 = label1.toUpperCase();
		    // Upper-casing makes room labels compare case-insensitively. A null label throws
		    // NullPointerException.
		    label2 = label2.toUpperCase();

		    result = label1.compareTo(label2);

		    // sort based on the item label if the room is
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
