/*
 * Exercises the start-up agreement dialog, the home grid's six icons, the More Info page and the
 * shared Home menu item. The agreement tests need acceptance to persist between two separately
 * built home activities. The menu check is reused on two screens that share the same options menu.
 */
package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.dalvevia.scrapbook.controller.PreparednessController;
import org.dalvevia.scrapbook.preparedness.Tip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The agreement, the home screen's icons, the More Info page and the options menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void agreementAcceptedOnceIsNotShownAgain() {
        Main first = Robolectric.buildActivity(Main.class).setup().get();
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(eula.isShowing());
        assertEquals(first.getString(R.string.eula_accept), eula.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(first.getString(R.string.eula_refuse), eula.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // The dialog must not be cancellable, so back cannot dismiss it without a choice.
        assertFalse(shadowOf(eula).isCancelable());
        Screens.press(eula, AlertDialog.BUTTON_POSITIVE);

        Main second = Robolectric.buildActivity(Main.class).setup().get();
        // The latest dialog is still the first one, which shows that the second launch opened none
        // because acceptance was stored.
        assertSame(eula, ShadowAlertDialog.getLatestAlertDialog());
        // Accepting must finish neither activity, because only refusal closes the screen.
        assertFalse(first.isFinishing() || second.isFinishing());
    }

    @Test
    public void agreementRefusedClosesHome() {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Screens.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachHomeIconOpensItsScreen() {
        Main main = Screens.home().get();
        // Six icons, one for each index tapped below; each tap yields the intent the home screen
        // started.
        assertEquals(6, Screens.grid(main).getAdapter().getCount());

        Intent add = Screens.tap(main, HomeScreenIconIndex.ADD_ITEM);
        assertEquals(ItemActivity.class.getName(), add.getComponent().getClassName());
        // Add Item receives its origin through an extra keyed by a string resource, and the form
        // passes that extra on when it saves and adds again.
        assertEquals(ItemActivity.FROM_HOME, add.getStringExtra(main.getString(R.string.WHERE_FROM)));
        assertEquals(ItemInventoryTabActivity.class.getName(),
                Screens.tap(main, HomeScreenIconIndex.ITEM_LIST).getComponent().getClassName());
        assertEquals(RoomListActivity.class.getName(),
                Screens.tap(main, HomeScreenIconIndex.ROOMS).getComponent().getClassName());
        assertEquals(ExportReportActivity.class.getName(),
                Screens.tap(main, HomeScreenIconIndex.EXPORT_REPORT).getComponent().getClassName());
        assertEquals(PreparednessActivity.class.getName(),
                Screens.tap(main, HomeScreenIconIndex.GET_TIPS).getComponent().getClassName());
        // More Info leaves the app: its intent is a VIEW on a web address instead of a named
        // class.
        Intent moreInfo = Screens.tap(main, HomeScreenIconIndex.MORE_INFO);
        assertEquals(Intent.ACTION_VIEW, moreInfo.getAction());
        assertEquals("http://home.consumer-guide.example", moreInfo.getDataString());
    }

    @Test
    public void moreInfoShowsTitleTextAndLink() {
        MoreInfoActivity info = Robolectric.buildActivity(MoreInfoActivity.class).setup().get();
        assertEquals("Homeowners and renters: It pays to know your stuff",
                info.<TextView>findViewById(R.id.descriptionTitle).getText().toString());
        assertTrue(info.<TextView>findViewById(R.id.descriptionText).getText().toString()
                .startsWith("Whether it"));
        TextView link = info.findViewById(R.id.disasterLink);
        assertEquals("What You Can Do Now: Under Threat of a Natural Disaster", link.getText().toString());
        // The link text carries a URLSpan, and it also needs a movement method, or the span would
        // not react to taps.
        assertEquals("http://www.consumer-guide.example/disaster_preparedness.htm",
                ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].getURL());
        assertTrue(link.getMovementMethod() != null);
    }

    @Test
    public void optionsMenuHomeOpensHomeScreen() {
        assertHomeItemOpensMain(Robolectric.buildActivity(MoreInfoActivity.class).setup().get());

        // A one-tip list is written to the tips file first, so the tips screen is built with known
        // cached content.
        List<Tip> cached = Arrays.asList(new Tip("Water", "Store water."));
        new PreparednessController().writeTipsToFile(cached);
        ActivityController<PreparednessActivity> tips = Robolectric.buildActivity(PreparednessActivity.class).setup();
        assertHomeItemOpensMain(tips.get());
    }

    private static void assertHomeItemOpensMain(Activity screen) {
        // Builds a standalone menu and calls both callbacks directly, as the framework does when
        // the menu opens and the item is tapped; both must return true for the item to count as
        // handled.
        Menu menu = new RoboMenu(screen);
        assertTrue(screen.onCreateOptionsMenu(menu));
        MenuItem home = menu.findItem(R.id.go_home);
        assertEquals(screen.getString(R.string.HOME), home.getTitle().toString());
        assertTrue(screen.onOptionsItemSelected(home));
        // Only the class of the started intent is checked: Home must start Main.
        assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
