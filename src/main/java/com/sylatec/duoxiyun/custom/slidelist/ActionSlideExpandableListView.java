package com.sylatec.duoxiyun.custom.slidelist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sylatec.duoxiyun.R;

/**
 * Question and answer list: each row's answer (the view with id value) is hidden until the row is
 * tapped, and a second tap hides it again. Rows remember their state when recycled.
 */
public class ActionSlideExpandableListView extends ListView {

	final SparseBooleanArray expanded = new SparseBooleanArray();

	public ActionSlideExpandableListView(Context context) {
		super(context);
	}

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A new adapter starts with every answer hidden.
	 */
	@Override
	public void setAdapter(ListAdapter adapter) {
		expanded.clear();
		super.setAdapter(adapter == null ? null : new ExpandableRowAdapter(this, adapter));
	}

	@Override
	public boolean performItemClick(View view, int position, long id) {
		boolean open = !expanded.get(position);
		expanded.put(position, open);
		showAnswer(view, open);
		super.performItemClick(view, position, id);
		return true;
	}

	static void showAnswer(View row, boolean open) {
		View answer = row == null ? null : row.findViewById(R.id.value);
		if (answer != null) {
			answer.setVisibility(open ? View.VISIBLE : View.GONE);
		}
	}
}
