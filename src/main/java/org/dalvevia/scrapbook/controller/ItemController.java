package org.dalvevia.scrapbook.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dalvevia.scrapbook.model.Category;
import org.dalvevia.scrapbook.model.Item;
import org.dalvevia.scrapbook.model.Room;

public class ItemController extends InventoryController {
	private static final String TAG = "ItemController";

	public ItemController(Context context) {
		super(context);
	}

	/**
	 * this method will generate a file (populated with the bitmap passed us in
	 * the Intent). the filename is the current time in milliseconds with a
	 * .jpg extension
	 * 
	 * @param data
	 *            the data that is returned from the camera
	 * @return the generated image file, or null if it could not be written
	 */
	public File generateImageFile(Intent data) {
		// 100 is the highest JPEG quality setting, so compression loss is kept to a minimum.
		int quality = 100;
		// The name is the current time in milliseconds, e.g. 1234567890123.jpg. Two captures
		// within the same millisecond get the same name, and the second overwrites the first.
		String fileName = String.format("%d.jpg", System.currentTimeMillis());
		File imgFile = null;
		FileOutputStream fileOutputStream;
		BufferedOutputStream bos = null;
		Bitmap thumbnail;
		try {
			imgFile = new File(ApplicationExternalFileController
					.getFileSaveLocation().getAbsolutePath(), fileName);
			if (!imgFile.exists()) {
				Log.d(TAG, "creating file " + imgFile.getAbsolutePath());
				imgFile.createNewFile();
			} else {
				Log.d(TAG, imgFile.getAbsolutePath() + " exists");
			}

			// write the bitmap to the external storage
			fileOutputStream = new FileOutputStream(imgFile);

			bos = new BufferedOutputStream(fileOutputStream);
			// The "data" extra of a camera result holds a small thumbnail Bitmap, not the
			// full-size photo.
			thumbnail = (Bitmap) data.getExtras().get("data");
			thumbnail.compress(Bitmap.CompressFormat.JPEG, quality, bos);

			Log.d(TAG, "flushing and closing BufferedOutputStream");
			// Flushed before close so the buffered JPEG bytes reach the file.
			bos.flush();
			bos.close();
		} catch (FileNotFoundException e) {
			Log.e(TAG, e.getMessage());
			imgFile = null;
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
			imgFile = null;
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					Log.e(TAG, e.getMessage());
				}
			}
		}
		return imgFile;
	}

	/**
	 * Returns the list of images that exist on this sd card for the item
	 * 
	 * @param currentItemImageList
	 *            the list of item image uris
	 * @return a list of images that exist on this SD card, if the list is empty
	 *         there are no images on this card (or they have been deleted)
	 */
	public List<Uri> gatherImagesThatExistOnThisSDCard(
			List<Uri> currentItemImageList) {
		List<Uri> images = new ArrayList<Uri>();

		for (Uri uri : currentItemImageList) {
			File file = new File(uri.getPath());

			// Images that were deleted, or that live on another card, are dropped. The order of
			// the input list is kept.
			if (file.exists()) {
				images.add(uri);
			}
		}

		return images;
	}

	/**
	 * textual representation of a price, cleansed and parsed out to remove
	 * extraneous characters, such as the dollar symbol and commas
	 * 
	 * @param purchasePriceText
	 *            the text we originally had from the purchase price
	 * @return the price parsed to a double, if the text is empty or doesn't
	 *         match the price format or the device's currency format, 0.0 is
	 *         returned
	 */
	public double formatPurchasePrice(String purchasePriceText) {
		double price = 0.00;
		// Accepts an optional leading $, then one of: comma-grouped thousands such as "1,234.56",
		// plain digits such as "1234.5", a leading zero such as "0.99", or cents alone such as
		// ".5". Each form allows at most two decimals. The whole number part may be absent, so ""
		// and "$" also match. "1,23", "01" and "12.345" do not match and give 0.0. The text must
		// not be null, because matcher() throws on null.
		String regex = "^\\$?([1-9]{1}[0-9]{0,2}(\\,[0-9]{3})*(\\.[0-9]{0,2})?|[1-9]{1}[0-9]{0,}(\\.[0-9]{0,2})?|0(\\.[0-9]{0,2})?|(\\.[0-9]{1,2})?)$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(purchasePriceText);

		if (m.matches()) {
			// replace parts of the price (the dollar sign, commas)
			String newPrice = purchasePriceText.replaceAll("\\$", "");
			newPrice = newPrice.replaceAll(",", "");

			// parse and return the new price
			if (!newPrice.equals("")) {
				// Skipped when only a "$" was entered, since stripping leaves nothing to parse.
				price = Double.parseDouble(newPrice);
			}
		} else {
			// Text as the price field shows it in another currency format, such as "12,50 €".
			try {
				price = NumberFormat.getCurrencyInstance().parse(purchasePriceText).doubleValue();
			} catch (ParseException e) {
				Log.d(TAG, e.getMessage());
			}
		}

		return price;
	}

	public void insertCategory(String categoryLabel) {
		getDataHelper().insertCategory(categoryLabel);
	}

	/**
	 * Inserts the new item, returns the new item id
	 * 
	 * @param item
	 *            the new item
	 * @param itemImageUri
	 *            the item image uri
	 * @return the row id of the newly added item
	 */
	public long insertItem(Item item, Uri itemImageUri) {
		return getDataHelper().insertItem(item, itemImageUri);
	}

	public void updateItem(Item item, Uri itemImageUri) {
		getDataHelper().updateItem(item, itemImageUri);
	}

	public Map<Integer, Category> retrieveCategories() {
		return getDataHelper().retrieveCategories();
	}

	/**
	 * Returns the item with the given itemId
	 * 
	 * @param itemId
	 *            the item id
	 * @return the item
	 */
	public Item retrieveItem(int itemId) {
		return getDataHelper().retrieveItem(itemId);
	}

	/**
	 * Returns the rooms the inventory controller knows about
	 * 
	 * @return a map of internal id (primary key) to the {@link Room} object
	 */
	public Map<Integer, Room> retrieveRooms() {
		return getDataHelper().retrieveRooms();
	}

	public Category retrieveCategory(String categoryLabel) {
		return getDataHelper().retrieveCategory(categoryLabel);
	}

	public Integer retrieveCategoryId(String categoryText) {
		Integer categoryId = getSelectedCategoryId(categoryText);

		if (categoryId == null && categoryText != null
				&& categoryText.length() > 0) {
			// A non-empty label with no exact match is inserted as a new category, and its long
			// row id is narrowed to int. Null or empty text returns null. The new category joins
			// the cached map, so the same label is found next time.
			categoryId = (int) getDataHelper().insertCategory(categoryText);
			getCategories().put(categoryId, new Category(categoryId, categoryText));
		}

		return categoryId;
	}

	private Integer getSelectedCategoryId(String categoryText) {
		Integer selectedCategoryId = null;

		if (categoryText != null && categoryText.length() > 0) {
			Iterator<Category> iterator = getCategories().values().iterator();
			while (iterator.hasNext()) {
				Category category = iterator.next();
				// An exact, case-sensitive match, unlike the comparators. The first match
				// wins.
				if (category.getLabel().equals(categoryText)) {
					selectedCategoryId = category.getId();

					break;
				}
			}
		}
		return selectedCategoryId;
	}

	/**
	 * Deletes the image entry from the sqlite database and removes it from the
	 * sd card .
	 * 
	 * @param imageUri
	 *            the uri of the image to delete from the file system
	 * @return true if operation completed successfully
	 */
	public boolean deleteImageFromItem(Uri imageUri) {
		boolean completed = false;

		Log.d(TAG, "deleting db record " + imageUri.getPath());
		// The database record is removed before the file is checked. A false return therefore
		// means only that the file was missing; the record is gone either way.
		getDataHelper().deleteItemImage(imageUri);
		Log.d(TAG, "record deleted");

		File imgFile = new File(imageUri.getPath());

		Log.d(TAG, "deleting file " + imageUri.getPath());
		if (imgFile.exists() && imgFile.isFile()) {
			deleteFile(imgFile);

			// Toast has to be shown from a thread with a Looper, normally the UI thread.
			Toast.makeText(getContext(), "image deleted, item saved",
					Toast.LENGTH_SHORT // duration
					).show();

			Log.d(TAG, imageUri.getPath() + " deleted file system");

			completed = true;
		} else {
			Log.e(TAG, "image file " + imageUri.getPath()
					+ " was not found or is not a file");
		}
		return completed;
	}

	private void deleteFile(File fileToBeDeleted) {
		if (fileToBeDeleted.exists() && fileToBeDeleted.isFile()) {
			Log.d(TAG, "deleting file " + fileToBeDeleted.getName());
			fileToBeDeleted.delete();
		} else {
			Log.e(TAG, fileToBeDeleted.getName()
					+ " does not exist or is not a file");
		}
	}
}
