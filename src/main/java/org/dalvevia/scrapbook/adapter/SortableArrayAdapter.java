package org.dalvevia.scrapbook.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Comparator;
import java.util.List;

/**
 * An ArrayAdapter whose rows stay in the comparator's order: sorted from the start and again after
 * each add.
 */
public class SortableArrayAdapter<T> extends ArrayAdapter<T> {
	private Comparator<? super T> comparator;

	public SortableArrayAdapter(Context context, int resource, List<T> objects, Comparator<? super T> comparator) {
		super(context, resource, objects);
		this.comparator = comparator;
		sort(comparator);
	}

	@Override
	public void add(T object) {
		super.add(object);
		sort(comparator);
	}
}
