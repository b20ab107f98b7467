/*
 * Keeps an ordered list of image URIs and gives a Gallery one new 150-by-150 centered ImageView
 * per URI. Changes made through add and remove notify observers, so the gallery redraws.
 */
package org.dalvevia.scrapbook.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.dalvevia.scrapbook.R;

public class GalleryAdapter extends BaseAdapter {
	private List<Uri> uris = new ArrayList<Uri>();
	int mGalleryItemBackground;
	private Context mContext;

	public GalleryAdapter(Context c) {
		mContext = c;

		TypedArray a = c.obtainStyledAttributes(R.styleable.ItemActivity);

		mGalleryItemBackground = a.getResourceId(0, 0);

		// The TypedArray must be recycled after reading so the shared attribute buffer can be
		// reused.
		a.recycle();
	}

	public GalleryAdapter(Context c, List<Uri> uris) {
		this(c);
		if (uris != null) {
			// Copies the list, so later changes by the caller don't reach the adapter; null leaves
			// it empty.
			this.uris = new ArrayList<Uri>(uris);
		}
	}

	public void add(Uri imageUri) {
		uris.add(imageUri);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.uris.size();
	}

	@Override
	public Uri getItem(int position) {
		return this.uris.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id shifts when an earlier one is removed.
		return position;
	}

	/**
	 * the item image uris
	 * 
	 * @return the item image uris
	 */
	public List<Uri> getItemImageUris() {
		return this.uris;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView i = new ImageView(mContext);
		i.setImageURI(uris.get(position));
		i.setLayoutParams(new Gallery.LayoutParams(150, 150));
		i.setScaleType(ImageView.ScaleType.CENTER);
		return i;
	}

	public void remove(int position) {
		// Removes by index, not by Uri; an index outside 0 to getCount()-1 throws
		// IndexOutOfBoundsException.
		this.uris.remove(position);
		notifyDataSetChanged();
	}
}
