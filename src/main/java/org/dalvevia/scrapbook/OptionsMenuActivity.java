package org.dalvevia.scrapbook;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

/**
 * An activity with the options menu whose Home item opens the home screen.
 */
public class OptionsMenuActivity extends Activity {

	/** Create the options menu. */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.option_menu, menu);
		return true;
	}

	/** Select an option from the menu. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.go_home) {
			startActivity(new Intent(this, Main.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
