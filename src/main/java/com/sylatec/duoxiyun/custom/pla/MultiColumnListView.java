/*
 * A GridView fixed at two columns; the one-argument constructor delegates to the two-argument one,
 * which sets the count after super.
 */
package com.sylatec.duoxiyun.custom.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Lists the adapter's rows in two columns.
 */
public class MultiColumnListView extends GridView {

	public MultiColumnListView(Context context) {
		this(context, null);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(2);
	}
}
