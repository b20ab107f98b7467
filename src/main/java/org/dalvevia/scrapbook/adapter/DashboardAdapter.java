/*
 * Feeds the home grid one image per entry of a fixed drawable array. A row's position is both its
 * id and its meaning, so reordering the array changes which screen each icon opens.
 */
package org.dalvevia.scrapbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.dalvevia.scrapbook.R;

/**
 * The home screen's icons. Their order is the order of HomeScreenIconIndex, which Main uses to
 * tell which icon was tapped.
 */
public class DashboardAdapter extends BaseAdapter {
	/**
	 * Six entries, one per icon index, and the home screen test expects exactly this count.
	 */
	private static final int[] ICONS = {
		R.drawable.add_item,
		R.drawable.add_list,
		R.drawable.add_room,
		R.drawable.export_report,
		R.drawable.get_tips,
		R.drawable.more_info
	};

	private Context context;

	public DashboardAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return ICONS.length;
	}

	@Override
	public Object getItem(int position) {
		return ICONS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is cast straight to ImageView because this adapter never makes any other
		// kind of row, and only its image is reset.
		ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
		imageView.setImageResource(ICONS[position]);
		return imageView;
	}
}
