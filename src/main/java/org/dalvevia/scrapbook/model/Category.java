package org.dalvevia.scrapbook.model;

/**
 * 
 * This class keeps track of a category
 *
 */
public class Category extends InventoryAttribute {
	private static final String UNCATEGORIZED = "Uncategorized";

	/**
	 * Only a null label gets the default; an empty label is kept.
	 */
	public Category(Integer id, String label) {
		super(id, label);
		
		// default label to "Uncategorized"
		if ( label == null ) {
			this.setLabel(UNCATEGORIZED);
		}
	}
}
