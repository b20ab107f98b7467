package org.dalvevia.scrapbook.controller;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.R;
import org.dalvevia.scrapbook.db.DatabaseColumnNames;
import org.dalvevia.scrapbook.model.Item;
import org.dalvevia.scrapbook.model.Room;

/**
 * The exported report. This is responsible for generating a CSV file and
 * dumping the items to the file.
 */
public class ExportReportController extends InventoryController {
	/**
	 * short hand for quoting a data point
	 */
	private static final String CSV_QUOTE = "\"";
	/**
	 * short hand for the CSV approach to separate fields by a comma surrounded
	 * by quotes
	 */
	private static final String CSV_QUOTE_AND_COMMA = "\",\"";
	/**
	 * Constant for the mm/dd/yyyy format (used for the purchase date)
	 */
	private static final String MM_DD_YYYY = "MM/dd/yyyy";
	/**
	 * At least one integer digit, exactly two decimals, and no grouping: 5 gives "5.00" and 1234.5
	 * gives "1234.50".
	 */
	private static final String MONEY_FORMAT = "#0.00";
	/**
	 * the logging tag for debugging purposes
	 */
	private static final String TAG = ExportReportController.class.toString();

	/**
	 * Accepts the context for the export controller to load the data
	 * 
	 * @param context
	 *            the context
	 */
	public ExportReportController(Context context) {
		super(context);
	}

	/**
	 * Generates a CSV file that represents all of the items entered into the
	 * inventory
	 * 
	 * @return the generated CSV file, or null if the save location cannot be
	 *         written to
	 * @throws IOException
	 *             thrown if the file cannot be created
	 */
	public File generateCSVReportAttachment() throws IOException {
		/*
		 * determine data save location, now the application external files
		 * directory
		 */
		File root = null;
		// A failure here is only logged. root stays null, nothing is written and the method
		// returns null.
		try {
			root = ApplicationExternalFileController.getFileSaveLocation();
			Log.d(TAG, "file save location = " + root);
		} catch (IOException e) {
			Log.e(TAG, "problem getting file location", e);
		}

		File csvFile = null;
		// SimpleDateFormat is not thread-safe, so a new one is made for each report.
		SimpleDateFormat sdf = new SimpleDateFormat(MM_DD_YYYY);
		DecimalFormat df = new DecimalFormat(MONEY_FORMAT);
		// writing a csv file to the root directory
		if (root != null && root.canWrite()) {

			// createTempFile creates a file with a unique name inside root, e.g.
			// naic-scrapbook-inventory<digits>.csv. It therefore already exists, and the next step
			// deletes it and creates it again empty under the same name.
			csvFile = File.createTempFile("naic-scrapbook-inventory", ".csv",
					root);

			if (csvFile.exists()) {
				csvFile.delete();
				csvFile.createNewFile();
			}

			// writing to the file
			FileWriter fileWriter = new FileWriter(csvFile);

			// add in the header, and an endl
			fileWriter.write(getContext().getResources().getString(
					R.string.CSV_HEADER)
					+ "\n");

			// Rows come out grouped by room, in the iteration order of the returned map.
			Map<Integer, Room> rooms = getDataHelper().retrieveRooms();
			Log.d(TAG, "number of rooms = " + rooms.size());
			for (Room room : rooms.values()) {
				Log.d(TAG, "printing out items for room: " + room);

				// Within a room, items are ordered by the category id column.
				List<Item> items = getDataHelper().retrieveItems(room.getId(),
						DatabaseColumnNames.CATEGORY_ID);
				for (Item item : items) {
					// parse out and write the fields
					// the item label
					Log.d(TAG, "writing item: " + item.getDetailItemInfo());
					StringBuffer sb = new StringBuffer();
					// A row opens with one quote, separates fields with "," and closes with a
					// quote after the room, e.g.
					// "Lamp","Acme","01/02/2010","12.50","X1","Lighting","Den". A quote inside a
					// text value is doubled. The column order must match R.string.CSV_HEADER.
					sb.append(CSV_QUOTE + escapeQuotes(item.getLabel()) + CSV_QUOTE_AND_COMMA);
					// the item brand
					sb.append(escapeQuotes(item.getBrand()) + CSV_QUOTE_AND_COMMA);

					// the item purchase date
					sb.append(sdf.format(item.getPurchaseDate())
							+ CSV_QUOTE_AND_COMMA);

					// the item price
					sb.append(df.format(item.getPurchasePrice())
							+ CSV_QUOTE_AND_COMMA);

					// the item serial
					sb.append(escapeQuotes(item.getSerial()) + CSV_QUOTE_AND_COMMA);

					// the item category
					sb.append(escapeQuotes(item.getCategory().getLabel())
							+ CSV_QUOTE_AND_COMMA);

					// the item room
					sb.append(escapeQuotes(room.getLabel()) + CSV_QUOTE + "\n");

					Log.v(TAG, "item string for csv = " + sb.toString());

					fileWriter.write(sb.toString());

					Log.d(TAG, "item written");
				}
			}

			// flush pushes buffered text to the file before close.
			fileWriter.flush();
			fileWriter.close();

			Log.d(TAG, csvFile.getName() + " is located at "
					+ csvFile.getAbsolutePath());
		} else {
			Log.e(TAG, "cannot right to: " + root);
		}

		return csvFile;
	}

	/**
	 * Doubles each quote in a text value, so that it stays inside its CSV field
	 */
	private static String escapeQuotes(String value) {
		return String.valueOf(value).replace(CSV_QUOTE, CSV_QUOTE + CSV_QUOTE);
	}
}
