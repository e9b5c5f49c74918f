package com.sylatec.duoxiyun.custom.slidelist;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Wraps the adapter of ActionSlideExpandableListView and shows or hides each row's answer by the
 * list's stored state. Data changes of the wrapped adapter reach the list directly.
 */
class ExpandableRowAdapter extends BaseAdapter {

	final ActionSlideExpandableListView list;
	private final ListAdapter wrapped;

	ExpandableRowAdapter(ActionSlideExpandableListView list, ListAdapter wrapped) {
		this.list = list;
		this.wrapped = wrapped;
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = wrapped.getView(position, convertView, parent);
		ActionSlideExpandableListView.showAnswer(row, list.expanded.get(position));
		return row;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}
}
