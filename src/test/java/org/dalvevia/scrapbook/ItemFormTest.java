/*
 * Drives the item form opened from the home grid and checks what it stored by reading the database
 * afterwards. Forms are chained: save-and-add starts a new form that carries the same origin, each
 * earlier form is paused and stopped, and a plain save returns home. Other tests cover cents-style
 * price entry in two locales, the add-room and add-category dialogs with blank and duplicate
 * names, the date picker, and a camera photo from capture to deletion.
 */
package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.Spinner;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.dalvevia.scrapbook.db.DataHelper;
import org.dalvevia.scrapbook.model.Item;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The item form opened from home: adding items, rooms and categories, the date and photos. */
@RunWith(RobolectricTestRunner.class)
public class ItemFormTest {

    /**
     * Opens the form from the Add Item icon, so it carries the from-home extra.
     */
    private static ActivityController<ItemActivity> openForm() {
        Main main = Screens.home().get();
        return Screens.open(Screens.tap(main, HomeScreenIconIndex.ADD_ITEM), ItemActivity.class);
    }

    /**
     * Selects by label, because positions shift as entries are added (a new Attic lands at
     * position 0 below); it fails with the missing label in the message.
     */
    private static void select(Spinner spinner, String label) {
        int position = Screens.rows(spinner.getAdapter()).indexOf(label);
        assertTrue("no " + label, position >= 0);
        spinner.setSelection(position);
    }

    private static void fill(ItemActivity form, String name, String room, String category, String price,
            String serial, String brand) {
        form.<EditText>findViewById(R.id.itemName).setText(name);
        select(form.findViewById(R.id.roomSpinner), room);
        select(form.findViewById(R.id.categorySpinner), category);
        form.<EditText>findViewById(R.id.purchasePriceEditText).setText(price);
        form.<EditText>findViewById(R.id.serialEditText).setText(serial);
        form.<EditText>findViewById(R.id.brandEditText).setText(brand);
    }

    private static String text(Activity screen, int id) {
        return screen.<EditText>findViewById(id).getText().toString();
    }

    private static String selected(Activity screen, int spinnerId) {
        return screen.<Spinner>findViewById(spinnerId).getSelectedItem().toString();
    }

    @Test
    public void addsItemsAndReturnsWhereItCameFrom() {
        ActivityController<ItemActivity> first = openForm();
        ItemActivity form = first.get();
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        // A new form defaults to room None, category Uncategorized and today's date.
        assertEquals("None", selected(form, R.id.roomSpinner));
        assertEquals("Uncategorized", selected(form, R.id.categorySpinner));
        assertEquals(today, text(form, R.id.purchaseDateTextView));

        fill(form, "Television", "Den", "Electronics", "1250", "SN-1", "Acme");
        // Digits are read as cents: typing 1250 shows $12.50, and 99999 below is stored as 999.99.
        assertEquals("$12.50", text(form, R.id.purchasePriceEditText));
        // Save-and-add starts a new form that keeps the from-home origin and has no item id, so
        // the next form is a blank add.
        form.findViewById(R.id.saveAndAddItem).performClick();
        Intent again = shadowOf(form).getNextStartedActivity();
        assertEquals(ItemActivity.FROM_HOME, again.getStringExtra(form.getString(R.string.WHERE_FROM)));
        assertFalse(again.hasExtra(form.getString(R.string.ITEM_ID)));
        first.pause().stop();

        ActivityController<ItemActivity> second = Screens.open(again, ItemActivity.class);
        fill(second.get(), "Sofa", "Living Room", "Furniture", "99999", "SN-2", "Comfy");
        second.get().findViewById(R.id.saveAndAddItem).performClick();
        again = shadowOf(second.get()).getNextStartedActivity();
        second.pause().stop();

        ActivityController<ItemActivity> third = Screens.open(again, ItemActivity.class);
        // A name of only spaces, an empty serial and brand, and a price of 5 typed as cents, which
        // is 0.05.
        fill(third.get(), "  ", "Garage", "Uncategorized", "5", "", "");
        // A plain save on a form that came from home goes back to Main.
        third.get().findViewById(R.id.saveItemButton).performClick();
        assertEquals(Main.class.getName(),
                shadowOf(third.get()).getNextStartedActivity().getComponent().getClassName());
        third.pause().stop();

        List<Item> items = Screens.db().retrieveAllItems(null);
        // Items come back as Sofa, Television, then the blank one, which is not the order they
        // were entered in.
        assertEquals(3, items.size());
        Item sofa = items.get(0);
        assertEquals("Sofa", sofa.getLabel());
        assertEquals("Living Room", sofa.getRoom().getLabel());
        assertEquals("Furniture", sofa.getCategory().getLabel());
        assertEquals(999.99, sofa.getPurchasePrice(), 0.0);
        assertEquals("SN-2", sofa.getSerial());
        assertEquals("Comfy", sofa.getBrand());
        Item tv = items.get(1);
        assertEquals("Television", tv.getLabel());
        assertEquals("Den", tv.getRoom().getLabel());
        assertEquals("Electronics", tv.getCategory().getLabel());
        assertEquals(12.5, tv.getPurchasePrice(), 0.0);
        assertEquals(today, new SimpleDateFormat("MM/dd/yyyy").format(tv.getPurchaseDate()));
        assertEquals("SN-1", tv.getSerial());
        assertEquals("Acme", tv.getBrand());
        Item unnamed = items.get(2);
        // A name of only spaces is stored under the default label.
        assertEquals("Unidentified Item", unnamed.getLabel());
        assertEquals("Garage", unnamed.getRoom().getLabel());
        assertEquals(0.05, unnamed.getPurchasePrice(), 0.0);
    }

    @Test
    public void priceFieldKeepsStoredCentsAndTakesTypingInAEuroLocale() {
        int id = Screens.seed(Screens.db(), "Mug", "Kitchen", "Uncategorized", 12.3, new Date());
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ItemActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.ITEM_ID), id);
        ActivityController<ItemActivity> stored = Robolectric.buildActivity(ItemActivity.class, edit).setup();
        // A stored 12.3 shows as $12.30, and pausing without typing writes back exactly 12.3, so
        // the formatted text round-trips.
        assertEquals("$12.30", text(stored.get(), R.id.purchasePriceEditText));
        stored.pause();
        assertEquals(12.3, Screens.db().retrieveItem(id).getPurchasePrice(), 0.0);

        // The default locale is switched and restored in finally, so other tests keep dollar
        // formatting.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            ActivityController<ItemActivity> form = openForm();
            form.get().<EditText>findViewById(R.id.itemName).setText("Kettle");
            EditText price = form.get().findViewById(R.id.purchasePriceEditText);
            price.setText("1250");
            // German formatting uses a decimal comma and a no-break space before the euro sign.
            // Appending 5 shifts the digits left, 1250 then 5 giving 125,05, stored as 125.05.
            assertEquals("12,50\u00a0\u20ac", price.getText().toString());
            price.append("5");
            assertEquals("125,05\u00a0\u20ac", price.getText().toString());
            form.pause();
            assertEquals(125.05, Screens.db().retrieveAllItems(null).get(0).getPurchasePrice(), 0.0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void addDialogsInsertAndSelectRoomsAndCategories() {
        ItemActivity form = openForm().get();
        DataHelper db = Screens.db();
        // The counts are taken first, so each later check is relative to whatever the database
        // starts with.
        int rooms = db.retrieveRooms().size();
        int categories = db.retrieveCategories().size();

        form.findViewById(R.id.addRoom).performClick();
        Screens.enterInDialog("Attic");
        assertEquals("Attic", selected(form, R.id.roomSpinner));
        assertEquals("Attic", form.<Spinner>findViewById(R.id.roomSpinner).getAdapter().getItem(0).toString());
        assertEquals(rooms + 1, db.retrieveRooms().size());

        form.findViewById(R.id.addRoom).performClick();
        // Blank input adds nothing and keeps the current selection.
        Screens.enterInDialog("   ");
        assertEquals("Attic", selected(form, R.id.roomSpinner));
        form.findViewById(R.id.addRoom).performClick();
        // A name matching an existing room in another case selects Kitchen instead of inserting a
        // duplicate, so both the database and the spinner grow only by Attic.
        Screens.enterInDialog("kitchen");
        assertEquals("Kitchen", selected(form, R.id.roomSpinner));
        assertEquals(rooms + 1, db.retrieveRooms().size());
        assertEquals(rooms + 1, form.<Spinner>findViewById(R.id.roomSpinner).getAdapter().getCount());

        form.findViewById(R.id.addCategory).performClick();
        Screens.enterInDialog("Tools");
        assertEquals("Tools", selected(form, R.id.categorySpinner));
        form.findViewById(R.id.addCategory).performClick();
        Screens.enterInDialog("");
        form.findViewById(R.id.addCategory).performClick();
        // Categories follow the same rules: empty input is ignored and JEWELRY selects the
        // existing Jewelry, so only Tools is new.
        Screens.enterInDialog("JEWELRY");
        assertEquals("Jewelry", selected(form, R.id.categorySpinner));
        assertEquals(categories + 1, db.retrieveCategories().size());
        assertEquals(categories + 1, form.<Spinner>findViewById(R.id.categorySpinner).getAdapter().getCount());
    }

    @Test
    public void dateDialogSetsPurchaseDate() {
        ActivityController<ItemActivity> controller = openForm();
        ItemActivity form = controller.get();
        form.findViewById(R.id.pickDate).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picker months are zero-based, so 0 is January and the field shows 01/15/2020.
        dialog.updateDate(2020, 0, 15);
        Screens.press(dialog, DatePickerDialog.BUTTON_POSITIVE);
        assertEquals("01/15/2020", text(form, R.id.purchaseDateTextView));

        form.<EditText>findViewById(R.id.itemName).setText("Clock");
        controller.pause();
        // After the pause, the stored item carries the picked date, not today's.
        Date saved = Screens.db().retrieveAllItems(null).get(0).getPurchaseDate();
        assertEquals("01/15/2020", new SimpleDateFormat("MM/dd/yyyy").format(saved));
    }

    @Test
    public void cameraPhotoIsSavedShownAndDeleted() throws Exception {
        ItemActivity form = openForm().get();
        form.<EditText>findViewById(R.id.itemName).setText("Painting");
        form.findViewById(R.id.addImage).performClick();
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());

        // The camera reply is an 8x8 bitmap under the data extra.
        Intent picture = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, picture);

        Gallery gallery = form.findViewById(R.id.itemGallery);
        assertEquals(1, gallery.getAdapter().getCount());
        File photo = new File(((Uri) gallery.getAdapter().getItem(0)).getPath());
        assertEquals(
                org.dalvevia.scrapbook.controller.ApplicationExternalFileController.getFileSaveLocation(),
                photo.getParentFile());
        try (FileInputStream in = new FileInputStream(photo)) {
            // The bytes 0xFF 0xD8 open every JPEG, so the bitmap was written to the file as JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The item is already stored once the photo comes back, with the photo's path among its
        // image Uris.
        Item saved = Screens.db().retrieveAllItems(null).get(0);
        assertEquals("Painting", saved.getLabel());
        assertEquals(photo.getPath(),
                Screens.db().retrieveItem(saved.getId()).getItemImageUris().get(0).getPath());

        // Tapping a photo opens a chooser that wraps a VIEW intent on the same file.
        gallery.performItemClick(null, 0, 0);
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(photo.getPath(), view.getData().getPath());

        // A context-menu delete at position 0 removes the file, the gallery row and the stored
        // Uri.
        form.onContextItemSelected(Screens.delete(new AdapterView.AdapterContextMenuInfo(null, 0, 0)));
        assertFalse(photo.exists());
        assertEquals(0, gallery.getAdapter().getCount());
        assertTrue(Screens.db().retrieveItem(saved.getId()).getItemImageUris().isEmpty());
    }
}
