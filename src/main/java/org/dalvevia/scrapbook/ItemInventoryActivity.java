/*
 * Shows the inventory as an expandable list of groups, each holding a list of items, for
 * subclasses that supply the layout, the list view id and the grouped data. onCreate first shows a
 * single empty LOADING group. InventoryLoader then calls getInventory on a background thread and
 * passes the result to the adapter, and onResume repeats that load after reopening the database.
 * Long-pressing an item offers a delete that goes through the controller and then the adapter, and
 * tapping an item opens ItemViewActivity for that item's id.
 */
package org.dalvevia.scrapbook;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dalvevia.scrapbook.adapter.ItemExpandableListAdapter;
import org.dalvevia.scrapbook.controller.ItemInventoryController;
import org.dalvevia.scrapbook.model.Item;

public abstract class ItemInventoryActivity extends OptionsMenuActivity {

	  /**
	   * Keys shared with the adapter: each child row is a map whose ITEM entry holds the Item,
	   * which the context menu, delete and click code all read back.
	   */
	  private static final String ITEM = "ITEM";
	  private static final String LOADING = "LOADING ...";
	  private static final String NAME = "NAME";

	  /**
	   * Created in onCreate before the first load is started, because subclasses' getInventory
	   * reads it.
	   */
	  protected ItemInventoryController controller;
	  private Map<String, List<Item>> items = null;
	  private ItemExpandableListAdapter<Item> adapter;
	  private ExpandableListView itemListView;


	  public abstract Activity getContext();
	  public abstract int getListViewId();
	  public abstract int getLayout();
	  /**
	   * Called from InventoryLoader.doInBackground, off the UI thread, so implementations should
	   * only fetch data and not touch views.
	   */
	  public abstract Map<String, List<Item>> getInventory();

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    getContext().setContentView(getLayout());

	    controller = new ItemInventoryController(getContext());

	    itemListView = (ExpandableListView) findViewById(getListViewId());

	    // Placeholder data shown until the AsyncTask swaps in the real inventory
	    // from the database.
	    Map<String, List<Item>> loadingItems = new HashMap<String, List<Item>>();
	    loadingItems.put(LOADING, new ArrayList<Item>());

	    adapter = new ItemExpandableListAdapter<Item>(getContext(), loadingItems, NAME, ITEM);

	    itemListView.setAdapter(adapter);
	    
	    // The null array only fills AsyncTask's varargs; doInBackground ignores its parameters.
	    new InventoryLoader().execute((String[]) null);

	    itemListView.setOnChildClickListener(new OnInventoryItemClickListener(new Intent(getContext(), ItemViewActivity.class)));
	  }

	  @Override
	  protected void onDestroy() {
	    controller.closeDatabase();
	    super.onDestroy();
	  }

	  @Override
	  protected void onResume() {
	    super.onResume();
	    // Reopens the database before the reload so the background getInventory reads through an
	    // open connection, and the reload shows changes made while this screen was hidden.
	    controller.openDatabase();
	    new InventoryLoader().execute((String[]) null);
	    registerForContextMenu(itemListView);
	  }

	  @Override
	  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	    ExpandableListView.ExpandableListContextMenuInfo info =
	      (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;

	    int groupPos = 0, childPos = 0;

	    // Only child rows get a menu entry; long-pressing a group header adds nothing.
	    if (ExpandableListView.getPackedPositionType(info.packedPosition) ==
	      ExpandableListView.PACKED_POSITION_TYPE_CHILD)
	    {
	      // Get the group and child position from the packed position
	      groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
	      childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);

	      // We know what it is, so lets cast it.
	      Map<String,Item> childMap = (Map<String, Item>) adapter.getChild(groupPos, childPos);
	      menu.setHeaderTitle(childMap.get(ITEM).getLabel());
	      // Group, item id and order are all 0, and the selection handler does not check the id,
	      // since this is the only entry.
	      menu.add(0, 0, 0, getResources().getString(R.string.DELETE));
	    }
	  }

	  @Override
	  public boolean onContextItemSelected(MenuItem item) {

		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) item.getMenuInfo();
	    int type = ExpandableListView.getPackedPositionType(info.packedPosition);

	    if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
	        // Get the group and child position from the packed position
	        int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
	        int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
	        deleteItem(groupPos, childPos);
	    }

	    return true;
	  }

	  /**
	   * Reads the Item before deleteChild removes its row, because afterwards the same positions
	   * would point at the next child; the database delete runs first, then the adapter update.
	   */
	  protected void deleteItem(int groupPos, int childPos) {
	    // A group with no children, such as the LOADING placeholder, is left untouched.
	    if (adapter.getChildrenCount(groupPos) > 0) {
	      controller.deleteItem(((Map<String, Item>) adapter.getChild(groupPos, childPos)).get(ITEM));
	      adapter.deleteChild(groupPos, childPos);
	    }
	  }

	  
	  private class InventoryLoader extends AsyncTask<String, Integer, Map<String, List<Item>>> {
	    protected Map<String, List<Item>> doInBackground(String... nothingNeeded) {
	      return getInventory();
	    }

	    /**
	     * Runs on the UI thread, so replacing the adapter data here is what swaps the placeholder
	     * for the loaded groups.
	     */
	    protected void onPostExecute(Map<String, List<Item>> newInventory) {
	      // transfer the map data into the adapter
	      adapter.resetData(newInventory);
	    }
	  }

	  /**
	   * One Intent is reused for every tap; putExtra overwrites the same two keys, so each launch
	   * carries only the tapped item's id.
	   */
	  protected class OnInventoryItemClickListener implements ExpandableListView.OnChildClickListener {
	    private Intent intent;

	    protected OnInventoryItemClickListener(Intent intent) {
	      this.intent = intent;
	    }

	    public boolean onChildClick(ExpandableListView parent, View v, int group,
	        int child, long id) {

	      Map<String,Item> childMap = (Map<String, Item>) adapter.getChild(group, child);
	      Item item = childMap.get(ITEM);

	      intent.putExtra(getResources().getString(R.string.WHERE_FROM), ItemActivity.FROM_INVENTORY_LIST);
	      intent.putExtra(getResources().getString(R.string.ITEM_ID), item.getId());
	      startActivity(intent);
	      return true;
	    }
	  }
	}
