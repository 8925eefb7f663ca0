/*
 * Shows one day of a calendar strip from a date string. getYear and getMonth split that string on
 * dashes. bindView formats the weekday, the day and the optional month and year in the given
 * language. styleView colours the chip by mActive, and toggleActive flips mActive and restyles the
 * chip once the views exist. setShowMonth and setShowYear must be called before bindView to take
 * effect.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.DateTimeExtensions;
import com.dralatix.utility.StringFormatter;

/**
 * A day chip of the calendar strip, for a day given as yyyy-MM-dd: its weekday and day of the
 * month, with the month and year where the strip shows them. The active chip is drawn in the
 * header bar's colours.
 */
public class QMCalendarWidget extends QMWidget {

    private final String mFullDate;
    private final String mLanguage;
    private boolean mActive;
    /**
     * Month and year both show unless the strip turns them off.
     */
    private boolean mShowMonth = true;
    private boolean mShowYear = true;
    private TextView mDayOfWeek;
    private TextView mDay;
    private TextView mMonthYear;

    public QMCalendarWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet, String language, String fullDate) {
        super(context, qmContext, styleSheet);
        mLanguage = language;
        // Null becomes "", so part() and the formatters never receive null.
        mFullDate = fullDate == null ? "" : fullDate;
    }

    public String getFullDate() {
        return mFullDate;
    }

    public String getYear() {
        return part(0);
    }

    public String getMonth() {
        return part(1);
    }

    private String part(int index) {
        // The "yyyy-MM-dd" form gives the year at index 0 and the month at index 1.
        String[] parts = mFullDate.split("-");
        // Out-of-range parts give "". For example, "" splits into one empty part, so getYear and
        // getMonth both return "".
        return parts.length > index ? parts[index] : "";
    }

    public void setShowMonth(boolean showMonth) {
        mShowMonth = showMonth;
    }

    public void setShowYear(boolean showYear) {
        mShowYear = showYear;
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * Before setupView has run, mDay is null and only the flag changes. The new state is drawn the
     * next time styleView runs.
     */
    public void toggleActive() {
        mActive = !mActive;
        if (mDay != null) {
            styleView();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.qm_calendar_widget;
    }

    @Override
    public ViewHolder createWidgetViewHolder() {
        ViewHolder holder = new ViewHolder();
        holder.putViewFromParent(getView(), R.id.calendarDayOfWeek);
        holder.putViewFromParent(getView(), R.id.calendarDay);
        holder.putViewFromParent(getView(), R.id.calendarMonthYear);
        return holder;
    }

    @Override
    public void setupView(View view) {
        super.setupView(view);
        // super.setupView is expected to store the holder from createWidgetViewHolder as the
        // view's tag, so it must run first.
        ViewHolder holder = (ViewHolder) getView().getTag();
        mDayOfWeek = (TextView) holder.get(R.id.calendarDayOfWeek);
        mDay = (TextView) holder.get(R.id.calendarDay);
        mMonthYear = (TextView) holder.get(R.id.calendarMonthYear);
    }

    @Override
    public void bindView(View view) {
        mDayOfWeek.setText(DateTimeExtensions.formatLocaleDate(mFullDate, "EEE", mLanguage));
        mDay.setText(DateTimeExtensions.formatLocaleDate(mFullDate, "d", mLanguage));
        // The month is appended with a trailing space, and trim removes it when the year is
        // hidden. With both parts hidden, the text is "".
        StringFormatter monthYear = new StringFormatter();
        if (mShowMonth) {
            monthYear.append(DateTimeExtensions.formatLocaleDate(mFullDate, "MMM", mLanguage), " ");
        }
        if (mShowYear) {
            // The year is the raw first part of the date, not a localized one.
            monthYear.append(getYear());
        }
        mMonthYear.setText(monthYear.getResultString().trim());
        // The raw date string becomes the content description, not the formatted text.
        getView().setContentDescription(mFullDate);
    }

    @Override
    public void styleView() {
        // The active chip gets bold header title text on the header bar colour. An inactive chip
        // gets normal title text on a transparent background.
        int text = mActive ? mStyleSheet.getHeaderTitleColor() : mStyleSheet.getTitleColor();
        mDay.setTextColor(text);
        mDay.setTypeface(Typeface.defaultFromStyle(mActive ? Typeface.BOLD : Typeface.NORMAL));
        // The weekday ignores mActive: it uses the title colour on transparent themes and the
        // header title colour otherwise.
        mDayOfWeek.setTextColor(mStyleSheet.isThemeTransparent() ? mStyleSheet.getTitleColor() : mStyleSheet.getHeaderTitleColor());
        mMonthYear.setTextColor(mStyleSheet.getTitleColor());
        mDay.setBackgroundColor(mActive ? mStyleSheet.getHeaderBarColor() : Color.TRANSPARENT);
    }
}
