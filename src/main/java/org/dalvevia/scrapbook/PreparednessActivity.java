/*
 * Lists preparedness tips, starting with a single Loading placeholder. Tips are read from a local
 * file through PreparednessController. If that returns null or throws, TipLoader downloads the
 * TIP_RSS feed in the background when a network is active and writes the downloaded tips back to
 * the file. Without a network, or when the download yields nothing, a toast is shown and Main is
 * started. Tapping a tip passes it as a Parcelable to TipActivity.
 */
package org.dalvevia.scrapbook;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dalvevia.scrapbook.controller.PreparednessController;
import org.dalvevia.scrapbook.preparedness.Tip;
import org.dalvevia.scrapbook.preparedness.TipParser;

public class PreparednessActivity extends OptionsMenuActivity {

	private static String TAG = "PreparednessActivity.class";
	private static final String LOADING = "Loading";
	private static final String TIP_RSS = "http://www.consumer-guide.example/disaster_assist.rss";
	private static final String NO_INTERNET_CONNECTION = "Your device does not have an internet connection to retrieve the tips.";
	
	private ArrayAdapter<Tip> adapter;
	private PreparednessController controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preparedness);
		
		final ListView lv = (ListView) findViewById(R.id.preparednessListView);
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and loadTipsFromInternet
		// uses that null to decide whether to try a download.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();		
		// Loading justification: The Loading is a temporary place holder while the
	    // app loads the tips from the rss or the cache.
		List<Tip> list = new ArrayList<Tip>();
	    list.add(new Tip(LOADING, null));

	    adapter = new ArrayAdapter<Tip>(this, R.layout.preparedness_list_item, list);
	    lv.setAdapter(adapter);
	      
	    controller = new PreparednessController();
	    
	    // The file is tried first; a null result or an IOException (FileNotFoundException
	    // included) falls through to the download path with the placeholder still shown.
	    try {
	    	List<Tip> tips = controller.retrieveTipsFromFile();
	    	if (tips != null) {
			      adapter.clear();
			      for (Tip tip : tips) {
			    	  adapter.add(tip);	      
			      }	    		
	    	} else {
	    		loadTipsFromInternet(lv, activeNetInfo);	    		
	    	}
		} catch (FileNotFoundException e) {
	    	loadTipsFromInternet(lv, activeNetInfo);	    	
		} catch (IOException e) {
	    	loadTipsFromInternet(lv, activeNetInfo);	    	
		}
	  
	    lv.setTextFilterEnabled(true);
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		      public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		        Tip tip = PreparednessActivity.this.adapter.getItem(position);
		        Intent intent = new Intent(PreparednessActivity.this, TipActivity.class);
		        // Tip is sent as a Parcelable extra, so Tip must implement Parcelable or this cast
		        // throws.
		        intent.putExtra(getResources().getString(R.string.TIP), (Parcelable) tip);
		        startActivity(intent);
		      }
		    });
	  }
	
	private void loadTipsFromInternet(ListView lv, NetworkInfo activeNetInfo) { 
		// if we have an internet connection
		// download the rss and create a list of tips, save it out
		// and then create a list adapter
    	if (activeNetInfo != null) {
      	   new TipLoader().execute(getTipsUrl());
      	   // This toast fires only if the adapter is empty right after the task starts, while the
      	   // download is still running in the background.
      	   if (adapter != null && adapter.isEmpty()) {
        	   toastNoInternetConnection();
    		}
    	} else {
    		// display an error message and return to main scrapbook menu
    		toastNoInternetConnection();
    	}		
	}

	private void toastNoInternetConnection() {
		Toast.makeText(this, NO_INTERNET_CONNECTION, Toast.LENGTH_LONG).show();
		// Besides the toast it starts Main; this activity is not finished here.
		startActivity(new Intent(PreparednessActivity.this, Main.class));
	}
	
	private static URL getTipsUrl() {
		try {
			return new URL(TIP_RSS);
		} catch (MalformedURLException e) {
			// TIP_RSS is a fixed literal, so the checked exception is turned into an
			// AssertionError rather than declared.
			throw new AssertionError("TIP_RSS should never cause a MalformedURLException.");
		}
	}
	
	  private class TipLoader extends AsyncTask<URL,Integer,List<Tip>> {
	    @Override
	    protected List<Tip> doInBackground(URL... urls) {
	      List<Tip> list;
	      if (urls == null) {
	        list = Collections.emptyList();
	      } else {
	        list = new ArrayList<Tip>();
	        // With one URL the parsed list replaces the empty one, and with several the results
	        // are appended in URL order. Any exception is swallowed, so a failed single download
	        // returns the empty list, and a failure partway through the loop keeps the tips
	        // gathered so far.
	        try {
	          if (urls.length == 1) {
	            TipParser parser = new TipParser();
	            list = parser.downloadRss(urls[0]);
	          } else {
	            TipParser p = new TipParser();
	            for (URL u : urls) {
	              List<Tip> l = p.downloadRss(u);
	              list.addAll(l);
	            }
	          }
	        } catch (Exception e) {
	        }
	      }
	      return list;
	    }

	    /**
	     * When the list of Tips is downloaded, we need to modify the data in
	     * the adapter. So we clear the old data out of the adapter and add
	     * in the new data.
	     * 
	     */
	    @Override
	    protected void onPostExecute(List<Tip> result) {

	      // An empty result, whether the feed had no tips or a download error was swallowed, is
	      // treated like a missing connection.
	      if (!result.isEmpty()) {
	    	List<Tip> tips = new ArrayList<Tip>();
  	        adapter.clear();
	        for (Tip tip : result) {
	          adapter.add(tip);
	          tips.add(tip);
	        }
	        // Saving the downloaded tips lets the next onCreate read them from the file instead of
	        // the network.
	        controller.writeTipsToFile(tips);
	      } else {
	        // No connection, so we can't load new tips
	        toastNoInternetConnection();
	      }
	      
	    }
	  }
	}
