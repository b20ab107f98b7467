/*
 * Drives the item inventory screens in Robolectric against four items seeded before each test,
 * spread over three rooms and three categories. openTab goes home, taps the item-list icon, reads
 * the tab's content Intent from the TabHost shadow and builds that activity. It then runs the main
 * looper until the list stops showing its loading group. groups and tapChild read and click the
 * expandable list through its adapter. The tests check the grouping order, opening an item by a
 * tap, deleting through the context menu, and editing an item so that the view refreshes when it
 * resumes.
 */
package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.db.DataHelper;
import org.dalvevia.scrapbook.model.Item;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The item list's two tabs, and the item view that a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class ItemListTest {
    /**
     * Id of the seeded "lamp" row, compared with the Intent extra and with database look-ups after
     * the delete and the edit.
     */
    private int lampId;

    @Before
    public void seed() throws Exception {
        // Screens.db builds a DataHelper on the running application, so these rows land in the
        // database that the screens read.
        DataHelper db = Screens.db();
        SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy");
        // The price 1234.5 and this date come back in the item view as "$1,234.5" and
        // "03/04/2010", which the edit test checks.
        lampId = Screens.seed(db, "lamp", "Den", "Furniture", 1234.5, date.parse("03/04/2010"));
        Screens.seed(db, "Radio", "Kitchen", "Electronics", 20, date.parse("01/01/2011"));
        Screens.seed(db, "Armchair", "Den", "Furniture", 300, date.parse("01/01/2012"));
        Screens.seed(db, "Ring", "Bedroom", "Jewelry", 800, date.parse("01/01/2013"));
    }

    /** Opens the item list from home and starts the tab's activity from the Intent it holds. */
    private static <T extends ItemInventoryActivity> ActivityController<T> openTab(int tag, Class<T> screen)
            throws InterruptedException {
        // Screens.home accepts the agreement dialog when it shows, so the home grid can take the
        // tap.
        Main main = Screens.home().get();
        ItemInventoryTabActivity tabs = Screens.open(Screens.tap(main, HomeScreenIconIndex.ITEM_LIST),
                ItemInventoryTabActivity.class).get();
        // The tab spec is found by the tag text that the resource holds, and its content Intent
        // names the activity that the tab hosts.
        TabHost.TabSpec spec = shadowOf(tabs.getTabHost()).getSpecByTag(tabs.getString(tag));
        ActivityController<T> list = Screens.open(shadowOf(spec).getContentAsIntent(), screen);
        // The list loads off the main thread, and until it finishes the first group reads "LOADING
        // ...". Waiting for that to change puts the real groups in place before any assertion;
        // idleUntil fails with "timed out" after 200 rounds of 25 ms.
        Screens.idleUntil(() -> !"LOADING ...".equals(group(list.get(), 0)));
        return list;
    }

    private static ExpandableListView listView(ItemInventoryActivity list) {
        return list.findViewById(list.getListViewId());
    }

    private static String group(ItemInventoryActivity list, int group) {
        // Each group is a map, and its NAME entry holds the heading that the list shows.
        return ((Map<?, ?>) listView(list).getExpandableListAdapter().getGroup(group)).get("NAME").toString();
    }

    /** Each group as its name followed by its items' labels. */
    private static List<List<String>> groups(ItemInventoryActivity list) {
        ExpandableListAdapter adapter = listView(list).getExpandableListAdapter();
        List<List<String>> groups = new ArrayList<List<String>>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            List<String> row = new ArrayList<String>(Arrays.asList(group(list, g)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                row.add(((Map<?, ?>) adapter.getChild(g, c)).get("ITEM").toString());
            }
            groups.add(row);
        }
        return groups;
    }

    private static void tapChild(ItemInventoryActivity list, int group, int child) {
        ExpandableListView view = listView(list);
        // The group is expanded first because the children of a collapsed group have no flat list
        // position to click.
        view.expandGroup(group);
        // The flat position reaches the activity's child-click handling the same way a real tap on
        // that row would.
        view.performItemClick(null,
                view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    @Test
    public void byRoomGroupsTapsAndDeletes() throws Exception {
        ItemInventoryByRoomActivity list = openTab(R.string.BY_ROOM, ItemInventoryByRoomActivity.class).get();
        // Rooms sort by name and items sort by label within a room, so Den holds Armchair before
        // lamp.
        assertEquals(Arrays.asList(Arrays.asList("Bedroom", "Ring"), Arrays.asList("Den", "Armchair", "lamp"),
                Arrays.asList("Kitchen", "Radio")), groups(list));

        // Group 1 is Den and child 1 is lamp, by the order asserted above.
        tapChild(list, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ItemViewActivity.class.getName(), open.getComponent().getClassName());
        // The extra's key is the ITEM_ID string resource, and the default 0 cannot match the
        // seeded id.
        assertEquals(lampId, open.getIntExtra(list.getString(R.string.ITEM_ID), 0));

        // The packed position (1, 1) is lamp again. Screens.delete returns a menu item titled with
        // the DELETE string whose getMenuInfo hands back this info.
        list.onContextItemSelected(Screens.delete(new ExpandableListView.ExpandableListContextMenuInfo(null,
                ExpandableListView.getPackedPositionForChild(1, 1), 0)));
        // Only Armchair is left in Den after the delete, and the row is also gone from the
        // database.
        assertEquals(Arrays.asList("Den", "Armchair"), groups(list).get(1));
        assertNull(Screens.db().retrieveItem(lampId));
    }

    @Test
    public void byCategoryGroupsInOrder() throws Exception {
        ItemInventoryByCategoryActivity list =
                openTab(R.string.BY_CATEGORY, ItemInventoryByCategoryActivity.class).get();
        // The same four items grouped by category instead, with Electronics first.
        assertEquals(Arrays.asList(Arrays.asList("Electronics", "Radio"),
                Arrays.asList("Furniture", "Armchair", "lamp"), Arrays.asList("Jewelry", "Ring")), groups(list));
    }

    @Test
    public void itemViewShowsFieldsAndEditChangesThem() throws Exception {
        ItemInventoryByRoomActivity list = openTab(R.string.BY_ROOM, ItemInventoryByRoomActivity.class).get();
        tapChild(list, 1, 1);
        ActivityController<ItemViewActivity> viewController = Screens.next(list, ItemViewActivity.class);
        ItemViewActivity view = viewController.get();
        // One slot for each view id below, filled in the same order.
        String[] shown = new String[7];
        int[] ids = { R.id.itemName, R.id.itemRoom, R.id.itemCategory, R.id.itemPurchaseDate,
                R.id.itemPurchasePrice, R.id.itemSerial, R.id.itemBrand };
        for (int i = 0; i < ids.length; i++) {
            shown[i] = view.<TextView>findViewById(ids[i]).getText().toString();
        }
        // The view shows the price without padding the cents, while the edit field checked below
        // reads "$1,234.50".
        assertEquals(Arrays.asList("lamp", "Den", "Furniture", "03/04/2010", "$1,234.5", "lamp-SN", "lamp brand"),
                Arrays.asList(shown));

        view.findViewById(R.id.itemEditButton).performClick();
        // Pausing the view, as Android does when another screen covers it, makes the later resume
        // run its refresh.
        viewController.pause();
        ActivityController<ItemActivity> edit = Screens.next(view, ItemActivity.class);
        assertEquals("$1,234.50", edit.get().<EditText>findViewById(R.id.purchasePriceEditText).getText().toString());
        edit.get().<EditText>findViewById(R.id.itemName).setText("Floor Lamp");
        // The field is cleared before typing, so it holds only "4500"; the saved price then reads
        // back as 45.0, checked at the end.
        edit.get().<EditText>findViewById(R.id.purchasePriceEditText).setText("");
        edit.get().<EditText>findViewById(R.id.purchasePriceEditText).setText("4500");
        edit.get().findViewById(R.id.saveItemButton).performClick();
        // Saving starts the tab activity, not the item view.
        assertEquals(ItemInventoryTabActivity.class.getName(),
                shadowOf(edit.get()).getNextStartedActivity().getComponent().getClassName());
        edit.pause().stop().destroy();

        // Resuming the view reloads the item, so the new label and price show without rebuilding
        // the activity.
        viewController.resume();
        assertEquals("Floor Lamp", view.<TextView>findViewById(R.id.itemName).getText().toString());
        assertEquals("$45", view.<TextView>findViewById(R.id.itemPurchasePrice).getText().toString());
        Item saved = Screens.db().retrieveItem(lampId);
        assertEquals("Floor Lamp", saved.getLabel());
        assertEquals(45.0, saved.getPurchasePrice(), 0.0);
    }
}
