/*
 * Tests DataHelper against the database that Robolectric provides. The rooms and categories are
 * seeded and read back in label order, and look-ups ignore case and give null on a miss. Deleting
 * a room removes its items, and retrieveAllItems orders rows by the given column and then by
 * label. An item's image URIs are stored, read back in insertion order and deleted one at a time.
 */
package org.dalvevia.scrapbook.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.dalvevia.scrapbook.model.Category;
import org.dalvevia.scrapbook.model.InventoryAttribute;
import org.dalvevia.scrapbook.model.Item;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database: its seeded rows, look-ups, room deletion and item images. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    /**
     * Each test starts from the seeded rows only, which the empty check at the end of the image
     * test relies on.
     */
    private final DataHelper db = new DataHelper(RuntimeEnvironment.getApplication());

    private static List<String> labels(Iterable<? extends InventoryAttribute> attributes) {
        List<String> labels = new ArrayList<String>();
        for (InventoryAttribute attribute : attributes) {
            labels.add(attribute.getLabel());
        }
        return labels;
    }

    @Test
    public void seedsRoomsAndCategoriesAndFindsThemIgnoringCase() {
        // The rooms map's values come back in label order.
        assertEquals(Arrays.asList("Bathroom", "Bedroom", "Den", "Dining Room", "Family Room", "Garage", "Kitchen",
                "Living Room", "Miscellaneous", "None"), labels(db.retrieveRooms().values()));
        assertEquals(Arrays.asList("Electronics", "Furniture", "Jewelry", "Large Appliances", "Small Appliances",
                "Uncategorized"), labels(db.retrieveCategories().values()));
        assertEquals("Living Room", db.retrieveRoom("living room").getLabel());
        // Id 7 matches Kitchen's seventh place in the seeded order above.
        assertEquals(7, db.retrieveRoom("KITCHEN").getId().intValue());
        assertEquals("Jewelry", db.retrieveCategory("jewelry").getLabel());
        // A miss gives null instead of throwing.
        assertNull(db.retrieveRoom("Attic"));
        assertNull(db.retrieveCategory("Tools"));
    }

    @Test
    public void deleteRoomTakesItsItems() {
        Category furniture = db.retrieveCategory("Furniture");
        // insertItem returns the row id as a long, and it is cast to int for retrieveItem.
        long sofa = db.insertItem(new Item(null, "", furniture, "Sofa", new Date(), 1, db.retrieveRoom("Den"), ""));
        long bed = db.insertItem(new Item(null, "", furniture, "Bed", new Date(), 1, db.retrieveRoom("Bedroom"), ""));
        // Deleting Den takes Sofa with it, while Bed in Bedroom stays.
        db.deleteRoom(db.retrieveRoom("Den").getId());
        assertNull(db.retrieveRoom("Den"));
        assertNull(db.retrieveItem((int) sofa));
        assertEquals("Bed", db.retrieveItem((int) bed).getLabel());
    }

    @Test
    public void allItemsSortByTheGivenColumnThenLabel() {
        Category furniture = db.retrieveCategory("Furniture");
        // Bedroom comes before Den in the seeded order, so Bed sorts first; inside Den, the label
        // puts Armchair before sofa.
        for (String[] item : new String[][] { { "sofa", "Den" }, { "Bed", "Bedroom" }, { "Armchair", "Den" } }) {
            db.insertItem(new Item(null, "", furniture, item[0], new Date(), 1, db.retrieveRoom(item[1]), ""));
        }
        List<String> labels = new ArrayList<String>();
        for (Item item : db.retrieveAllItems(DatabaseColumnNames.ROOM_ID)) {
            labels.add(item.getLabel());
        }
        assertEquals(Arrays.asList("Bed", "Armchair", "sofa"), labels);
    }

    @Test
    public void itemImagesAreSavedReadBackAndDeleted() {
        Uri first = Uri.parse("/sdcard/files/1.jpg");
        Uri second = Uri.parse("/sdcard/files/2.jpg");
        // A fixed instant, so that the date read back can be compared exactly.
        Date bought = new Date(1262304000000L);
        // This form of insertItem stores the first image with the item, and insertImage adds the
        // second one afterwards.
        int id = (int) db.insertItem(new Item(null, "Acme", db.retrieveCategory("Electronics"), "Camera", bought,
                249.99, db.retrieveRoom("Den"), "C-1"), first);
        db.insertImage(id, second);

        Item camera = db.retrieveItem(id);
        assertEquals("Camera", camera.getLabel());
        assertEquals("Acme", camera.getBrand());
        assertEquals("Electronics", camera.getCategory().getLabel());
        assertEquals("Den", camera.getRoom().getLabel());
        assertEquals(bought, camera.getPurchaseDate());
        assertEquals(249.99, camera.getPurchasePrice(), 0.0);
        assertEquals("C-1", camera.getSerial());
        // Image URIs come back in the order they were added.
        assertEquals(Arrays.asList(first, second), camera.getItemImageUris());

        // Deleting by URI removes only that image, and the item keeps the other one.
        db.deleteItemImage(first);
        assertEquals(Arrays.asList(second), db.retrieveItem(id).getItemImageUris());
        db.deleteItem(id);
        assertNull(db.retrieveItem(id));
        // A null column is accepted here, and the list is empty once the only item is gone.
        assertTrue(db.retrieveAllItems(null).isEmpty());
    }
}
