package org.dalvevia.scrapbook.model;

/**
 * 
 * This class keeps track of a room [in a house]
 *
 */
public class Room extends InventoryAttribute {
	
	/**
	 * Unlike Category, a null label is kept as null.
	 */
	public Room(Integer id, String label) {
		super(id, label);
	}
}
