package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.dalvevia.scrapbook.db.DataHelper;
import org.dalvevia.scrapbook.model.Item;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper: moves between screens the way the app's own Intents do. */
final class Screens {
    private Screens() {
    }

    /** The home screen, with the agreement accepted through its dialog when it shows. */
    static ActivityController<Main> home() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ActivityController<Main> main = Robolectric.buildActivity(Main.class,
                new Intent(RuntimeEnvironment.getApplication(), Main.class)).setup();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        if (eula != null && eula != before) {
            press(eula, AlertDialog.BUTTON_POSITIVE);
        }
        return main;
    }

    /** Taps a dialog button; the dialog hands the click on through the main looper. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GridView grid(Main main) {
        return (GridView) ((LinearLayout) main.findViewById(R.id.gridViewLinearLayout)).getChildAt(0);
    }

    /** Taps a home icon and returns the Intent that it started. */
    static Intent tap(Main main, HomeScreenIconIndex icon) {
        grid(main).performItemClick(null, icon.getIndex(), icon.getIndex());
        return shadowOf(main).getNextStartedActivity();
    }

    /** Builds the screen that the activity started last, checking that it is of the given class. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        return open(shadowOf(from).getNextStartedActivity(), screen);
    }

    static <T extends Activity> ActivityController<T> open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The toast that the screen showed last, and the home screen that it opened after it. */
    static void assertToastAndHome(Activity screen, String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types into the latest Add dialog and taps its Save button. */
    static void enterInDialog(String text) {
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.editTextValueToAdd).setText(text);
        ShadowDialog.getLatestDialog().<Button>findViewById(R.id.buttonSave).performClick();
    }

    /** The Delete entry of a context menu, as a long press on the given row hands it in. */
    static MenuItem delete(final ContextMenu.ContextMenuInfo info) {
        MenuItem item = new RoboMenuItem() {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return info;
            }
        };
        return item.setTitle(RuntimeEnvironment.getApplication().getString(R.string.DELETE));
    }

    /** Runs the main looper until the condition holds, for work handed to AsyncTask. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The rows of a list or spinner, as the screen shows them. */
    static List<String> rows(Adapter adapter) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getItem(i).toString());
        }
        return rows;
    }

    static DataHelper db() {
        return new DataHelper(RuntimeEnvironment.getApplication());
    }

    /** Saves an item as the item screen would, in the given room and category. */
    static int seed(DataHelper db, String label, String room, String category, double price, Date date) {
        return (int) db.insertItem(new Item(null, label + " brand", db.retrieveCategory(category), label,
                date, price, db.retrieveRoom(room), label + "-SN"));
    }
}
