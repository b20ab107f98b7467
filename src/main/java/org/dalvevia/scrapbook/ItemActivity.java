/*
 * Edits one inventory item (name, room, category, price, purchase date, serial, brand and photos)
 * and writes it to the database when the screen pauses. onCreate either loads the item named by
 * the ITEM_ID extra or builds a blank one from the form defaults, then keeps a copy in
 * originalItem. saveItem copies the form into item and writes only when the result differs from
 * that copy. Managed dialogs pick the date or add rooms and categories through ItemController.
 * Camera results and image deletions call saveItem at once, while the two buttons only navigate
 * and leave the write to onPause.
 */
package org.dalvevia.scrapbook;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.dalvevia.scrapbook.adapter.GalleryAdapter;
import org.dalvevia.scrapbook.adapter.SortableArrayAdapter;
import org.dalvevia.scrapbook.comparator.InventoryAttributeComparator;
import org.dalvevia.scrapbook.controller.ApplicationExternalFileController;
import org.dalvevia.scrapbook.controller.ItemController;
import org.dalvevia.scrapbook.dialog.AddValueDialog;
import org.dalvevia.scrapbook.listener.AddValueListener;
import org.dalvevia.scrapbook.model.Category;
import org.dalvevia.scrapbook.model.InventoryAttribute;
import org.dalvevia.scrapbook.model.Item;
import org.dalvevia.scrapbook.model.Room;

public class ItemActivity extends OptionsMenuActivity {
    private static final String TAG = "ItemActivity";

    // camera image file details
    private static File IMAGE_FOLDER;

    // name of the default room
    private static final String NONE_ROOM_NAME = "None";

    // request codes for started activities
    private static final int CAMERA_PIC_REQUEST = 1337;
    /**
     * Only onActivityResult reads this code, and that branch does nothing but log.
     */
    private static final int SCAN_BARCODE_REQUEST = 0;

    // dialog identifier ids
    private static final int DATE_DIALOG_ID = 0;
    /**
     * Ids passed to showDialog and matched again in onCreateDialog and onPrepareDialog.
     */
    private static final int ADD_ROOM_DIALOG_ID = 1;
    private static final int ADD_CATEGORY_DIALOG_ID = 2;

    // unidentified title
    private static final String UNIDENTIFIED_ITEM = "Unidentified Item";

    // where from
    public static final String FROM_INVENTORY_LIST = "From Inventory List";
    /**
     * Values of the WHERE_FROM extra, read by the save button to pick where to go next. The
     * save-and-add button passes them on.
     */
    public static final String FROM_HOME = "From Home";

    private EditText purchaseDate;
    /**
     * One pattern is used both to show and to parse the purchase date, so text written by
     * updateDisplay always parses back in getPurchaseDate.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
    private EditText purchasePrice;
    private EditText brand;
    private EditText serial;
    private ImageView editDate;
    private ImageView addRoom;
    private ImageView addCategory;
    private EditText itemEditText;
    private Spinner roomSpinner;
    private Spinner categorySpinner;
    private ItemController controller;
    /**
     * Stays null until an existing item is loaded or a new one is first inserted. saveItem uses
     * this to choose between update and insert.
     */
    private Integer itemId;
    /**
     * Extras of the launching intent, or null when it had none. Read again by both buttons.
     */
    private Bundle bundle;
    private GalleryAdapter galleryAdapter;
    private Item item;
    /**
     * Snapshot that saveItem compares item against to decide whether anything needs writing.
     */
    private Item originalItem;
    private SortableArrayAdapter<Room> roomAdapter;
    private SortableArrayAdapter<Category> categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate -- ONCREATE!!!!");
        controller = new ItemController(this);

        try {
            // getFileSaveLocation can throw. Any exception is caught here, so the screen still
            // opens without a fresh image folder.
            IMAGE_FOLDER = ApplicationExternalFileController.getFileSaveLocation();
            Log.d(TAG, "IMAGE_FOLDER = " + IMAGE_FOLDER.getAbsolutePath());
        } catch (Exception e) {
            Log.e(TAG, "Unable to make directory: " + e.getMessage());
        }

        // Must come before every findViewById below, or those lookups find no views.
        setContentView(R.layout.item);

        // assigning the view id for the purchase date view
        purchaseDate = (EditText) findViewById(R.id.purchaseDateTextView);
        // assigning the view id for the editing date view
        editDate = (ImageView) findViewById(R.id.pickDate);

        // function that opens up a new dialog window when user clicks edit date view
        editDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(DATE_DIALOG_ID);
            }
        });

        addRoom = (ImageView) findViewById(R.id.addRoom);
        addRoom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(ADD_ROOM_DIALOG_ID);
            }
        });

        addCategory = (ImageView) findViewById(R.id.addCategory);
        addCategory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showDialog(ADD_CATEGORY_DIALOG_ID);
            }
        });

        // display the current date 
        updateDisplay(new Date());

        itemEditText = (EditText) findViewById(R.id.itemName);

        // Both adapters must exist before the setSpinnerSelection calls further down, which look
        // up positions in them.
        initRoomSpinner();
        initCategorySpinner();

        purchasePrice = (EditText) findViewById(R.id.purchasePriceEditText);
        purchasePrice.addTextChangedListener(new TextWatcher() {

            // Last text this watcher wrote into the field.
            private String current = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Setting the field's text below fires onTextChanged again. Because current
                // already matches the new text, that nested call does nothing, which stops the
                // recursion.
                if (!s.toString().equals(current)) {
                    // Strips the locale's currency symbol, commas, dots and whitespace, then reads
                    // the digits as cents. In a dollar locale, typing 5 after "$12.34" gives
                    // "$12.345", cleaned to "12345" and shown as "$123.45". (?U) lets \s take the
                    // non-breaking spaces that many locales put around the symbol.
                    String replaceable = String.format("(?U)[%s,.\\s]", NumberFormat.getCurrencyInstance().getCurrency().getSymbol());
                    String cleanString = s.toString().replaceAll(replaceable, "");

                    // If nothing is left after stripping, for example when the field is cleared or
                    // holds only the symbol, the text stays as typed and current is not updated.
                    if (cleanString.trim().equals("")) {
                        return;
                    }

                    double parsed = Double.parseDouble(cleanString);
                    String formatted = NumberFormat.getCurrencyInstance().format((parsed/100));

                    current = formatted;
                    purchasePrice.setText(formatted);
                    // Moves the cursor to the end, since replacing the text would otherwise leave
                    // it at the start.
                    purchasePrice.setSelection(formatted.length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        serial = (EditText) findViewById(R.id.serialEditText);
        brand  = (EditText) findViewById(R.id.brandEditText);

        bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so 0 is treated as "no item". The itemId null
        // check keeps an id that is already set.
        if(itemId == null && bundle != null && bundle.getInt(getResources().getString(R.string.ITEM_ID)) != 0) {
            itemId = bundle.getInt(getResources().getString(R.string.ITEM_ID));
        }

        // we will load an item if an item id was passed in, 
        // otherwise we are creating a new item
        // in this instance and default to room = "None" and category = "UNCATEGORIZED"
        if(itemId != null) {
            item = controller.retrieveItem(itemId);

            Log.d(TAG, item.getDetailItemInfo());

            itemEditText.setText(item.getLabel());

            // A null room falls back to the stored "None" room. If that lookup also returns null,
            // setSpinnerSelection ignores it and the spinner keeps its first entry.
            if(item.getRoom() == null) {
                setSpinnerSelection(controller.retrieveRoom(NONE_ROOM_NAME));
            } else {
                setSpinnerSelection(item.getRoom());
            }

            if(item.getCategory() == null) {
                setSpinnerSelection(controller.retrieveCategory(getResources().getString(R.string.UNCATEGORIZED)));
            } else {
                setSpinnerSelection(item.getCategory());
            }

            // Exactly two decimals are needed because the price watcher reads the last two digits
            // as cents. 12.5 becomes "12.50" and then "$12.50"; "12.5" would be read as 125 cents.
            // Rounded half up, since the double may lie slightly above the stored cents.
            String purchasePriceText = 
                new BigDecimal(item.getPurchasePrice())
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
            purchasePrice.setText(purchasePriceText);

            if(item.getPurchaseDate() != null) {
                updateDisplay(item.getPurchaseDate());
            }

            serial.setText(item.getSerial());
            brand.setText(item.getBrand());

            // Only image URIs that controller reports as present on this SD card are shown in the
            // gallery.
            galleryAdapter = new GalleryAdapter(this, 
                    controller.gatherImagesThatExistOnThisSDCard(item.getItemImageUris()));
        } else {  //creating a new item
            setSpinnerSelection(controller.retrieveRoom(NONE_ROOM_NAME));
            setSpinnerSelection(controller.retrieveCategory(getResources().getString(R.string.UNCATEGORIZED)));
            // A new item is built from what the form shows right now: today's date, the default
            // room and category, empty text fields and itemId still null. It becomes the baseline
            // for the first comparison in saveItem.
            item = new Item(itemId, 
                    brand.getText().toString(), 
                    (Category) categorySpinner.getSelectedItem(), 
                    itemEditText.getText().toString(), 
                    getPurchaseDate(), 
                    controller.formatPurchasePrice(purchasePrice.getText().toString()), 
                    (Room) roomSpinner.getSelectedItem(), 
                    serial.getText().toString());
            galleryAdapter = new GalleryAdapter(this);
        }
        Log.d(TAG, "Loading originalItem - new item");
        // Built from item through Item's constructor, after either branch, so both the edit path
        // and the create path start with a baseline.
        originalItem = new Item(item);

        Log.d(TAG, "initializing gallery widget");
        Gallery gallery = (Gallery) findViewById(R.id.itemGallery);
        gallery.setAdapter(galleryAdapter);
        gallery.setSpacing(5);
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Log.d(TAG, "TRYING TO FIND " + galleryAdapter.getItem(position));
                Intent intent = new Intent();
                // Rebuilds a file URI from the entry's path, because the stored URIs come from
                // Uri.parse on a bare absolute path (see onActivityResult).
                intent.setDataAndType(Uri.fromFile(new File(galleryAdapter.getItem(position).getPath())), "image/*");
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(Intent.createChooser(intent,"Select Image Viewer"));
            }
        });
        // Lets a long press on a picture open the menu built in onCreateContextMenu, whose Delete
        // entry removes that image.
        registerForContextMenu(gallery);
        Log.d(TAG, "item gallery initialized");

        ImageButton takePictureButton = (ImageButton) findViewById(R.id.addImage);
        takePictureButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
            }
        });

        // Does not call saveItem itself. Leaving this activity triggers onPause, which saves.
        // FROM_INVENTORY_LIST leads to ItemInventoryTabActivity; any other value, or no extras at
        // all, leads to Main.
        Button saveButton = (Button) findViewById(R.id.saveItemButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent;
                if (bundle != null) {
                    String whereFrom = bundle.getString(getResources().getString(R.string.WHERE_FROM));
                    if (FROM_HOME.equals(whereFrom)) {
                        intent = new Intent(ItemActivity.this, Main.class);
                    } else if (FROM_INVENTORY_LIST.equals(whereFrom)) {
                        intent = new Intent(ItemActivity.this, ItemInventoryTabActivity.class);
                    } else {
                        intent = new Intent(ItemActivity.this, Main.class);
                    }
                } else {
                    intent = new Intent(ItemActivity.this, Main.class);
                }
                startActivity(intent);
            }
        });

        // Opens a fresh ItemActivity without ITEM_ID, so it starts a new item. The current one is
        // saved by onPause as this screen goes to the background. WHERE_FROM is passed on so the
        // new screen's save button returns to the same place.
        Button saveAndAddButton = (Button) findViewById(R.id.saveAndAddItem);
        saveAndAddButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ItemActivity.this, ItemActivity.class);
                if (bundle != null) {
                    intent.putExtra(getResources().getString(R.string.WHERE_FROM), bundle.getString(getResources().getString(R.string.WHERE_FROM)));
                }
                startActivity(intent);
            }
        });
    }

    private void initRoomSpinner() {
        roomSpinner = (Spinner) findViewById(R.id.roomSpinner);
        // Backed by a new list holding the values of the map from retrieveRooms, with
        // InventoryAttributeComparator passed to the sortable adapter.
        roomAdapter = 
            new SortableArrayAdapter<Room>(
                    this, 
                    android.R.layout.simple_spinner_item, 
                    new ArrayList<Room>(controller.retrieveRooms().values()), 
                    new InventoryAttributeComparator());

        roomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        roomSpinner.setAdapter(roomAdapter);
    }

    private void initCategorySpinner() {
        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        categoryAdapter = 
            new SortableArrayAdapter<Category>(
                    this, 
                    android.R.layout.simple_spinner_item, 
                    new ArrayList<Category>(controller.retrieveCategories().values()), 
                    new InventoryAttributeComparator());
        categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(categoryAdapter);
    }

    /**
     * Chooses the spinner by the attribute's runtime type. A null attribute matches no branch and
     * is ignored, and any other subtype is only logged.
     */
    private void setSpinnerSelection(InventoryAttribute inventoryAttribute) {
        if (inventoryAttribute instanceof Room) {
            roomSpinner.setSelection(roomAdapter.getPosition((Room)inventoryAttribute));
        } else if (inventoryAttribute instanceof Category) {
            categorySpinner.setSelection(categoryAdapter.getPosition((Category) inventoryAttribute));
        } else if (inventoryAttribute != null) {
            Log.e(TAG, "unknown attribute " + inventoryAttribute.getLabel());
        }
    }

    /**
     * Falls back to the current date and time when the field's text does not parse; the failure is
     * only logged.
     */
    private Date getPurchaseDate() {
        Date date = new Date();
        try {                   
            date = dateFormatter.parse(purchaseDate.getText().toString());
        } catch (ParseException e) {
            Log.e(TAG, e.getMessage());
        }
        return date;
    }

    private void updateDisplay(Date date) {
        purchaseDate.setText(dateFormatter.format(date));
    }

    // callback for DatePicker
    private DatePickerDialog.OnDateSetListener mDateSetListener = 
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                    int dayOfMonth) {
                Calendar cal = Calendar.getInstance();
                cal.set(year, monthOfYear, dayOfMonth);
                updateDisplay(cal.getTime());
            }
        };

        /**
         * Managed dialogs: this runs only the first time an id is shown. Later showDialog calls
         * reuse the same instance and go through onPrepareDialog instead.
         */
        @Override
        protected Dialog onCreateDialog(int id) {
            Dialog dialog;
            switch(id) {
            case DATE_DIALOG_ID:
                Date date = new Date();
                try {
                    // The picker opens on the date currently in the field, or on today's date if
                    // that text does not parse. Calendar.DATE is the day of the month.
                    date = dateFormatter.parse(purchaseDate.getText().toString());
                } catch (ParseException e) {
                    Log.e(TAG, e.getMessage());
                }  
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);

                dialog = new DatePickerDialog(this, 
                        mDateSetListener, 
                        cal.get(Calendar.YEAR), 
                        cal.get(Calendar.MONTH), 
                        cal.get(Calendar.DATE)  );
                break;
            case ADD_ROOM_DIALOG_ID: 
                dialog = 
                    new AddValueDialog(
                            this, new AddValueListener() {
                                public void addValue(EditText value) {
                                    Log.d(TAG, "adding room " + value.getText().toString() + " to the database");
                                    // Trimmed before use, so "  Attic " is stored as "Attic". An
                                    // entry that is blank after trimming adds nothing and changes
                                    // no selection.
                                    String newRoomName = value.getText().toString().trim();
                                    Room newRoom = null;
                                    if (!newRoomName.equals("")) { // make sure we are not inserting blank values
                                        // A name that already exists is only selected, so
                                        // duplicates never reach the database or the adapter.
                                        if (controller.retrieveRoom(newRoomName) == null) {
                                            controller.saveRoom(null, newRoomName);
                                            // Read back after saving so the adapter holds the Room
                                            // object as stored, not one built locally.
                                            newRoom = controller.retrieveRoom(newRoomName);
                                            roomAdapter.add(newRoom);
                                            roomAdapter.notifyDataSetChanged();
                                            Log.d(TAG, newRoomName + " inserted into the database, setting selection");
                                        } else {
                                            newRoom = controller.retrieveRoom(newRoomName);
                                            Log.d(TAG, newRoomName + " already exists, setting selection");
                                        }
                                        setSpinnerSelection(newRoom);
                                    }
                                }
                            });
                break;
            case ADD_CATEGORY_DIALOG_ID:
                dialog = new AddValueDialog(
                        this, 
                        new AddValueListener() {
                            public void addValue(EditText value) {
                                Log.d(TAG, "adding category " + value.getText().toString() + " to the database");
                                String newCategoryName = value.getText().toString().trim();
                                Category newCategory = null;
                                if (!newCategoryName.equals("")) { //make sure we are not inserting blank values
                                    // Same flow as for rooms, but a new category goes through
                                    // insertCategory and is then read back by name.
                                    if (controller.retrieveCategory(value.getText().toString().trim()) == null) {
                                        controller.insertCategory(newCategoryName);
                                        newCategory = controller.retrieveCategory(newCategoryName);
                                        categoryAdapter.add(newCategory);
                                        categoryAdapter.notifyDataSetChanged();
                                        Log.d(TAG, newCategoryName + " inserted into the database, setting selection");
                                    } else {
                                        newCategory = controller.retrieveCategory(newCategoryName);
                                        Log.d(TAG, newCategoryName + " already exists, setting selection");
                                    }
                                    setSpinnerSelection(newCategory);
                                }
                            }
                        });
                break;
            default:
                // Unknown ids produce no dialog.
                dialog = null;
            }
            return dialog;
        }

        @Override
        protected void onPrepareDialog(int id, Dialog dialog) {
            // Runs before every showing, so the room and category dialogs, which both use
            // AddValueDialog, get their own titles each time.
            super.onPrepareDialog(id, dialog);

            switch(id) {
            case ADD_ROOM_DIALOG_ID :
                dialog.setTitle("Add Room");
                break;
            case ADD_CATEGORY_DIALOG_ID :
                dialog.setTitle("Add Category");
                break;
            }
        }

        /**
         * save item to the database
         */
        private void saveItem(Uri imageUri) {
            double purchasePriceValue = controller.formatPurchasePrice(purchasePrice.getText().toString());
            String itemName = itemEditText.getText().toString().trim();
            String brandValue = brand.getText().toString();
            Category selectedCategory = (Category) categorySpinner.getSelectedItem();
            Room selectedRoom = (Room) roomSpinner.getSelectedItem();
            String serialValue = serial.getText().toString();

            // When no item exists yet, a new one is built, and a given image becomes its only
            // image.
            if (item == null) {
                if (imageUri != null) {
                    ArrayList<Uri> newItemImageUris = new ArrayList<Uri>();
                    newItemImageUris.add(imageUri);
                    item =
                        new Item(itemId, 
                                brandValue, 
                                selectedCategory, 
                                itemName, 
                                getPurchaseDate(), 
                                purchasePriceValue, 
                                selectedRoom, 
                                serialValue, 
                                newItemImageUris); 
                } else {
                    item =
                        new Item(itemId, 
                                brandValue, 
                                selectedCategory, 
                                itemName, 
                                getPurchaseDate(), 
                                purchasePriceValue, 
                                selectedRoom, 
                                serialValue);
                }
            } else {
                // An existing item is updated in place, field by field, and a new image is
                // appended to its current list.
                item.setBrand(brandValue);
                item.setLabel(itemName);
                item.setCategory(selectedCategory);
                item.setRoom(selectedRoom);
                item.setPurchaseDate(getPurchaseDate());
                item.setPurchasePrice(purchasePriceValue);
                item.setSerial(serialValue);
                if (imageUri != null) {
                    item.getItemImageUris().add(imageUri);
                }
            }

            Log.d(TAG, "originalItem\n---------------------\n" + originalItem.getDetailItemInfo());
            Log.d(TAG, "new Item\n----------------------\n" + item.getDetailItemInfo());

            // saves changes if we have made changes to the item
            //  or if there was a new image
            if(!originalItem.equals(item)) {
                originalItem = new Item(item);
                Log.d(TAG, "items are not equal, there will be a save");
                // A null or empty name is stored as UNIDENTIFIED_ITEM. itemName, trimmed earlier,
                // is still what the logs show.
                if(item.getLabel() == null || item.getLabel().equals("")) {
                    item.setLabel(UNIDENTIFIED_ITEM);
                }  

                if(itemId != null)  {
                    Log.d(TAG, "UPDATING to DATABASE " + itemName);
                    controller.updateItem(item, imageUri);
                } else {
                    Log.d(TAG, "INSERTING to DATABASE  " + itemName);
                    // The long id returned by insertItem is narrowed to int and stored in both the
                    // field and the item, so later saves take the update path.
                    itemId = (int) controller.insertItem(item, imageUri);
                    item.setId(itemId);
                }

                // keep the saved item's id in the intent
                getIntent().putExtra(getResources().getString(R.string.ITEM_ID), itemId);
            } else {
                Log.d(TAG, "items are equal, there will be no save");
            }
        }

        /////////////////////////////////////////////////////////////////////////
        // CONTEXT MENU CREATION
        /////////////////////////////////////////////////////////////////////////

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            menu.setHeaderTitle("Image Menu");
            // The entry uses the long-pressed view's id. onContextItemSelected matches on the
            // title instead.
            menu.add(0, v.getId(), 0, getResources().getString(R.string.DELETE));
        }

        @Override
        public boolean onContextItemSelected(MenuItem item) {
            // info.position is the gallery index that was long-pressed, and it is used both to
            // find the image and to remove it.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            if (item.getTitle().equals(getResources().getString(R.string.DELETE))) {
                // The image is detached through controller and dropped from the adapter, then
                // saveItem writes the item's changed state.
                controller.deleteImageFromItem(galleryAdapter.getItem(info.position));
                galleryAdapter.remove(info.position);
                saveItem(null); 
            }
            // Returns true for every menu item, so selections never reach the default handling.
            return true;
        }

        /////////////////////////////////////////////////////////////////////////
        // RESULT HANDLING
        /////////////////////////////////////////////////////////////////////////

        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A null data intent means the camera gave nothing back. Otherwise generateImageFile
            // turns the result into a file, and a null file is skipped.
            if (requestCode == CAMERA_PIC_REQUEST) {
                if (data != null) {
                    Log.d(TAG, "onActivityResult received image and generating file");
                    File imgFile = controller.generateImageFile(data);

                    if (imgFile != null) {
                        Log.d(TAG, imgFile.getName() + " created");
                        // The item is saved with the new image before the gallery shows it. Both
                        // use the same URI, parsed from the file's absolute path.
                        saveItem(Uri.parse(imgFile.getAbsolutePath()));
                        galleryAdapter.add(Uri.parse(imgFile.getAbsolutePath()));
                    }
                } else {
                    Log.i(TAG, "no picture returned from camera");
                }
            } else if (requestCode == SCAN_BARCODE_REQUEST) {
                Log.d(TAG, "Handling 0");
                // The scanned text in SCAN_RESULT is only logged.
                if (resultCode == Activity.RESULT_OK) {
                    String contents = data.getStringExtra("SCAN_RESULT");
                    Log.d(TAG, contents);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.d(TAG, "RESULT_CANCELED");
                }
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            Log.i(TAG, "onPause Called - PAUSED!!!!!");
            // Every way of leaving this screen passes through here, so this is the point where
            // edits reach the database.
            saveItem(null);
        }

        @Override
        protected void onResume() {
            // The database is opened before super.onResume and again on each resume, matching the
            // close in onDestroy.
            controller.openDatabase();
            super.onResume();
        }

        @Override
        protected void onDestroy() {
            controller.closeDatabase();
            super.onDestroy();
        }
}
