package org.dalvevia.scrapbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Expandable list of items: one group per key of the map, in the map's order, showing the key,
 * and one child per item, showing the item's label. A group row is a map holding the key under
 * groupKey; a child row is a map holding the item under childKey.
 */
public class ItemExpandableListAdapter<T> extends BaseExpandableListAdapter {
	private Context context;
	private String groupKey;
	private String childKey;
	private List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	private List<List<Map<String, T>>> children = new ArrayList<List<Map<String, T>>>();

	public ItemExpandableListAdapter(Context context, Map<String, List<T>> data, String groupKey, String childKey) {
		this.context = context;
		this.groupKey = groupKey;
		this.childKey = childKey;
		setData(data);
	}

	private void setData(Map<String, List<T>> data) {
		groups.clear();
		children.clear();
		for (Map.Entry<String, List<T>> entry : data.entrySet()) {
			Map<String, String> group = new HashMap<String, String>();
			group.put(groupKey, entry.getKey());
			groups.add(group);

			List<Map<String, T>> groupChildren = new ArrayList<Map<String, T>>();
			for (T item : entry.getValue()) {
				Map<String, T> child = new HashMap<String, T>();
				child.put(childKey, item);
				groupChildren.add(child);
			}
			children.add(groupChildren);
		}
	}

	/**
	 * Replaces all rows with the given data and refreshes the list.
	 */
	public void resetData(Map<String, List<T>> data) {
		setData(data);
		notifyDataSetChanged();
	}

	/**
	 * Removes one child row and refreshes the list.
	 */
	public void deleteChild(int groupPosition, int childPosition) {
		children.get(groupPosition).remove(childPosition);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		return textView(android.R.layout.simple_expandable_list_item_1, convertView, parent,
				groups.get(groupPosition).get(groupKey));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		return textView(android.R.layout.simple_list_item_1, convertView, parent,
				String.valueOf(children.get(groupPosition).get(childPosition).get(childKey)));
	}

	private View textView(int layout, View convertView, ViewGroup parent, String text) {
		View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(text);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
