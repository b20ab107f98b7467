/*
 * Shows one preparedness tip, taking its title and description from a Tip parcel carried in the
 * launching intent's extras.
 */
package org.dalvevia.scrapbook;

import android.os.Bundle;
import android.widget.TextView;

import org.dalvevia.scrapbook.preparedness.Tip;

/**
 * Activity for displaying tips to help users get prepared for emergencies
 */
public class TipActivity extends OptionsMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tip);
		
		Bundle bundle = this.getIntent().getExtras();
		// The key is the TIP string resource, so the caller must store the Tip under that same
		// key; otherwise t is null and the next calls fail.
		Tip t = bundle.getParcelable(getResources().getString(R.string.TIP));
		
		TextView textTitle = (TextView) findViewById(R.id.tipTitle);
		textTitle.setText(t.title());

		TextView textDescription = (TextView) findViewById(R.id.tipDescription);
		textDescription.setText(t.description());

	}
	
	
}
