package org.dalvevia.scrapbook.controller;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ApplicationExternalFileController {
	/**
	 * Resolves to <external storage>/Android/data/org.dalvevia.scrapbook/files. It is fixed once, when
	 * the class loads.
	 */
	private static final File APPLICATION_EXTERNAL_DATA_FOLDER = new File(
			Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + "Android" + File.separator + "data"
					+ File.separator + "org.dalvevia.scrapbook" + File.separator
					+ "files");
	/**
	 * A .nomedia file tells the Android media scanner to skip this folder, so item photos stay out
	 * of gallery apps.
	 */
	private static final File NO_MEDIA_FILE = new File(
			APPLICATION_EXTERNAL_DATA_FOLDER, ".nomedia");
	/**
	 * Not final. The one-argument constructor replaces it for every instance and for the static
	 * methods.
	 */
	private static String TAG = ApplicationExternalFileController.class
			.getName();

	/**
	 * Returns the file save location for this application on the external
	 * storage, creates any needed parent directories (such as Android/data) as
	 * well as the .nomedia file
	 * 
	 * @return the folder representing the directory we saved files at
	 * @throws IOException
	 *             if there was a problem creating the directory or the
	 *             .nomedia file
	 */
	public static File getFileSaveLocation() throws IOException {
		// Stays true when the folder already exists. Only a failed mkdirs makes it false.
		boolean created = true;
		if (!APPLICATION_EXTERNAL_DATA_FOLDER.exists()) {
			Log.d(TAG, APPLICATION_EXTERNAL_DATA_FOLDER.getAbsolutePath()
					+ " does not exist, creating");
			// mkdirs also creates any missing parents, such as Android/data.
			created = APPLICATION_EXTERNAL_DATA_FOLDER.mkdirs();
		}

		if (!created) {
			throw new IOException("Could not create Directory");
		}

		// Runs on every call, so a .nomedia file deleted from outside is recreated the next time a
		// location is requested.
		if (!createNoMediaFile()) {
			throw new IOException("Could not create "
					+ NO_MEDIA_FILE.getAbsolutePath());
		}

		return APPLICATION_EXTERNAL_DATA_FOLDER;
	}

	/**
	 * Creates the .nomedia file in the
	 * $EXTERNAL_STORAGE_MOUNTPOINT/Android/data/org.dalvevia.scrapbook/files
	 * directory
	 * 
	 * @return true if successful, false otherwise
	 * @throws IOException
	 *             if the file could not be created
	 */
	private static boolean createNoMediaFile() throws IOException {
		boolean created = true;
		if (!NO_MEDIA_FILE.exists()) {
			Log.i(TAG, NO_MEDIA_FILE.getAbsolutePath()
					+ " does not exist, creating...");
			created = NO_MEDIA_FILE.createNewFile();

			// createNewFile returns false when the file already exists. Both checks must pass
			// before this counts as success.
			if (created && NO_MEDIA_FILE.exists()) {
				Log.d(TAG, NO_MEDIA_FILE.getAbsolutePath() + " created");
			} else {
				created = false;
			}
		} else {
			Log.d(TAG, NO_MEDIA_FILE.getAbsolutePath() + " exists");
		}

		return created;
	}

	public ApplicationExternalFileController() {
		// default constructor
	}

	public ApplicationExternalFileController(String TAG) {
		ApplicationExternalFileController.TAG = TAG;
	}

	/**
	 * will delete all the files that are present in the list.
	 * 
	 * @param imageFiles
	 *            the files that we want to delete
	 */
	public void deleteFiles(ArrayList<File> imageFiles) {
		for (File file : imageFiles) {
			deleteFile(file);
		}
	}

	/**
	 * Delete a single file
	 * 
	 * @param itemImageUri
	 *            the file to delete
	 */
	public void deleteFile(Uri itemImageUri) {
		// Only the path part of the Uri is used. It must be a file-system path for the delete to
		// find anything.
		File fileToBeDeleted = new File(itemImageUri.getPath());

		deleteFile(fileToBeDeleted);
	}

	/**
	 * Delete a single file
	 * 
	 * @param fileToBeDeleted
	 *            the file to delete
	 */
	public void deleteFile(File fileToBeDeleted) {
		if (fileToBeDeleted.exists() && fileToBeDeleted.isFile()) {
			Log.d(TAG, "deleting file " + fileToBeDeleted.getName());
			// The result of delete() is ignored, so a failed delete is not reported.
			fileToBeDeleted.delete();
		} else {
			Log.e(TAG, fileToBeDeleted.getName()
					+ " does not exist or is not a file");
		}
	}
}
