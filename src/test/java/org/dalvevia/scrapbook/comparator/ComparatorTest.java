/*
 * Plain JUnit tests of the three comparators that order the lists. The attribute comparator orders
 * by label, ignoring case, with null elements last. The item comparators order by room or category
 * label ignoring case and then by the item's own label. Items without a room or category come
 * after those that have one, and null items come last.
 */
package org.dalvevia.scrapbook.comparator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.dalvevia.scrapbook.model.Category;
import org.dalvevia.scrapbook.model.InventoryAttribute;
import org.dalvevia.scrapbook.model.Item;
import org.dalvevia.scrapbook.model.Room;
import org.junit.Test;

/** The sort rules of the lists: nulls last, case ignored, ties broken by the item label. */
public class ComparatorTest {

    /**
     * Builds an item that carries only a label and, if given, a room or category with id 1; its
     * other fields are empty or zero.
     */
    private static Item item(String label, String room, String category) {
        return new Item(null, "", category == null ? null : new Category(1, category), label, null, 0,
                room == null ? null : new Room(1, room), "");
    }

    private static List<String> labels(List<? extends InventoryAttribute> sorted) {
        List<String> labels = new ArrayList<String>();
        for (InventoryAttribute attribute : sorted) {
            // A null element is kept as a null label, so the position of nulls shows in the
            // result.
            labels.add(attribute == null ? null : attribute.getLabel());
        }
        return labels;
    }

    @Test
    public void attributesSortIgnoringCaseWithNullsLast() {
        List<Room> rooms = new ArrayList<Room>(Arrays.asList(
                new Room(1, "kitchen"), null, new Room(2, "Attic"), new Room(3, "BEDROOM")));
        Collections.sort(rooms, new InventoryAttributeComparator<Room>());
        // Attic, BEDROOM and kitchen order as if all were in one case, and the null room goes
        // last.
        assertEquals(Arrays.asList("Attic", "BEDROOM", "kitchen", null), labels(rooms));
    }

    @Test
    public void itemsSortByRoomThenLabel() {
        List<Item> items = new ArrayList<Item>(Arrays.asList(item("Vase", "den", null), null,
                item("No room", null, null), item("rug", "Den", null), item("Stove", "Kitchen", null),
                item("Armchair", "DEN", null)));
        Collections.sort(items, new ItemRoomComparator());
        // den, Den and DEN count as one room, so labels decide among them: Armchair, rug, Vase.
        // Kitchen follows, then the item with no room, then the null item.
        assertEquals(Arrays.asList("Armchair", "rug", "Vase", "Stove", "No room", null), labels(items));

        Room den = new Room(1, "Den");
        // Both items share one Room, so only the label comparison can reorder them.
        List<Item> shared = Arrays.asList(new Item(null, "", null, "Vase", null, 0, den, ""),
                new Item(null, "", null, "Armchair", null, 0, den, ""));
        Collections.sort(shared, new ItemRoomComparator());
        assertEquals(Arrays.asList("Armchair", "Vase"), labels(shared));
    }

    @Test
    public void itemsSortByCategoryThenLabel() {
        List<Item> items = new ArrayList<Item>(Arrays.asList(item("ring", null, "jewelry"),
                item("No category", null, null), null, item("Radio", null, "Electronics"),
                item("Bracelet", null, "Jewelry")));
        Collections.sort(items, new ItemCategoryComparator());
        // Electronics comes before Jewelry in either case; within Jewelry, Bracelet precedes ring,
        // and the item with no category and then the null item come last.
        assertEquals(Arrays.asList("Radio", "Bracelet", "ring", "No category", null), labels(items));

        Category jewelry = new Category(1, "Jewelry");
        List<Item> shared = Arrays.asList(new Item(null, "", jewelry, "Ring", null, 0, null, ""),
                new Item(null, "", jewelry, "Bracelet", null, 0, null, ""));
        Collections.sort(shared, new ItemCategoryComparator());
        assertEquals(Arrays.asList("Bracelet", "Ring"), labels(shared));
    }
}
