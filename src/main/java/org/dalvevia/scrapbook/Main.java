/*
 * Builds the home screen after Eula.show. It creates a GridView of DashboardAdapter icons in code,
 * sets its column count, background and top padding from the screen orientation, and adds it to
 * the layout's gridViewLinearLayout. A tap maps the grid position to a HomeScreenIconIndex entry
 * and starts the matching activity, or opens a web page for MORE_INFO.
 */
package org.dalvevia.scrapbook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import org.dalvevia.scrapbook.adapter.DashboardAdapter;

/**
 * This is the main menu that is displayed when launching the app. It displays
 * the app icons and allows the user to navigate to the different activities.
 * 
 */
public class Main extends Activity {
  
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // show the EULA
        Eula.show(this);

        setContentView(R.layout.main);
   	 	   	 	       
        final GridView gridview = new GridView(this);
        gridview.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        gridview.setHorizontalSpacing(10);
        gridview.setVerticalSpacing(10);
        gridview.setGravity(Gravity.CENTER);
        gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridview.setAdapter(new DashboardAdapter(this));
  	          	          
        // get the dimensions of the device screen and adjust number of columns
        // (for portrait versus landscape) and screen background
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        double paddingValue;
        // Height greater than width counts as portrait; a square screen takes the landscape
        // branch.
        if (dm.heightPixels > dm.widthPixels) {
        	gridview.setNumColumns(3);
        	gridview.setBackgroundDrawable(getResources().getDrawable(R.drawable.dashboard_portrait));
        	// The top padding is a fraction of the screen height: on an 800-pixel-tall portrait
        	// screen it is 800 × .44 = 352 pixels.
        	paddingValue = dm.heightPixels * .44;
        	
        } else {
        	gridview.setNumColumns(6);
        	gridview.setBackgroundDrawable(getResources().getDrawable(R.drawable.dashboard_landscape));
            // In landscape, a 480-pixel height gives 480 × .57 = 273.6, which the int cast below
            // truncates to 273.
            paddingValue = dm.heightPixels * .57;
        }
        gridview.setPadding(10, (int)paddingValue, 10, 0);
        
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
          	
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        		Intent intent = null;
        		if (position == HomeScreenIconIndex.ADD_ITEM.getIndex()) {
        		    intent = new Intent(Main.this, ItemActivity.class);
        		    // Only the add-item path passes WHERE_FROM, marking the home screen as
        		    // ItemActivity's entry point.
        		    intent.putExtra(getResources().getString(R.string.WHERE_FROM), ItemActivity.FROM_HOME);

        		} else if (position == HomeScreenIconIndex.ITEM_LIST.getIndex()) {
        		    intent = new Intent(Main.this, ItemInventoryTabActivity.class);
        			
        		} else if (position == HomeScreenIconIndex.ROOMS.getIndex()) {
        			intent = new Intent(Main.this, RoomListActivity.class);
        			
        		} else if (position == HomeScreenIconIndex.EXPORT_REPORT.getIndex()) {
        			intent = new Intent(Main.this, ExportReportActivity.class);
        			
        		} else if (position == HomeScreenIconIndex.GET_TIPS.getIndex()) {
        			 intent = new Intent(Main.this, PreparednessActivity.class);
        			
        		} else if (position == HomeScreenIconIndex.MORE_INFO.getIndex()) {
     		          // Opens the page in whatever app handles ACTION_VIEW for the URI, outside
     		          // this app.
     		          intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://home.consumer-guide.example"));
        		}
        		Main.this.startActivity(intent);
        	}
        });

        // The grid is added here, after setContentView, because findViewById needs the inflated
        // layout.
        View linearLayout = findViewById(R.id.gridViewLinearLayout);
        ((LinearLayout) linearLayout).addView(gridview);
    }   
}
