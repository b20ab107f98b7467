package org.dalvevia.scrapbook.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.R;
import org.dalvevia.scrapbook.model.Category;
import org.dalvevia.scrapbook.model.Item;
import org.dalvevia.scrapbook.model.Room;

/**
 * Performs all operations on the DB.
 */
public class DataHelper
{
    private static final String TAG = "DataHelper.class";

	private static final String TABLE_ROOM = "ROOM";
	private static final String TABLE_ITEM = "ITEM";
	private static final String TABLE_ITEM_IMAGE = "ITEM_IMAGE";
	private static final String TABLE_CATEGORY = "CATEGORY";
	
	private static final String DATABASE_NAME = "SCRAPBOOK";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already hold version 1.
	 */
	private static final int DATABASE_VERSION = 1;
    /**
     * This is null after close(). Every query method uses it directly, so open() must be called
     * again before further use.
     */
    private SQLiteDatabase db;

	/** Default category if item is not assigned a category.
	 *  
	 */
	private static final String UNCATEGORIZED = "Uncategorized";
	
    private OpenHelper openHelper;
    private Context context;

    /**
     * Constructor takes and keeps a reference of the passed context in order
     * to access to the application assets and resources and opens the
     * database.
     * @param context the Context within which to work
     */
    public DataHelper(Context context)
    {
		this.context = context;
		this.openHelper = new OpenHelper(this.context);
		// Opening here runs OpenHelper.onCreate on first use, which builds the schema and seeds
		// the default rooms and categories.
		this.db = this.openHelper.getWritableDatabase();
    }
    
    /** Opens the database.
     */
    public void open() {
		if (db == null) {
			this.db = this.openHelper.getWritableDatabase();
		}
    }
    
    /** Closes the database.
     */
    public void close() {
    	if (this.db != null) {
    		this.db.close();
    		this.db = null;
    	}
    }

	/** Deletes the selected item.
	 * 
	 * @param itemID - the id of the item to delete
	 */
	public void deleteItem(Integer itemID) {
    	// The item's image rows are removed too. The image files themselves are not touched here.
    	db.delete(TABLE_ITEM, DatabaseColumnNames.ID.name() + " = ?", new String[] { itemID.toString() });
    	db.delete(TABLE_ITEM_IMAGE, DatabaseColumnNames.ITEM_ID.name() + " = ?", new String[] { itemID.toString() });
	}
	
	/** Deletes the selected room and any items in that room.
	 * 
	 * @param roomId - the id of the room to delete
	 */
	public void deleteRoom(Integer roomId) {
	    	// Items of the room are removed along with it. createItem looks rooms up by id, so an
	    	// item whose room row is gone would get a null room.
	    	db.delete(TABLE_ITEM, DatabaseColumnNames.ROOM_ID.name() + " = ?", new String[] { roomId.toString() });
	    	db.delete(TABLE_ROOM, DatabaseColumnNames.ID.name() + " = ?", new String[] { roomId.toString() });
	}
	
	/** Deletes the image record with the given URI.
	 * 
	 * @param imageUri - the URI of the image to delete
	 */
	public void deleteItemImage(Uri imageUri) {
		// insertImage stores only imageUri.getPath(), so the match must use the path as well; a
		// full URI string would not match. results is the number of rows removed, 0 if none.
		int results = db.delete(TABLE_ITEM_IMAGE, "URI = ?", new String[] { imageUri.getPath() });
		Log.d(TAG, "Deletion of " + imageUri + " = " + results );
	}
	

	
	/**
	 * Debug helper. tableName is concatenated into the SQL, so it must be one of the table
	 * constants. Each row becomes its column values, each followed by a comma, e.g. "1,Bathroom,".
	 */
	public String dumpAllTableRecords(String tableName) {
		
		StringBuilder results = new StringBuilder();
		
		Cursor cursor = db.rawQuery("Select * from " + tableName, null);

		results.append("\n" + tableName.toUpperCase() + "\n----------------------------\n");
		
		if (cursor != null && cursor.moveToFirst()) {
		   do {
		      for(int i = 0; i < cursor.getColumnCount(); i++) {
		    	  results.append(cursor.getString(i) + ",");
		      }

		      results.append ("\n");
		   } while(cursor.moveToNext());
		}		

		if (cursor != null) {
		   cursor.close ();
		}
		
		return results.toString();
	}

	/** Retrieves a single Item using the Item ID.  Both the Item's images and details are retrieved.
	 * 
	 * @param itemID the id of the item to retrieve
	 * @return an Item
	 */
	public Item retrieveItem(Integer itemID) {
		    
		Item item = null;		

		Cursor itemCursor = null; 
		Cursor itemImageCursor = null;
		try {
	    	// No column list is given, so every ITEM column is returned, as createItem needs them.
	    	itemCursor = db.query(TABLE_ITEM, null,
		    		DatabaseColumnNames.ID.name() + " = ?", new String[] { Integer.toString(itemID) }, null, null, null);

	    	// also query item images
	    	itemImageCursor = db.query(TABLE_ITEM_IMAGE, new String[] {DatabaseColumnNames.ITEM_ID.name(), "URI" },
		    		DatabaseColumnNames.ITEM_ID.name() + " = ?", new String[] { Integer.toString(itemID) }, null, null,  null);

		    
	    	// should only have at most 1 row
		    if (itemCursor != null && itemCursor.moveToFirst()) {
		    	
		    	// Rooms and categories are reloaded on every call, so the item resolves against
		    	// the current labels.
		    	item = createItem(itemCursor, retrieveRooms(), retrieveCategories());
		    	
		    	Log.d(TAG, "checking itemImageCursor");
		    	if (itemImageCursor != null) {
		    		
		    		Log.d(TAG, "has images, creating List");
		    		ArrayList<Uri> itemImageUris = new ArrayList<Uri>();
	    		
		    		if (itemImageCursor.moveToFirst()) {
		    			do {
		    				// Stored values are the paths written by insertImage, so the parsed
		    				// Uri carries no scheme.
		    				String uriPath = itemImageCursor.getString(itemImageCursor.getColumnIndex("URI"));
		    				itemImageUris.add(Uri.parse(uriPath));
		    				
		    			} while (itemImageCursor.moveToNext());
		    		}
		    		
		    		// This is set whenever the item exists, so an item with no images gets an
		    		// empty list.
		    		item.setItemImageUris(itemImageUris);
		    		
		    		Log.d(TAG, item.getDetailItemInfo());
		    	}
		        
		    } 

	    }
	    catch (Exception ex)
	    {
			// Failures are only logged. The method then returns whatever item was built so far,
			// possibly null.
			Log.e(TAG, ex.getMessage());
	    }
	    finally
	    {
	    	if (itemCursor != null) {
	    		itemCursor.close();
	    	}
	    	if (itemImageCursor != null) {
	    		itemImageCursor.close();
	    	}
	    }
	    
	    return item;   
	}
	
	/** Retrieves a list of Items for a particular room ID.
	 * 
	 * @param lookUpRoomID - the id of the room the items will be retrieved for
     * @param sortBy the column name in which the list will be sorted by
	 * @return a list of Items
	 */
	public List<Item> retrieveItems(int lookUpRoomID, DatabaseColumnNames sortBy) {    
		Log.v(TAG, "retrieving items for room " + lookUpRoomID + " and sorting by " + sortBy);
	    List<Item> items = new ArrayList<Item>();
	    
	    Cursor itemCursor = null; 
	    try {
	    	// sortBy's enum name is the leading sort column, with the case-insensitive label as
	    	// tie-breaker, e.g. PURCHASE_DATE gives "PURCHASE_DATE,UPPER(LABEL)".
	    	itemCursor = db.query(TABLE_ITEM, null,
		    		DatabaseColumnNames.ROOM_ID + " = ?", new String[] { Integer.toString(lookUpRoomID) }, null, null,
		    		sortBy + ",UPPER(" + DatabaseColumnNames.LABEL + ")");
		     
	    	if(itemCursor != null){
		    	// Loaded once per call and shared across all rows rather than queried per item.
		    	Map<Integer, Room> rooms = retrieveRooms();
		    	Map<Integer, Category> categories = retrieveCategories();
		

				if (itemCursor.moveToFirst()) {
					do {
						items.add(createItem(itemCursor, rooms, categories));
					} while (itemCursor.moveToNext());
	
				}
	    	} else {
	    		 Log.w(TAG, "no items returned");
	    	}

	    }
	    catch (Exception ex)
	    {
			// On failure the rows gathered so far are returned.
			Log.e(TAG, ex.getMessage());
	    }
	    finally
	    {
	    	if (itemCursor != null) {
	    		itemCursor.close();
	    	}
	    }
	    
	    return items;   
	}
	
	/** Retrieves a list of Items
	 * 
     * @param sortBy the column name in which the list will be sorted by
	 * @return a list of Items
	 */
	public List<Item> retrieveAllItems(DatabaseColumnNames sortBy) {    
	    List<Item> items = new ArrayList<Item>();
	    
		// With sortBy null the order clause becomes "UPPER(LABEL)", a case-insensitive label sort;
		// ROOM_ID gives "ROOM_ID,UPPER(LABEL)".
		String toSortBy = "";
		
		if (sortBy != null) {
			toSortBy = sortBy + ",";
		}
		
		toSortBy = toSortBy + "UPPER(" + DatabaseColumnNames.LABEL + ")";
	    
	    Cursor itemCursor = null; 
	    try {
	    	itemCursor = db.query(TABLE_ITEM, null, null, null, null, null,  toSortBy);
		    		
		    if (itemCursor != null && itemCursor.moveToFirst()) {
		    	Map<Integer, Room> rooms = retrieveRooms();
		    	Map<Integer, Category> categories = retrieveCategories();
  		
		    	do {
		    		items.add(createItem(itemCursor, rooms, categories));
		    	} while (itemCursor.moveToNext());
		    }
	    }
	    catch (Exception ex)
	    {
			Log.e(TAG, ex.getMessage());
	    }
	    finally
	    {
	    	if (itemCursor != null) {
	    		itemCursor.close();
	    	}
	    }
	    
	    return items;   
	}
	
	/** Retrieves a category by its label.
	 * 
	 * @param categoryLabel - the label of the category to retrieve
	 * @return the category with the passed label
	 */
	public Category retrieveCategory(String categoryLabel) {
		
		Cursor cursor = null;
		Category category = null;
		try {
			// SQLite LIKE ignores ASCII case and treats % and _ in the label as wildcards. Only
			// the first matching row is used, and null is returned when none matches.
			cursor = db.query(TABLE_CATEGORY, new String[] {DatabaseColumnNames.ID.name(), DatabaseColumnNames.LABEL.name()},
					DatabaseColumnNames.LABEL + " like ?", new String[] {categoryLabel}, null, null, null);
			
			if(cursor != null && cursor.moveToFirst()){
	    		Integer id = cursor.getInt(cursor.getColumnIndex(DatabaseColumnNames.ID.name()));
	    		String label = cursor.getString(cursor.getColumnIndex(DatabaseColumnNames.LABEL.name()));
	    		category = new Category(id, label);
		    }
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage()); 
		}
		finally
		{
			if (cursor != null) {
				cursor.close();
			}
			
		}
		return category;
	}

	/** Retrieves all Categories.
	 * 
	 * @return a Map of Category objects keyed by the category ID
	 */
	public Map<Integer, Category> retrieveCategories() {
		
		// LinkedHashMap keeps the query's order when iterated. That order is by plain LABEL, so it
		// is case-sensitive, unlike rooms.
		Map<Integer, Category> categories = new LinkedHashMap<Integer, Category>();
		
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_CATEGORY, new String[] {DatabaseColumnNames.ID.name(), DatabaseColumnNames.LABEL.name()}, null, null, null, null, DatabaseColumnNames.LABEL.name());

			if(cursor != null && cursor.moveToFirst()){
		    	do {
		    		Integer id = cursor.getInt(cursor.getColumnIndex(DatabaseColumnNames.ID.name()));
		    		String label = cursor.getString(cursor.getColumnIndex(DatabaseColumnNames.LABEL.name()));
		    		Category category = new Category(id, label);
		    		categories.put(id, category);
		    	} while (cursor.moveToNext());
		    }
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage()); 
		}
		finally
		{
			if (cursor != null) {
				cursor.close();
			}
			
		}
		return categories;
	}
	
	/** Retrieves a room by its ID.
	 * 
	 * @param roomID - the ID of the room to retrieve
	 * @return a room
	 */
	public Room retrieveRoom(Integer roomID) {
		
		Cursor cursor = null;
		Room room = null;
		
		try {
			// Returns null when no room has this id.
			cursor = db.query(TABLE_ROOM, new String[] {DatabaseColumnNames.ID.name(), DatabaseColumnNames.LABEL.name()},
					DatabaseColumnNames.ID + " = ?", new String[] {roomID.toString()}, null, null, null);

			if(cursor != null && cursor.moveToFirst()){
	    		Integer id = cursor.getInt(cursor.getColumnIndex(DatabaseColumnNames.ID.name()));
	    		String label = cursor.getString(cursor.getColumnIndex(DatabaseColumnNames.LABEL.name()));
	    		room = new Room(id, label);
		    }
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage()); 
		}
		finally
		{
			if (cursor != null) {
				cursor.close();
			}
			
		}
		return room;
	}
	
	/** Retrieves a Room by the room's label.
	 * 
	 * @param roomLabel - the label of the room to retrieve
	 * @return a room
	 */
	public Room retrieveRoom(String roomLabel) {
		
		Cursor cursor = null;
		Room room = null;
		
		try {
			// SQLite LIKE ignores ASCII case and treats % and _ as wildcards. Only the first match
			// is used, and null is returned when none matches.
			cursor = db.query(TABLE_ROOM, new String[] {DatabaseColumnNames.ID.name(), DatabaseColumnNames.LABEL.name()},
					DatabaseColumnNames.LABEL + " like ?", new String[] {roomLabel}, null, null, null);

			if(cursor != null && cursor.moveToFirst()){
	    		Integer id = cursor.getInt(cursor.getColumnIndex(DatabaseColumnNames.ID.name()));
	    		String label = cursor.getString(cursor.getColumnIndex(DatabaseColumnNames.LABEL.name()));
	    		room = new Room(id, label);
		    }
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage()); 
		}
		finally
		{
			if (cursor != null) {
				cursor.close();
			}
			
		}
		return room;
	}
	
	/** Retrieves all rooms.
	 * 
	 * @return a Map of Room objects keyed by the room ID
	 */
	public Map<Integer, Room> retrieveRooms() {
		Log.v(TAG, "retrieving rooms");
		
		// LinkedHashMap keeps the case-insensitive UPPER(LABEL) order of the query when iterated.
		Map<Integer, Room> rooms = new LinkedHashMap<Integer, Room>();
		
		Cursor cursor = null;
		try {
			cursor = db.query(TABLE_ROOM, new String[] {DatabaseColumnNames.ID.name(), DatabaseColumnNames.LABEL.name()}, null, null, null, null,
					"UPPER (" + DatabaseColumnNames.LABEL.name() + ")" );

			if(cursor != null && cursor.moveToFirst()){
		    	do {
		    		Integer id = cursor.getInt(cursor.getColumnIndex(DatabaseColumnNames.ID.name()));
		    		String label = cursor.getString(cursor.getColumnIndex(DatabaseColumnNames.LABEL.name()));
		    		Room room = new Room(id, label);
		    		
		    		Log.v(TAG, "adding room: " + room.getLabel() + " to Map");
		    		
		    		rooms.put(id, room);
		    	} while (cursor.moveToNext());
		    }
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage()); 
		}
		finally
		{
			if (cursor != null) {
				cursor.close();
			}
			
		}
		Log.v(TAG, "returning rooms");

		return rooms;
	}

	/** Inserts a new room record.
	 * 
	 * @param room - the label of the room to add
	 */
	public void insertRoom(String room) {
        ContentValues initialValues = new ContentValues();
        // A null ID lets the INTEGER PRIMARY KEY column take the next rowid.
        initialValues.putNull(DatabaseColumnNames.ID.name());
        initialValues.put(DatabaseColumnNames.LABEL.name(), room);
        db.insert(TABLE_ROOM, null, initialValues);
	}

	/** Inserts a new item record.
	 * 
	 * @param item - the item to be added
	 * @return the id of the item that was added
	 */
	public long insertItem(Item item) {
		return insertItem(item, null);
	}

	/**
	 * Inserts a new item record and a new image for the item.
	 * 
	 * @param item - the item to be added
	 * @param imageUri - the image URI associated with this item
	 * @return the id of the item that was added
	 */
	public long insertItem(Item item, Uri imageUri) {
		
        // Room, category and purchase date must be non-null, since each is dereferenced.
        ContentValues initialValues = new ContentValues();
        initialValues.putNull(DatabaseColumnNames.ID.name());
        initialValues.put(DatabaseColumnNames.ROOM_ID.name(), item.getRoom().getId());
        initialValues.put(DatabaseColumnNames.LABEL.name(), item.getLabel());
        // Stored as epoch milliseconds; createItem reads it back with getLong.
        initialValues.put(DatabaseColumnNames.PURCHASE_DATE.name(), item.getPurchaseDate().getTime());
        // Saved as text, but the DOUBLE column's numeric affinity makes SQLite store it as a real,
        // so getDouble reads it back.
        initialValues.put(DatabaseColumnNames.PURCHASE_PRICE.name(), Double.toString(item.getPurchasePrice()));
        initialValues.put(DatabaseColumnNames.SERIAL.name(), item.getSerial());
        initialValues.put(DatabaseColumnNames.CATEGORY_ID.name(), item.getCategory().getId());
        initialValues.put(DatabaseColumnNames.BRAND.name(), item.getBrand());

        // SQLiteDatabase.insert returns the new rowid, or -1 on failure.
        long itemId =  db.insert(TABLE_ITEM, null, initialValues);
        
        if (imageUri != null) {
        	insertImage(itemId, imageUri);
        }
        
        return itemId;
	}
	
	/** Inserts a new image associated with an item.
	 * 
	 * @param itemId - the ID of the item this image should be associated with
	 * @param imageUri - the image URI to be added
	 */
	public void insertImage(long itemId, Uri imageUri) {
		
        ContentValues imageValues = new ContentValues();
        imageValues.putNull(DatabaseColumnNames.ID.name());
        imageValues.put(DatabaseColumnNames.ITEM_ID.name(), itemId);
        imageValues.put("URI", imageUri.getPath());
        
        db.insert(TABLE_ITEM_IMAGE, null, imageValues);
        
	}

	/** Updates an existing item.
	 * 
	 * @param item - the item object to update
	 */
	public void updateItem(Item item) {
		updateItem(item, null);
	}
	
	/** Updates an existing item with an image.
	 * 
	 * @param item - the item object containing the new values for the item
	 * @param imageUri the image URI to be added
	 */
	public void updateItem(Item item, Uri imageUri) {

		ContentValues values = new ContentValues();
        values.put(DatabaseColumnNames.LABEL.name(), item.getLabel());
        values.put(DatabaseColumnNames.PURCHASE_DATE.name(), item.getPurchaseDate().getTime());
        values.put(DatabaseColumnNames.PURCHASE_PRICE.name(), Double.toString(item.getPurchasePrice()));
        values.put(DatabaseColumnNames.SERIAL.name(), item.getSerial());
        values.put(DatabaseColumnNames.CATEGORY_ID.name(), item.getCategory().getId());
        values.put(DatabaseColumnNames.BRAND.name(), item.getBrand());
        values.put(DatabaseColumnNames.ROOM_ID.name(), item.getRoom().getId());
        
        // item.getId() must be set. If no row has that id, nothing is updated.
        db.update (TABLE_ITEM, values, DatabaseColumnNames.ID + " = ?", new String[] { item.getId().toString() });

        // The image is added alongside the existing ones; none are replaced.
        if (imageUri != null) {
        	insertImage(item.getId(), imageUri);
        }
	}

	/** Renames an existing room.
	 * 
	 * @param roomID - the ID of the room to rename
	 * @param newRoomName - the new label for the room
	 */
	public void updateRoomName(Integer roomID, String newRoomName) {

		ContentValues values = new ContentValues();
        values.put(DatabaseColumnNames.LABEL.name(), newRoomName);
        db.update (TABLE_ROOM, values, DatabaseColumnNames.ID + "= ?",
				new String[] { roomID.toString() });
	}
	
	/** Inserts a new category using the passed category label.
	 * 
	 * @param categoryLabel
	 */
	public long insertCategory(String categoryLabel) {
		
        ContentValues initialValues = new ContentValues();
        initialValues.putNull(DatabaseColumnNames.ID.name());
        initialValues.put(DatabaseColumnNames.LABEL.name(), categoryLabel);
        return db.insert(TABLE_CATEGORY, null, initialValues);
	}

	/**
	 * The cursor must be positioned on an ITEM row. A room id missing from the map yields a null
	 * room on the Item.
	 */
	private Item createItem(Cursor itemCursor, Map<Integer, Room> rooms, Map<Integer, Category> currentCategories) {
		
	    Integer id = itemCursor.getInt(itemCursor.getColumnIndex(DatabaseColumnNames.ID.name()));
	    String brand = itemCursor.getString(itemCursor.getColumnIndex(DatabaseColumnNames.BRAND.name())); 
	    String label = itemCursor.getString(itemCursor.getColumnIndex(DatabaseColumnNames.LABEL.name())); 
	    Integer categoryId = itemCursor.getInt(itemCursor.getColumnIndex(DatabaseColumnNames.CATEGORY_ID.name())); 

	    long milliseconds = itemCursor.getLong(itemCursor.getColumnIndex(DatabaseColumnNames.PURCHASE_DATE.name())); 
	    Date purchaseDate = new Date(milliseconds);
	    
	    double purchasePrice = itemCursor.getDouble(itemCursor.getColumnIndex(DatabaseColumnNames.PURCHASE_PRICE.name())); 

	    Integer roomId = itemCursor.getInt(itemCursor.getColumnIndex(DatabaseColumnNames.ROOM_ID.name())); 
	    String serial = itemCursor.getString(itemCursor.getColumnIndex(DatabaseColumnNames.SERIAL.name())); 
	   
	    Category category;
	    
	    // if category id == 0, category is uncategorized
	    if (categoryId != 0) {
	    	// A non-zero id that is not in the map gives a null category.
	    	category = currentCategories.get(categoryId);
	    }
	    else {
	    	// use a category ID of 9999 for Uncategorized
	    	category = new Category(9999, UNCATEGORIZED);
	    }
	    
	    return new Item( id,  brand, category,  label,  purchaseDate,  purchasePrice,  rooms.get(roomId),  serial);
	}
	
	private static class OpenHelper extends SQLiteOpenHelper
    {
		/**
		 * Kept so setUpCategories can read category labels from string resources.
		 */
		private Context context;
		
        OpenHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Column names come from the enum's toString, which equals its name(), so they match
            // the name() keys used in queries.
            db.execSQL("CREATE TABLE " + TABLE_ROOM + " (" + DatabaseColumnNames.ID + " INTEGER PRIMARY KEY, " + DatabaseColumnNames.LABEL + " VARCHAR)");
            db.execSQL("CREATE TABLE " + TABLE_CATEGORY + " (" + DatabaseColumnNames.ID + " INTEGER PRIMARY KEY, " + DatabaseColumnNames.LABEL + " VARCHAR)");
            db.execSQL("CREATE TABLE " + TABLE_ITEM_IMAGE + " (" + DatabaseColumnNames.ID + " INTEGER PRIMARY KEY, "
            		+ DatabaseColumnNames.ITEM_ID + " INTEGER,"
            		+ "THUMBNAIL BLOB, "
            		+ "URI TEXT)");
			db.execSQL("CREATE TABLE " + TABLE_ITEM + " (" + DatabaseColumnNames.ID + " INTEGER PRIMARY KEY, "
					+ DatabaseColumnNames.ROOM_ID + " INTEGER,"
					+ DatabaseColumnNames.CATEGORY_ID + " INTEGER,"
					+ DatabaseColumnNames.BRAND + " TEXT," 
					+ DatabaseColumnNames.LABEL + " TEXT,"
					+ DatabaseColumnNames.PURCHASE_DATE + " INTEGER,"
					+ DatabaseColumnNames.PURCHASE_PRICE + " DOUBLE,"
					+ DatabaseColumnNames.SERIAL + " TEXT," 
					+ "SERIAL_THUMBNAIL BLOB)");
			// These indexes back the item lookups by room and by category, and the image lookup by
			// item.
			db.execSQL("CREATE INDEX ITEM_ROOM_INDEX ON ITEM (" + DatabaseColumnNames.ROOM_ID + ")");
			db.execSQL("CREATE INDEX ITEM_CATEGORY_INDEX ON ITEM (" + DatabaseColumnNames.CATEGORY_ID + ")");
			db.execSQL("CREATE INDEX IMAGE_ITEM_INDEX ON ITEM_IMAGE (" + DatabaseColumnNames.ITEM_ID + ")");
            // Seeded in this order on an empty database, rooms and categories get ids 1, 2, 3...
            // in list order, e.g. Bathroom is room 1.
            setUpRooms(db);
            setUpCategories(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            Log.w("Example",
                    "Upgrading database, this will drop tables and recreate.");
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROOM);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM_IMAGE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEM);
            onCreate(db);
        }
 
        public void setUpCategories(SQLiteDatabase db) {
        	List<String> categories = new ArrayList<String>();
        	categories.add(context.getResources().getString(R.string.ELECTRONICS));
        	categories.add(context.getResources().getString(R.string.FURNITURE));
        	categories.add(context.getResources().getString(R.string.JEWELRY));
        	categories.add(context.getResources().getString(R.string.LARGE_APPLIANCES));
        	categories.add(context.getResources().getString(R.string.SMALL_APPLIANCES));
        	// This seeded Uncategorized row has its own id, separate from the 9999 category that
        	// createItem builds for id 0.
        	categories.add(context.getResources().getString(R.string.UNCATEGORIZED));
        	insertLabels(db, categories, TABLE_CATEGORY);
        }
        
        public void setUpRooms(SQLiteDatabase db) {
        	List<String> rooms = new ArrayList<String>();
        	rooms.add("Bathroom");
        	rooms.add("Bedroom");
        	rooms.add("Den");
        	rooms.add("Dining Room");
        	rooms.add("Family Room");
        	rooms.add("Garage");
        	rooms.add("Kitchen");
        	rooms.add("Living Room");
        	rooms.add("Miscellaneous");
        	rooms.add("None");
        	insertLabels(db, rooms, TABLE_ROOM);
        }
        
        private void insertLabels(SQLiteDatabase db, List<String> labels, String table) {
        	
        	// Used for both rooms and categories. Each label becomes one row with an auto-assigned
        	// id.
        	for (String label : labels) {
		        ContentValues initialValues = new ContentValues();
		        initialValues.putNull(DatabaseColumnNames.ID.name());
		        initialValues.put(DatabaseColumnNames.LABEL.name(), label);
		        db.insert(table, null, initialValues); 
        	}
        }
    }
}
