/*
 * Builds a two-tab screen in which each tab hosts its own activity, one listing items by room and
 * one by category, each started from an explicit intent.
 */
package org.dalvevia.scrapbook;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * The item list, in two tabs: items grouped by room and items grouped by category.
 */
public class ItemInventoryTabActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_inventory_tab);

		Resources res = getResources();
		TabHost tabHost = getTabHost();

		// The tag and the indicator text come from the same string resource, so changing a tab's
		// visible label also changes its tag.
		tabHost.addTab(tabHost.newTabSpec(res.getString(R.string.BY_ROOM))
				.setIndicator(res.getString(R.string.BY_ROOM), res.getDrawable(R.drawable.ic_tab_rooms))
				.setContent(new Intent(this, ItemInventoryByRoomActivity.class)));
		tabHost.addTab(tabHost.newTabSpec(res.getString(R.string.BY_CATEGORY))
				.setIndicator(res.getString(R.string.BY_CATEGORY), res.getDrawable(R.drawable.ic_tab_categories))
				.setContent(new Intent(this, ItemInventoryByCategoryActivity.class)));
	}
}
