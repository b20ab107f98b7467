/*
 * Drives the export screen from the home grid and checks its three outcomes. With items stored, it
 * offers a CSV in the app's save folder through a send chooser. With no active network, or with
 * the save folder replaced by a plain file, it shows a different toast for each case and goes
 * home.
 */
package org.dalvevia.scrapbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.dalvevia.scrapbook.controller.ApplicationExternalFileController;
import org.dalvevia.scrapbook.db.DataHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The export report: the CSV offered through a send chooser, or a toast and home. */
@RunWith(RobolectricTestRunner.class)
public class ExportReportTest {

    /**
     * Taps the export icon on the given home screen and opens the activity the tap asked for, so a
     * test can change device state on main before the export runs.
     */
    private static ExportReportActivity export(Main main) {
        return Screens.open(Screens.tap(main, HomeScreenIconIndex.EXPORT_REPORT), ExportReportActivity.class).get();
    }

    @Test
    public void reportIsOfferedThroughSendChooser() throws Exception {
        DataHelper db = Screens.db();
        SimpleDateFormat date = new SimpleDateFormat("MM/dd/yyyy");
        Screens.seed(db, "Radio", "Kitchen", "Electronics", 20, date.parse("01/02/2011"));
        Screens.seed(db, "lamp", "Den", "Furniture", 1234.5, date.parse("03/04/2010"));
        Screens.seed(db, "24\" TV", "Den", "Electronics", 5, date.parse("05/06/2012"));

        ExportReportActivity export = export(Screens.home().get());
        Intent chooser = shadowOf(export).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(export.getString(R.string.INVENTORY), send.getStringExtra(Intent.EXTRA_SUBJECT));
        File csv = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(ApplicationExternalFileController.getFileSaveLocation(), csv.getParentFile());
        // Every field is quoted, an embedded quote is doubled (24" TV becomes "24"" TV"), prices
        // keep two decimals (1234.5 as 1234.50, 20 as 20.00) and dates read MM/dd/yyyy.
        assertEquals(Arrays.asList(
                "\"Item\",\"Brand\",\"Purchase Date\",\"Purchase Price\",\"Serial Number\",\"Category\",\"Room\"",
                "\"24\"\" TV\",\"24\"\" TV brand\",\"05/06/2012\",\"5.00\",\"24\"\" TV-SN\",\"Electronics\",\"Den\"",
                "\"lamp\",\"lamp brand\",\"03/04/2010\",\"1234.50\",\"lamp-SN\",\"Furniture\",\"Den\"",
                "\"Radio\",\"Radio brand\",\"01/02/2011\",\"20.00\",\"Radio-SN\",\"Electronics\",\"Kitchen\""),
                Files.readAllLines(csv.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    public void noNetworkShowsToastAndGoesHome() {
        Main main = Screens.home().get();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the export finds no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Screens.assertToastAndHome(export(main),
                "Your device does not have an internet connection to export the report.");
    }

    @Test
    public void noWritableStorageShowsToastAndGoesHome() throws Exception {
        File folder = ApplicationExternalFileController.getFileSaveLocation();
        File aside = new File(folder.getParentFile(), "aside");
        // The real save folder is moved aside so a plain file can take its path, and the finally
        // block puts it back for later tests.
        assertTrue(folder.renameTo(aside));
        try {
            // A plain file where the folder should be: the app cannot write its files there.
            assertTrue(folder.createNewFile());
            Screens.assertToastAndHome(export(Screens.home().get()),
                    "An external SD card is required to be able to export the report.");
        } finally {
            // The placeholder file must be deleted before the folder can be renamed back onto its
            // path.
            folder.delete();
            aside.renameTo(folder);
        }
    }
}
