package org.dalvevia.scrapbook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The licence agreement, shown until the user accepts it. Accepting is remembered in the app's
 * preferences; refusing closes the activity that asked for it.
 */
public class Eula {
	private static final String TAG = "Eula";
	private static final String ASSET_EULA = "EULA";
	private static final String PREFERENCES_EULA = "eula";
	private static final String PREFERENCE_EULA_ACCEPTED = "eula.accepted";

	/**
	 * Shows the agreement in a dialog that cannot be cancelled, unless it was accepted before.
	 */
	public static void show(final Activity activity) {
		final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA, Activity.MODE_PRIVATE);
		if (preferences.getBoolean(PREFERENCE_EULA_ACCEPTED, false)) {
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.eula_title);
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				preferences.edit().putBoolean(PREFERENCE_EULA_ACCEPTED, true).commit();
			}
		});
		builder.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		builder.setMessage(readEula(activity));
		builder.create().show();
	}

	private static String readEula(Activity activity) {
		try (InputStream in = activity.getAssets().open(ASSET_EULA);
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return scanner.hasNext() ? scanner.next() : "";
		} catch (IOException e) {
			Log.e(TAG, "Unable to read " + ASSET_EULA + ": " + e.getMessage());
			return "";
		}
	}
}
