package org.dalvevia.scrapbook.db;

/**
 * Contains all column names in the Scrapbook DB.
 */
public enum DatabaseColumnNames {
	/**
	 * Constant names are used verbatim as column names, so renaming one changes both the schema
	 * and the queries.
	 */
	BRAND,
	CATEGORY_ID,
	CATEGORY_LABEL,
	ID,
	ITEM_ID,
	LABEL,
	SERIAL,
	ROOM_ID,
	ROOM_LABEL,
	PURCHASE_PRICE,
	PURCHASE_DATE;
}
