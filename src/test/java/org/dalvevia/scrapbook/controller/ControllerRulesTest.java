/*
 * Robolectric tests of the rules that the controllers apply. They cover how a purchase price
 * parses, that a category look-up inserts an unknown label once, and that room groups are keyed by
 * exact label in sorted order. They also check that the tips cache file is read back only on the
 * day it was written.
 */
package org.dalvevia.scrapbook.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.db.DataHelper;
import org.dalvevia.scrapbook.db.DatabaseColumnNames;
import org.dalvevia.scrapbook.model.Item;
import org.dalvevia.scrapbook.preparedness.Tip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the controllers apply: price text, grouping of the item lists and the tips cache. */
@RunWith(RobolectricTestRunner.class)
public class ControllerRulesTest {

    @Test
    public void purchasePriceAcceptsOnlyThePriceForms() {
        ItemController controller = new ItemController(RuntimeEnvironment.getApplication());
        // Each accepted text maps to the price at the same index; an empty text and a lone "$"
        // both give 0.
        String[] accepted = { "$1,234.56", "1234.5", "0.99", ".5", "$12.50", "7", "", "$" };
        double[] prices = { 1234.56, 1234.5, 0.99, 0.5, 12.5, 7, 0, 0 };
        for (int i = 0; i < accepted.length; i++) {
            assertEquals(accepted[i], prices[i], controller.formatPurchasePrice(accepted[i]), 0.0);
        }
        // Each rejected form gives 0.0, and passing the text as the message names it in any
        // failure.
        for (String rejected : new String[] { "1,23", "01", "12.345", "12a", "$-5" }) {
            assertEquals(rejected, 0.0, controller.formatPurchasePrice(rejected), 0.0);
        }
    }

    @Test
    public void newCategoryLabelIsInsertedOnce() {
        ItemController controller = new ItemController(RuntimeEnvironment.getApplication());
        int categories = controller.retrieveCategories().size();
        // The first call inserts Tools and the second returns the same id, so the count of
        // categories grows by exactly one.
        Integer tools = controller.retrieveCategoryId("Tools");
        assertEquals(tools, controller.retrieveCategoryId("Tools"));
        assertEquals(categories + 1, controller.retrieveCategories().size());
    }

    @Test
    public void groupsFollowExactLabelsInSortedOrder() {
        DataHelper db = new DataHelper(RuntimeEnvironment.getApplication());
        // DEN is added as a room separate from the seeded Den.
        db.insertRoom("DEN");
        // Rooms are picked by exact label: retrieveRoom ignores case and would give "Den" for "DEN".
        for (String[] item : new String[][] { { "Vase", "Den" }, { "Stove", "Kitchen" }, { "Rug", "DEN" },
                { "Armchair", "Den" } }) {
            // findFirst().get() throws if no room has that exact label, so the test fails loudly
            // instead of filing the item under a different room.
            db.insertItem(new Item(null, "", db.retrieveCategory("Furniture"), item[0], new Date(), 1,
                    db.retrieveRooms().values().stream().filter(r -> r.getLabel().equals(item[1])).findFirst().get(),
                    ""));
        }
        Map<String, List<Item>> groups = new ItemInventoryController(RuntimeEnvironment.getApplication())
                .retrieveItemsSortedByColumnId(DatabaseColumnNames.ROOM_LABEL);
        // Den and DEN stay apart as keys, and the keys come in the order Den, DEN, Kitchen.
        assertEquals(Arrays.asList("Den", "DEN", "Kitchen"), new ArrayList<String>(groups.keySet()));
        assertEquals("Armchair", groups.get("Den").get(0).getLabel());
        // Within Den the items are sorted by label, so Armchair comes before Vase.
        assertEquals("Vase", groups.get("Den").get(1).getLabel());
        assertEquals("Rug", groups.get("DEN").get(0).getLabel());
        assertEquals(1, groups.get("Kitchen").size());
    }

    @Test
    public void tipsCacheIsReadOnlyOnTheDayItWasWritten() throws Exception {
        PreparednessController controller = new PreparednessController();
        // A round trip through the file keeps the order of the tips and both of their fields.
        controller.writeTipsToFile(Arrays.asList(new Tip("Water", "Store water."), new Tip("Radio", "Batteries.")));
        List<Tip> cached = controller.retrieveTipsFromFile();
        assertEquals("Water", cached.get(0).title());
        assertEquals("Batteries.", cached.get(1).description());
        assertEquals(2, cached.size());

        File file = new File(ApplicationExternalFileController.getFileSaveLocation(), "tips.txt");
        // The file is written by hand in the layout the reader expects: a timestamp as a long, a
        // count as an int, then the Tip objects.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            // A timestamp exactly one day back puts the cache on an earlier day.
            out.writeLong(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
            out.writeInt(1);
            out.writeObject(new Tip("Old", "Yesterday's tip."));
        }
        // A stale cache gives null, not an empty list.
        assertNull(controller.retrieveTipsFromFile());
        // Removed so that later tests start without a cache.
        file.delete();
    }
}
