/*
 * Shows one item read-only. onCreate reads ITEM_ID from the launching intent, loads the Item
 * through ItemController and fills the text views and an image gallery, and onResume loads it
 * again so edits made in ItemActivity appear. Tapping a gallery image opens it in a viewer picked
 * through a chooser. The edit button opens ItemActivity with the same id and the WHERE_FROM value
 * this screen was started with.
 */
package org.dalvevia.scrapbook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.dalvevia.scrapbook.adapter.GalleryAdapter;
import org.dalvevia.scrapbook.controller.ItemController;
import org.dalvevia.scrapbook.model.Item;

public class ItemViewActivity extends OptionsMenuActivity {

	private Bundle bundle;
	private GalleryAdapter galleryAdapter;
	private Item item;
	private Integer itemId;
	private ItemController controller;
	private Gallery gallery;
	private TextView itemName;
	private TextView room;
	private TextView category;
	private TextView purchaseDate;
	private TextView purchasePrice;
	private TextView serial;
	private TextView brand;  
	private Button editButton;

	private final String TAG = this.getClass().getName();
	/**
	 * The currency sign is replaced by the locale's currency symbol, and ".##" allows up to two
	 * fraction digits with no trailing zeros, so 1234.5 shows as the symbol followed by 1,234.5.
	 */
	private DecimalFormat priceFormatter = new DecimalFormat("\u00a4###,###,###.##");
	private SimpleDateFormat purchaseDateFormat = new SimpleDateFormat("MM/dd/yyyy");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "creating ItemView");
		controller = new ItemController(this);

		setContentView(R.layout.item_view);

		itemName = (TextView) findViewById(R.id.itemName);
		room = (TextView) findViewById(R.id.itemRoom);
		category = (TextView) findViewById(R.id.itemCategory);
		purchaseDate = (TextView) findViewById(R.id.itemPurchaseDate);
		purchasePrice = (TextView) findViewById(R.id.itemPurchasePrice);
		serial = (TextView) findViewById(R.id.itemSerial);
		brand = (TextView) findViewById(R.id.itemBrand);

		bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent.
		itemId = bundle.getInt(getResources().getString(R.string.ITEM_ID));
		item = controller.retrieveItem(itemId);

		gallery = (Gallery) findViewById(R.id.itemViewGallery);
		gallery.setSpacing(5);
		
		// The click listener is attached only when the item had image URIs at creation time.
		if (item.getItemImageUris() != null) {
			gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  
				public void onItemClick(AdapterView parent, View v, int position, long id) {             
                      // Launch an activity to show the image
                      Intent intent = new Intent();
                      // Reads the galleryAdapter field at click time, so after populateItemView
                      // replaces the adapter on resume, the position maps into the newest image
                      // list.
                      intent.setDataAndType(Uri.fromFile(new File(galleryAdapter.getItem(position).getPath())), "image/*");
                      intent.setAction(Intent.ACTION_VIEW);
                      // The chooser lets the user pick the viewing app each time instead of going
                      // straight to a default.
                      startActivity(Intent.createChooser(intent,"Select Image Viewer"));
                  }
            });
		}
		
		populateItemView(item);

		editButton = (Button) findViewById(R.id.itemEditButton);
		editButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(ItemViewActivity.this, ItemActivity.class);
				intent.putExtra(getResources().getString(R.string.ITEM_ID), item.getId());
				// Forwards the caller's WHERE_FROM extra unchanged, so ItemActivity receives the
				// original entry point rather than this screen.
				intent.putExtra(getResources().getString(R.string.WHERE_FROM), bundle.getString(getResources().getString(R.string.WHERE_FROM)));
				startActivity(intent);
			}
		});
	}

	/*
	 * This onResume is being used to populate the fields in case the item has
	 * been changed (via edit activity).
	 */
	@Override
	protected void onResume() {
		controller.openDatabase();
		item = controller.retrieveItem(itemId);
		// A null result leaves the views showing the previous values.
		if (item != null) {
			populateItemView(item);
		}
		super.onResume();
	}

	private void populateItemView(Item item) {

		itemName.setText(item.getLabel());
		room.setText(item.getRoom().getLabel());
		category.setText(item.getCategory().getLabel());
		// Without a date the field keeps whatever text it already had.
		if(item.getPurchaseDate() != null) {
			purchaseDate.setText(purchaseDateFormat.format(item.getPurchaseDate()));
		}
		purchasePrice.setText(priceFormatter.format(item.getPurchasePrice()));
		
		serial.setText(item.getSerial());
		brand.setText(item.getBrand());
		
		if (item.getItemImageUris() != null) {
			// A new GalleryAdapter is built on each call from the URIs returned by the
			// controller's gatherImagesThatExistOnThisSDCard; with no URIs the previous adapter
			// stays.
			galleryAdapter = new GalleryAdapter(this, controller.gatherImagesThatExistOnThisSDCard(item.getItemImageUris()));
			gallery.setAdapter(galleryAdapter);
		}

	}

	@Override
	protected void onDestroy() {
		controller.closeDatabase();
		super.onDestroy();
	}
}
