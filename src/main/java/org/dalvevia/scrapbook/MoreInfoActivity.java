/*
 * Shows fixed informational text: a title and a description from string constants, and a link
 * built from the HTML in DISASTER_LINK.
 */
package org.dalvevia.scrapbook;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class MoreInfoActivity extends OptionsMenuActivity {

	private static final String DESCRIPTION_TITLE = "Homeowners and renters: It pays to know your stuff"; 	
	private static final String DESCRIPTION_TEXT = "Whether it\u00eds gourmet cooking, designer handbags " + 
	"or high-end electronics, the investment Americans make in personal passions" + 
	" can have a profound impact on insurance needs. But research suggests 48 percent" + 
	" of consumers do not have an inventory of their possessions. And of those who do," + 
	" 32 percent have no photos and 58 percent have no receipts. Creating a simple home" + 
	" inventory helps you track exactly what you own and what it is worth, making important" + 
	" insurance decisions easier."; 
	
	/**
	 * Markup rather than plain text; Html.fromHtml turns it into a styled span below.
	 */
	private static final String DISASTER_LINK = 
		"<a href='http://www.consumer-guide.example/disaster_preparedness.htm'>What You Can Do Now: Under Threat of a Natural Disaster</a>";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_info);
		
		TextView descriptionTitle = (TextView) findViewById(R.id.descriptionTitle);
		descriptionTitle.setText(DESCRIPTION_TITLE);

		TextView description = (TextView) findViewById(R.id.descriptionText);
		description.setText(DESCRIPTION_TEXT);

		TextView link = (TextView) findViewById(R.id.disasterLink);
		// LinkMovementMethod makes the anchor from Html.fromHtml respond to taps and open its
		// href; without it the link would show but not be clickable.
		link.setMovementMethod(LinkMovementMethod.getInstance());
		link.setText(Html.fromHtml(DISASTER_LINK));		
	}
}
