/*
 * Spaces the rows of a QMRecyclerViewAdapter: headers get a margin above and below, visible
 * non-header rows a margin below, and hidden rows none. The margin is 2dp, converted to pixels
 * once from the display metrics. The adapter must be set through setAdapter before rows are laid
 * out, because getItemOffsets queries it.
 */
package com.dralatix.qmactivity.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Adds a small margin around header rows and below visible items of a
 * {@link com.dralatix.qmactivity.recyclerview.QMRecyclerViewAdapter}
 */
public class QMRowItemDecoration<Adapter extends QMRecyclerViewAdapter> extends RecyclerView.ItemDecoration {

	private Adapter mAdapter;
	private float margin;

	public QMRowItemDecoration(Context context) {
		// Converts 2dp to pixels; at density 3.0 this gives 6.0, which becomes 6 when cast to int
		// below.
		margin = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
	}

	@Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

		RecyclerView.LayoutParams layoutParams =
			(RecyclerView.LayoutParams)view.getLayoutParams();

		int position = layoutParams.getViewAdapterPosition();

		// outRect is cleared first, so rows with no adapter position or beyond the item count get
		// no offset.
		outRect.setEmpty();

		if(position != RecyclerView.NO_POSITION && position < state.getItemCount()){
			// With a 6px margin, a header gets 6px above and below, and a visible row 6px below.
			if(mAdapter.hasHeader(position)){
				outRect.set(0, (int) margin, 0, (int) margin);
			} else {
				if (mAdapter.getItemVisibility(position)) {
					outRect.set(0, 0, 0, (int) margin);
				}
			}
		}
    }
}
