/*
 * Tests the rooms screen opened from the home grid. It reads the list adapter as strings and works
 * the screen through row taps, the add dialog and the context-menu delete. Renaming keeps a room's
 * id, deleting a room also removes its items, and the list stays sorted. The room None opens no
 * dialog and cannot be deleted.
 */
package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.dalvevia.scrapbook.db.DataHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rooms screen: add, rename and delete, and the room None that stays. */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {

    private static List<String> rooms(RoomListActivity screen) {
        return Screens.rows(screen.<ListView>findViewById(R.id.listView1).getAdapter());
    }

    private static void tap(RoomListActivity screen, String room) {
        // The position is taken from the rows as shown, so the room must be listed, or indexOf
        // gives -1.
        int position = rooms(screen).indexOf(room);
        // The position is also passed as the row id.
        screen.<ListView>findViewById(R.id.listView1).performItemClick(null, position, position);
    }

    private static void delete(RoomListActivity screen, String room) {
        // Screens.delete wraps this info in a menu item titled Delete, as a long press would hand
        // it in.
        screen.onContextItemSelected(Screens.delete(
                new AdapterView.AdapterContextMenuInfo(null, rooms(screen).indexOf(room), 0)));
    }

    @Test
    public void addRenameAndDeleteRooms() {
        DataHelper db = Screens.db();
        // Sofa is put in Den so that deleting Den can be checked against its items.
        int sofa = Screens.seed(db, "Sofa", "Den", "Furniture", 10, new Date());
        Main main = Screens.home().get();
        RoomListActivity screen = Screens.open(Screens.tap(main, HomeScreenIconIndex.ROOMS),
                RoomListActivity.class).get();
        // The ten seeded rooms appear sorted by name, with None among them.
        assertEquals(Arrays.asList("Bathroom", "Bedroom", "Den", "Dining Room", "Family Room", "Garage", "Kitchen",
                "Living Room", "Miscellaneous", "None"), rooms(screen));

        screen.findViewById(R.id.newRoom).performClick();
        Screens.enterInDialog("Attic");
        // Attic sorts before Bathroom, so it lands at index 0.
        assertEquals("Attic", rooms(screen).get(0));

        // The id is taken before the rename, to show that the rename updates this row rather than
        // adding a new one.
        int garage = db.retrieveRoom("Garage").getId();
        tap(screen, "Garage");
        // Tapping a room opens the dialog with its current label filled in.
        assertEquals("Garage", ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.editTextValueToAdd)
                .getText().toString());
        Screens.enterInDialog("Workshop");
        // Workshop sorts last, after None.
        assertEquals(Arrays.asList("Attic", "Bathroom", "Bedroom", "Den", "Dining Room", "Family Room", "Kitchen",
                "Living Room", "Miscellaneous", "None", "Workshop"), rooms(screen));
        assertNull(db.retrieveRoom("Garage"));
        assertEquals(garage, db.retrieveRoom("Workshop").getId().intValue());

        delete(screen, "Den");
        assertEquals(-1, rooms(screen).indexOf("Den"));
        assertNull(db.retrieveRoom("Den"));
        assertNull(db.retrieveItem(sofa));
        // Ten rooms remain: the ten seeded, plus Attic, minus Den.
        assertEquals(10, db.retrieveRooms().size());
    }

    @Test
    public void roomNoneCannotBeRenamedOrDeleted() {
        Main main = Screens.home().get();
        RoomListActivity screen = Screens.open(Screens.tap(main, HomeScreenIconIndex.ROOMS),
                RoomListActivity.class).get();
        // The latest dialog is noted first, because a tap on None must not open a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(screen, "None");
        assertSame(before, ShadowDialog.getLatestDialog());

        delete(screen, "None");
        assertEquals("Cannot delete room None", ShadowToast.getTextOfLatestToast());
        // None stays at index 9, the last of the ten rooms.
        assertEquals("None", rooms(screen).get(9));
        assertEquals("None", Screens.db().retrieveRoom("None").getLabel());
    }
}
