/*
 * Builds a horizontal strip of day widgets, one for each run of rows sharing an eventDate in an
 * event cursor, and keeps it in step with a sticky-header event list. setData walks the cursor,
 * records the first list row of each date and the strip index of each day widget, then lays out,
 * binds and styles the strip. Scrolling the list makes the main scroll listener read the date at
 * the top (or at the end) of the list and slide the strip so that day becomes active. Tapping a
 * day swaps in an intermediate listener that smooth-scrolls the list to that date, corrects the
 * landing when scrolling goes idle and then restores the main listener. createView must run before
 * setData, because resetting and filling the strip use mLayout, mView and mHeaderBackgroundBar.
 */
package com.dralatix.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.dralatix.conference.events.QMEventsComponent;
import com.dralatix.conference.events.dao.EventDAO;
import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.tools.log.QL;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMCalendarWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;

import java.util.ArrayList;
import java.util.HashMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class QMCalendarStripWidget extends QMWidget{

    private HorizontalScrollView mView;
    private LinearLayout mLayout;

    protected Context mContext;

    private QMCalendarWidget mCurrentWidget;
    /**
     * Width of one day widget in pixels; -1 means not yet measured. scrollToCalendarPosition
     * measures it lazily, and every setData resets it.
     */
    private int widgetWidth = -1;
    /**
     * Free space kept to the right of the target day when scrolling forward: twice the widget
     * width, or -1 until measured.
     */
    private int rightLeadPadding = -1;

    private EventDAO mEventDao;

    /**
     * Date string to index in widgets, which is also the child index in mLayout.
     */
    private HashMap<String, Integer> widgetDateToPositionMap;
    private ArrayList<QMCalendarWidget> widgets;
    /**
     * Date string to the cursor row of the first event on that date, which is the list position to
     * jump to.
     */
    private HashMap<String, Integer> eventListDateToPositionMap;

    private View mHeaderBackgroundBar;

    private LayoutInflater mLayoutInflater;
    private AbsListView.OnScrollListener mEventScrollIntermediateListener;
    private AbsListView.OnScrollListener mEventScrollListener;
    private StickyListHeadersListView mList;
    /**
     * List row that the intermediate listener must land on after a tap.
     */
    private int mTargetScrollPosition;
    /**
     * Gap of the last forward strip scroll. A new forward smooth scroll starts only when the gap
     * grows past it.
     */
    private int scrollChangeThreshold = 0;
    private String mLanguage;
    /**
     * Date picked by a tap that the next main-listener callback must still honour; empty when none
     * is pending.
     */
    private String currentDate = "";

    public QMCalendarStripWidget(Context ctx, QMContext qmContext, QMStyleSheet sheet, StickyListHeadersListView list, QMEventsComponent eventCmp) {
        super(ctx,qmContext, sheet);
        mContext = ctx;
        mList = list;
        mEventDao = eventCmp.getEventDAO();
        mLanguage = eventCmp.getQMQuickEvent().getQMEventLocaleManager().getSelectedLanguage();
        widgetDateToPositionMap = new HashMap<>();
        widgets = new ArrayList<>();
        eventListDateToPositionMap = new HashMap<>();
        mLayoutInflater = LayoutInflater.from(ctx);
        // Both listeners are built once here. getEventListScrollListener caches its result in the
        // field, so bindView and the intermediate listener reattach this same instance.
        mEventScrollIntermediateListener = getEventScrollIntermediateListener();
        mEventScrollListener = getEventListScrollListener();
    }

    /**
     * Reads the current row's eventDate. It returns "" for a null cursor or a missing column, so
     * callers treat both as having no date.
     */
    private String getEventDateFromCursor(Cursor c){
        String retVal;
        if(c == null){
            retVal = "";
        } else {
            int index = c.getColumnIndex("eventDate");
            if(index == -1){
                retVal = "";
            } else {
                retVal = c.getString(index);
            }
        }

        return retVal;
    }

    public boolean setData(Cursor c) {

        // True only when the strip was empty before this call, whatever the new cursor holds.
        boolean dataHasChanged = widgets.isEmpty();
        resetWidgetView();
        // Local variable that shadows the pending-tap field. It only tracks the date change
        // between consecutive rows, so leading rows with an empty date get no widget.
        String currentDate = "";
        for(int pos=0; (c != null && pos<c.getCount()); pos++) {
            if(c.moveToPosition(pos)) {
                String rowDate = getEventDateFromCursor(c);
                // Rows are expected to be grouped by date. For A,A,B,B,C this records list rows 0,
                // 2 and 4 and widget indices 0, 1 and 2. A date that recurs after another date
                // gets a second widget, and the map entries then point to the later run.
                if(!currentDate.equals(rowDate)){

                    currentDate = rowDate;

                    this.eventListDateToPositionMap.put(currentDate, pos);

                    QMCalendarWidget dateWidget = new QMCalendarWidget(mContext, qmContext, mStyleSheet, mLanguage, rowDate);
                    this.addWidget(dateWidget);

                    dateWidget.setItemClick(getWidgetActionListener(dateWidget));

                    View v = dateWidget.createView(mLayout, mLayoutInflater);
                    // A weight of 1 shares any spare width equally when the days do not fill the
                    // strip.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                    v.setLayoutParams(layoutParams);
                    mLayout.addView(v);

                }
            }
        }
        // setupView activates the first day and sets the month and year labels. bindView attaches
        // the main list listener, and styleView sizes the header bar.
        setupView(null);
        bindView(null);
        styleView();

        return dataHasChanged;
    }

    private QMWidgetAction<QMCalendarWidget> getWidgetActionListener(QMCalendarWidget currentDateWidget) {

        // A tap on the already active day does nothing. Otherwise it activates the tapped day,
        // marks its date as pending for the main listener and starts the list scroll.
        return new QMWidgetAction<QMCalendarWidget>(mContext, currentDateWidget) {

            @Override
            public void click(View v, QMCalendarWidget widget) throws Exception {

                if (!widget.getFullDate().equals(mCurrentWidget.getFullDate())) {

                    toggleWidget(widget);
                    int clickPosition = eventListDateToPositionMap.get(widget.getFullDate());
                    currentDate = widget.getFullDate();
                    scrollToEventListPosition(clickPosition);
                }
            }
        };
    }

    @Override
    public View createView(ViewGroup container, LayoutInflater inflater) {
        // The inflater argument is not used; the inflater built from the constructor's context
        // inflates the layout.
        View v = mLayoutInflater.inflate(getLayout(), container, false);

        mHeaderBackgroundBar = v.findViewById(R.id.horizontalBackgroundBar);

        mView = (HorizontalScrollView) v.findViewById(R.id.horizontalScrollLayout);
        mView.setSmoothScrollingEnabled(true);
        mLayout = (LinearLayout) mView.findViewById(R.id.horizontalListLayout);

        // createWidgetViewHolder reads getView(), which returns mView, so mView must be assigned
        // first.
        ViewHolder vh = createWidgetViewHolder();
        if(vh != null) {
            mView.setTag(vh);
        }

        return v;
    }

    @Override
    public void setupView(View v) {
        super.setupView(v);

        ViewHolder vh = (ViewHolder) mView.getTag();
        if(vh != null) {
            mLayout = (LinearLayout) vh.get(R.id.horizontalListLayout);


            // A month or year label is shown only when it differs from the previous day's. For Mar
            // 30, Mar 31, Apr 1, the month shows on the first and third days.
            String previousRowMonth = "";
            String previousRowYear = "";

            QMCalendarWidget rowWidget;
            for(int i=0; i<widgets.size(); i++) {

                rowWidget = widgets.get(i);
                rowWidget.setupView(null);

                if(i == 0) {
                    // toggleActive flips the widget's state, so the freshly built first day
                    // becomes the single active widget.
                    rowWidget.toggleActive();
                    mCurrentWidget = rowWidget;
                }

                if (previousRowMonth.equals(rowWidget.getMonth())) {
                    rowWidget.setShowMonth(false);
                } else {
                    rowWidget.setShowMonth(true);
                }

                if (previousRowYear.equals(rowWidget.getYear())) {
                    rowWidget.setShowYear(false);
                } else {
                    rowWidget.setShowYear(true);
                }

                previousRowMonth = rowWidget.getMonth();
                previousRowYear = rowWidget.getYear();
            }

        } else {
            QL.with(qmContext,this).e("ViewHolder should not be null at this point. Please verify createWidgetViewHolder() " +
                    "is implemented and correctly fills the viewHolder in this widget");
        }
    }

    public void addWidget(QMCalendarWidget widget) {
        // The size before adding equals the new widget's index.
        widgetDateToPositionMap.put(widget.getFullDate(), widgets.size());
        widgets.add(widget);
    }

    /**
     * Clears the maps, the widgets and the strip children, and resets the measurements so they are
     * taken again from the new widgets. mLayout must already exist.
     */
    public void resetWidgetView() {
        widgetWidth = -1;
        rightLeadPadding = -1;
        scrollChangeThreshold = 0;
        mCurrentWidget = null;
        mLayout.removeAllViews();
        eventListDateToPositionMap.clear();
        widgetDateToPositionMap.clear();
        widgets.clear();
    }

    @Override
    protected int getLayout() {
        return R.layout.horizontal_scroll_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder vh = new ViewHolder();
        vh.putViewFromParent(getView(), R.id.horizontalScrollLayout);
        vh.putViewFromParent(getView(), R.id.horizontalListLayout);
        return vh;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    protected void updateView(View v) {
        super.updateView(v);
        if (v != null) {
            mView = (HorizontalScrollView) v;
            mLayout = (LinearLayout) mView.findViewById(R.id.horizontalListLayout);
        }
    }

    @Override
    public void styleView() {
        Resources res = mContext.getResources();
        float secondaryTextSize = res.getDimension(R.dimen.widget_calendar_secondary_text_size);
        float secondaryBottomPadding = res.getDimension(R.dimen.widget_calendar_day_of_week_top_bottom_padding);
        // The bar height is the secondary text size plus three paddings. For example, 12px text
        // with 4px padding gives 24px, truncated to an int.
        int backgroundBarHeight = (int)( secondaryTextSize + (3 * secondaryBottomPadding));
        ViewGroup.LayoutParams layoutParams = mHeaderBackgroundBar.getLayoutParams();
        layoutParams.height = backgroundBarHeight;
        mHeaderBackgroundBar.setLayoutParams(layoutParams);

        // Transparent themes get a white bar instead of the stylesheet header colour.
        if (mStyleSheet.isThemeTransparent()) {
            mHeaderBackgroundBar.setBackgroundColor(Color.WHITE);
        } else {
            mHeaderBackgroundBar.setBackgroundColor(mStyleSheet.getHeaderBarColor());
        }

        for (int i=0; i<widgets.size(); i++) {
            widgets.get(i).styleView();
        }
    }

    @Override
    public void bindView(View v) {
        // The view argument is ignored. Attaching the main listener here replaces any listener on
        // the list, including the intermediate one.
        mView.setContentDescription(getContentDescriptor());
        for (int i=0; i<widgets.size(); i++) {
            widgets.get(i).bindView(null);
        }

        mList.setOnScrollListener(mEventScrollListener);
    }

    /**
     * Runs at most once per tap: when the list's first row is not yet the tapped date's start, it
     * jumps there; either way the pending date is cleared.
     */
    public boolean scrollToCurrentDateOnce(int firstVisibleItem) {
        boolean hasButtonFlashed = false;
        // A true return means this call issued the jump, so onScroll skips its own strip sync for
        // that callback.
        if(!currentDate.isEmpty() && eventListDateToPositionMap.containsKey(currentDate)) {
            if(firstVisibleItem != eventListDateToPositionMap.get(currentDate)) {
                scrollToDate(currentDate);
                currentDate = "";
                hasButtonFlashed = true;
            } else {
                currentDate = "";
            }
        }
        return hasButtonFlashed;
    }

    /**
     * The date must be a key in both maps, because both lookups are unboxed. setData fills the two
     * maps with the same dates.
     */
    public void scrollToDate(String eventCalendarDateId) {
        if(!TextUtility.isEmpty(eventCalendarDateId)) {
            final int widgetPos = widgetDateToPositionMap.get(eventCalendarDateId);
            final int position = eventListDateToPositionMap.get(eventCalendarDateId);
            if (widgetPos > -1 && position > -1) {
                // Posting defers the strip move and the list jump until the list's current pass
                // has finished.
                mList.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToCalendarPosition(widgetPos);
                        mList.setSelectionFromTop(position, 0);
                    }
                });
            }
        }
    }

    /**
     * Example: widget 100px, so the lead padding is 200. The view is 400 wide with scrollX 0, so
     * windowRight is 200. A day spanning 300 to 400 goes to the forward branch: endPosition = 400
     * + 200 - 400 = 200, and the gap is 200. It scrolls because 200 exceeds the threshold of 0.
     * The function returns true whenever the target was outside the window.
     */
    public boolean scrollToCalendarPosition(int position) {
        boolean hasButtonFlashed = false;

        QMCalendarWidget currentDateWidget = widgets.get(position);

        int elementLeft = currentDateWidget.getView().getLeft();
        int elementRight = currentDateWidget.getView().getRight();

        //view size variables
        if(widgetWidth < 0) {
            widgetWidth = elementRight - elementLeft;
        }
        if(rightLeadPadding < 0) {
            rightLeadPadding = widgetWidth * 2;
        }

        //window variables
        int windowLeft = mView.getScrollX();
        int viewWidth = mView.getWidth();
        int windowRight = (windowLeft + viewWidth) - rightLeadPadding;

        //target already inside the window, only switch the active widget
        if(windowRight > elementRight && windowLeft < elementLeft) {
            toggleWidget(currentDateWidget);
        } else {

            //scroll ahead
            if(windowRight < elementRight) {
                int endPosition = elementRight + rightLeadPadding - viewWidth;
                int distance = Math.abs(elementRight - windowRight);
                if(distance > scrollChangeThreshold) {
                    mView.smoothScrollTo(endPosition, 0);
                }
                // The threshold is stored even when no scroll started. The next forward move
                // scrolls only when its gap is larger than this one.
                scrollChangeThreshold = distance;

            //scroll back
            } else if(windowLeft > elementLeft) {
                mView.smoothScrollTo(elementLeft, 0);
            }
            toggleWidget(currentDateWidget);
            hasButtonFlashed = true;
        }

        return hasButtonFlashed;
    }

    private void toggleWidget(QMCalendarWidget currentDateWidget) {
        // Turns the old active day off and the new one on. It relies on mCurrentWidget having been
        // set by setupView.
        if(mCurrentWidget != currentDateWidget) {
            mCurrentWidget.toggleActive();
            currentDateWidget.toggleActive();
            mCurrentWidget = currentDateWidget;
        }
    }

    private AbsListView.OnScrollListener getEventListScrollListener() {
        if(mEventScrollListener == null) {
            mEventScrollListener = new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {

                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (absListView == null || totalItemCount == 0 || mList == null) {
                        return;
                    }
                    // A pending tap takes precedence over syncing the strip to the visible rows.
                    if (!scrollToCurrentDateOnce(firstVisibleItem)) {
                        Cursor c;
                        // Near the bottom the last row's date is used, so the final day can become
                        // active even though its rows never reach the top. With 20 rows, first 15
                        // and 4 visible, 19 >= 19 selects row 19.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount - 1) {
                            c = (Cursor) mList.getItemAtPosition(totalItemCount - 1);
                        } else {
                            c = (Cursor) mList.getItemAtPosition(firstVisibleItem);
                        }
                        if (c != null) {
                            String eventCalendarDateId = getEventDateFromCursor(c);
                            // Rows without a date, or with a date that has no day widget, leave
                            // the strip unchanged.
                            if (!TextUtility.isEmpty(eventCalendarDateId)
                                    && widgetDateToPositionMap != null
                                    && widgetDateToPositionMap.containsKey(eventCalendarDateId)) {
                                int position = widgetDateToPositionMap.get(eventCalendarDateId);
                                scrollToCalendarPosition(position);
                            }
                        }
                    }
                }
            };
        }
        return mEventScrollListener;
    }

    private AbsListView.OnScrollListener getEventScrollIntermediateListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once scrolling is idle, landing on the target or the row above it counts as
                // arrived. So does reaching the list's last row, because the target may not be
                // able to reach the top. Any other landing is snapped exactly to the target.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (mList.getFirstVisiblePosition() != mTargetScrollPosition
                            && mList.getFirstVisiblePosition() != (mTargetScrollPosition - 1)
                            && mList.getCount() - 1 != mList.getLastVisiblePosition()) {
                        mList.setSelectionFromTop(mTargetScrollPosition, 0);
                    } else {
                        // Restoring the main listener lets its next onScroll consume the pending
                        // date through scrollToCurrentDateOnce.
                        mList.setOnScrollListener(mEventScrollListener);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        };
    }

    private void scrollToEventListPosition(int clickPosition) {
        // The target is stored before the listener swap so that the idle check compares against
        // it. The smooth scroll is started last.
        mTargetScrollPosition = clickPosition;
        mList.setOnScrollListener(mEventScrollIntermediateListener);
        mList.smoothScrollToPosition(clickPosition);
    }
}
