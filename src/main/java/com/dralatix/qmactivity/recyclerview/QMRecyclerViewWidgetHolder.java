/*
 * Holds one row's view and widget for a QMRecyclerViewAdapter. bind loads the object into the
 * widget, attaches the adapter's click action, and runs setup, bind and style in that order.
 * Inside a standard list fragment it also fills a popup from the provider's context menu and shows
 * the overflow button only when the popup has items. onClickHeader flips the visibility of a
 * header and its rows up to the next header, then waits for both that result and an animation-end
 * signal before refreshing the range and making the header clickable again. The remaining getters
 * read the adapter's state at this holder's current adapter position.
 */
package com.dralatix.qmactivity.recyclerview;

import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMRowWidgetInterface;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMStandardRowWidget;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.Callable;

public class QMRecyclerViewWidgetHolder<Obj extends QMObject, Widget extends QMWidget> extends
        RecyclerView.ViewHolder {

    /**
     * Queried for click actions, overflow listeners, row visibility and headers; bind also reads
     * its mFragment field.
     */
    private QMRecyclerViewAdapter mAdapter;
    private final View mView;
    private final Widget mWidget;

    public QMRecyclerViewWidgetHolder(
            QMRecyclerViewAdapter mAdapter,
            View view,
            Widget widget) {
        super(view);
        this.mAdapter = mAdapter;
        this.mView = view;
        this.mWidget = widget;
    }

    public Widget getWidget() {
        return mWidget;
    }

    public View getView() {
        return mView;
    }

    public void bind(Obj data) {
        // Only row widgets receive the data object; other widgets are bound without it.
        if (mWidget instanceof QMRowWidgetInterface) {
            ((QMRowWidgetInterface)mWidget).attachData(data);
        }

        // The click action is set on every bind, so a row without one has none.
        final QMWidgetAction widgetAction = mAdapter.getItemClickListener(data);
        mWidget.setItemClick(widgetAction);

        // The widget is set up before binding, and styled last.
        mWidget.setupView(mView);
        mWidget.bindView(mView, this);
        mWidget.styleView();

        if (mAdapter.mFragment instanceof QMRecyclerViewStandardListFragment) {

            final QMRecyclerViewStandardListFragment fragment =
                    (QMRecyclerViewStandardListFragment)mAdapter.mFragment;

            if (mWidget instanceof QMStandardRowWidget) {
                final QMStandardRowWidget rowWidget = (QMStandardRowWidget)mWidget;
                final View rightActionView = rowWidget.getRightActionView();
                // A new popup is built on each bind, anchored to the right action view, and the
                // provider fills it for this row's object.
                final PopupMenu popup = new PopupMenu(mAdapter.getContext(), rightActionView);
                fragment.getStandardListProvider()
                        .getOnCreateContextMenu(mAdapter.getContext(), popup.getMenu(), data);
                // An empty menu hides the overflow button, so rows without context actions show
                // none.
                if (popup.getMenu().size() > 0) {
                    rightActionView.setVisibility(View.VISIBLE);
                    rightActionView.setOnClickListener(
                            mAdapter.getItemOverflowClickListener(fragment, popup, data));
                } else {
                    rightActionView.setVisibility(View.GONE);
                }
            }
        }
    }

    public PublishSubject<Boolean> onClickHeader(final ViewGroup headerView) {
        // fromCallable defers the toggling until zip subscribes below; the count covers the header
        // plus each following row.
        final Observable<Integer> subject = Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int items_changed = 1;
                mAdapter.setItemVisibility(getAdapterPosition(),
                        !mAdapter.getItemVisibility(getAdapterPosition()));

                // Stops at the next header or the end. Example: header at 3, rows at 4 and 5,
                // header at 6: positions 3, 4 and 5 flip, and 3 is returned.
                for (int i = getAdapterPosition() + 1; i < mAdapter.getItemCount()
                        && !mAdapter.hasHeader(i); i++) {
                    mAdapter.setItemVisibility(i, !mAdapter.getItemVisibility(i));
                    items_changed++;
                }
                return items_changed;
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());

        // The caller emits on this subject when its animation ends; zip pairs that emission with
        // the toggle count.
        final PublishSubject<Boolean> animationEndSubject = PublishSubject.create();

        Observable.zip(subject, animationEndSubject, new BiFunction<Integer, Boolean, Boolean>() {
            @Override
            public Boolean apply(Integer items_changed, Boolean animation_end)
                    throws Exception {
                // Refreshes the header's position and the rows after it, items_changed rows in
                // total.
                mAdapter.notifyItemRangeChanged(getAdapterPosition(), items_changed);
                headerView.setClickable(true);
                return true;
            }
        }).subscribe();

        return animationEndSubject;
    }

    public boolean getVisibility() {
        return mAdapter.getItemVisibility(getAdapterPosition());
    }

    public boolean hasHeader() {
        return mAdapter.hasHeader(getAdapterPosition());
    }

    public final boolean isCollapsible() {
        return mAdapter.isCollapsible();
    }

    public String getHeaderViewText() {
        return mAdapter.getHeaderViewText(getAdapterPosition());
    }
}
