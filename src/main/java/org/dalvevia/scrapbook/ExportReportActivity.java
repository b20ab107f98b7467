/*
 * Builds a CSV report through ExportReportController and offers it in a send chooser. onCreate
 * needs three things in turn: a writable external save location, an active network and a generated
 * file that exists. Each failure shows a toast and returns to Main. When the chooser finishes,
 * onActivityResult also returns to Main, and onDestroy closes the controller's database.
 */
package org.dalvevia.scrapbook;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.dalvevia.scrapbook.controller.ApplicationExternalFileController;
import org.dalvevia.scrapbook.controller.ExportReportController;

public class ExportReportActivity extends Activity {
    private static final String TAG = ExportReportActivity.class.getName();
    private static final String NO_INTERNET_CONNECTION = "Your device does not have an internet connection to export the report.";
    private static final String SEND_YOUR_REPORT_WITH = "Send your report with:";
    private static final String SD_CARD_REQUIRED = "An external SD card is required to be able to export the report.";
    private ExportReportController controller;
    private File exportFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any check so that onDestroy can always close its database, whichever
        // branch onCreate takes.
        controller = new ExportReportController(this);

        try {
            // A false canWrite stops the export before any network check or file generation. An
            // IOException from the location lookup or from reading the file back gets the same SD
            // card message.
            if (ApplicationExternalFileController.getFileSaveLocation().canWrite()) {
                // check for internet connection
                ConnectivityManager connectivityManager = 
                    (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Only a null active network counts as offline; the network's connection state is
                // not examined.
                if (activeNetworkInfo != null) {
                    exportFile = controller.generateCSVReportAttachment();
                    // A null result and a path that is not a regular file both fall to the SD card
                    // message.
                    if (exportFile != null && exportFile.isFile()) {
                        Uri csvURI = Uri.fromFile(exportFile);
                        Log.d(TAG, "URI of " + exportFile + " is " + csvURI.toString());

                        Log.d(TAG, "getting contents of " + exportFile.getName());
                        // The file is read byte by byte, with each byte appended as one char. The
                        // contents go only to the verbose log; the send intent carries the URI,
                        // not this text.
                        FileInputStream fis = new FileInputStream(exportFile);
                        int character;
                        StringBuffer sb = new StringBuffer();
                        while((character = fis.read()) != -1) {
                            sb.append((char) character);
                        }
                        fis.close();
                        Log.v(TAG, "file contents \n" + sb.toString());

                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.INVENTORY));
                        sendIntent.putExtra(Intent.EXTRA_STREAM, csvURI);
                        sendIntent.setType("text/html");
                        // EMAIL_SENT links the chooser's result back to onActivityResult, which
                        // returns to Main whatever the result code is, including a cancel.
                        startActivityForResult(Intent.createChooser(sendIntent, SEND_YOUR_REPORT_WITH), EMAIL_SENT);
                    } else {
                        generateSDCardErrorMsg();
                    }
                } else {
                    Toast.makeText(this, NO_INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
                    startActivity(new Intent(this, Main.class));
                }
            } else {
                generateSDCardErrorMsg();
            }
        } catch (IOException e) {
            generateSDCardErrorMsg();
        }
    }

    private void generateSDCardErrorMsg() {
        Toast.makeText(this, SD_CARD_REQUIRED, Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, Main.class));
    }

    private static final int EMAIL_SENT = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == EMAIL_SENT) {
            startActivity(new Intent(this, Main.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, pairing with the controller created at the top of
        // onCreate.
        controller.closeDatabase();
        super.onDestroy();
    }
}
