/*
 * Follows a first launch of the app. It gets the launcher Intent that the package manager derives
 * from the manifest, builds that activity, and checks that the splash text carries a link that can
 * be tapped. It then taps Get Started to reach Main, accepts the agreement dialog and counts the
 * home grid's icons. The printed lines only echo what the screens show.
 */
package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its launcher does: the activity that the manifest declares, then Get Started,
 * the agreement and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void startShowsSplashAgreementAndHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The activity class comes from the launch Intent, so the test follows whichever activity
        // the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest declares a launcher activity", launch);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();

        TextView text = splash.findViewById(R.id.splashScreenText);
        System.out.println("Splash: " + text.getText());
        // URL spans exist only if the text was built with links, and the first span must point to
        // the expected site.
        URLSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class);
        assertEquals("http://www.insureuonline.org", links[0].getURL());
        // The movement method is what lets a tap on the span open the link.
        assertNotNull(text.getMovementMethod());

        splash.findViewById(R.id.getStartedImage).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Main.class.getName(), next.getComponent().getClassName());
        Main main = Robolectric.buildActivity(Main.class, next).setup().get();

        // The latest alert dialog is the agreement, which Main shows while it is set up.
        AlertDialog eula = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Agreement: " + shadowOf(eula).getTitle() + "\n" + shadowOf(eula).getMessage());
        assertEquals(main.getString(R.string.eula_title), shadowOf(eula).getTitle().toString());
        // Screens.press also idles the main looper, because the dialog delivers the click through
        // a handler; only after that is the dialog dismissed.
        Screens.press(eula, DialogInterface.BUTTON_POSITIVE);
        assertTrue(!eula.isShowing());

        LinearLayout layout = main.findViewById(R.id.gridViewLinearLayout);
        // The grid is the layout's first child, and its adapter holds one entry for each home
        // icon, six in all.
        GridView grid = (GridView) layout.getChildAt(0);
        System.out.println("Home icons: " + grid.getAdapter().getCount());
        assertEquals(6, grid.getAdapter().getCount());
        assertTrue(!main.isFinishing());
    }
}
