package org.dalvevia.scrapbook;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import org.dalvevia.scrapbook.adapter.SortableArrayAdapter;
import org.dalvevia.scrapbook.comparator.InventoryAttributeComparator;
import org.dalvevia.scrapbook.controller.RoomListController;
import org.dalvevia.scrapbook.dialog.AddValueDialog;
import org.dalvevia.scrapbook.listener.AddValueListener;
import org.dalvevia.scrapbook.model.Room;

/**
 * Activity for inputing the rooms for storing inventory items
 */
public class RoomListActivity extends OptionsMenuActivity{

	private RoomListController controller;

	private SortableArrayAdapter<Room> adapter;
	private Room room;
	private ListView roomListView;

	private static final int ADD_ROOM_DIALOG_ID = 0;
	private static final int UPDATE_ROOM_DIALOG_ID = 1;

	/**
	 * Created once in onCreateDialog and reused for both dialog ids, so its text is reset through
	 * setInitialValue before each showDialog.
	 */
	private AddValueDialog dialog;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.room_list);

		controller = new RoomListController(this);

		// Set up the add button
		Button newRoom = (Button) findViewById(R.id.newRoom);
		newRoom.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A room with no id or label stands for a new entry; saving it under a typed name
				// adds it to the list.
				room = new Room(null, null);
				if (dialog != null) {
					dialog.setInitialValue(room.getLabel());
				}
				showDialog(ADD_ROOM_DIALOG_ID);
			}
		});

		roomListView = (ListView) findViewById(R.id.listView1);

		// Set up the list view of the rooms
		adapter = new SortableArrayAdapter<Room>(this,
				android.R.layout.simple_list_item_1, new ArrayList<Room>(controller
								.retrieveRooms().values()), new InventoryAttributeComparator());

		roomListView.setAdapter(adapter);
		roomListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Room selectedRoom = adapter.getItem(position);
				// Don't do anything if the "None" room is selected.
				if (!selectedRoom.getLabel().equalsIgnoreCase("none")) {
					room = selectedRoom;
					if (dialog != null) {
						dialog.setInitialValue(room.getLabel());
					}
					showDialog(UPDATE_ROOM_DIALOG_ID);
				}

			}
		});

		// Set up the delete option when clicking on an item
		registerForContextMenu(roomListView);

	}

	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (v.getId() == R.id.listView1) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			menu.setHeaderTitle(adapter.getItem(info.position).getLabel());
			menu.add(Menu.NONE, 0, 0, getResources().getString(R.string.DELETE));
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		// The list always keeps at least one room; with a single row left, Delete does nothing.
		if (adapter.getCount() > 1) {
			Room r = adapter.getItem(info.position);
			// The "none" room can never be deleted, matched without regard to case.
			if (!r.getLabel().equalsIgnoreCase("none")) {
				adapter.remove(r);
				controller.deleteRoom(r.getId());
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(adapter.getContext(), "Cannot delete room None",
						Toast.LENGTH_LONG).show();
			}
		}

		return true;
	}

	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);

		switch (id) {
		case ADD_ROOM_DIALOG_ID:
			dialog.setTitle("Add Room");
			break;
		case UPDATE_ROOM_DIALOG_ID:
			dialog.setTitle("Update Room");
			break;
		}

	}

	protected Dialog onCreateDialog(int id) {

		Dialog alert = null;

		switch (id) {
			
		case ADD_ROOM_DIALOG_ID:
		case UPDATE_ROOM_DIALOG_ID:
	
			// No room selected: restore the one stored in the intent
			if(room == null){
				// Falls back to the label that onDestroy keeps in the intent extras.
				room = controller.retrieveRoom(getIntent().getExtras().getString(getResources().getString(R.string.ROOM_NAME)));
			
				// Nothing stored, so start with a new room
				if(room == null){
					room = new Room(null, null);
				}
			}
		
			// The one dialog serves both ids; it is made only the first time.
			if (dialog == null) {
				dialog = new AddValueDialog(this, room.getLabel(),
						new AddValueListener() {
							public void addValue(EditText et) {

								String newRoomName = et.getText().toString().trim();
							
								// Blank or whitespace-only input is ignored.
								if (!newRoomName.equals("")) {
								
									// Save the room if it has a unique name
									if(controller.retrieveRoom(newRoomName) == null){
										controller.saveRoom(room.getId(), newRoomName);
										// The old entry is swapped for the one reloaded by name, so
										// the row shows the stored label and id.
										adapter.remove(room);
										room = controller.retrieveRoom(newRoomName);
										adapter.add(room);
										adapter.notifyDataSetChanged();
									}
								}

							}
						});
			}

			alert = dialog;

			break;
		}

		return alert;
	}

	@Override
	protected void onResume() {
		// The database is opened on every resume and closed only in onDestroy.
		controller.openDatabase();
		super.onResume();
	}

	/**
	 * Stores the room in the activity intent to be used again when the 
	 * activity is resumed
	 */
	@Override
	protected void onDestroy() {
		
		if(room != null){
			// Keeps the current room's label so the dialog can restore it if the activity is
			// created again.
			getIntent().putExtra(getResources().getString(R.string.ROOM_NAME), room.getLabel());
		}
		
		controller.closeDatabase();
		super.onDestroy();

	}

}
