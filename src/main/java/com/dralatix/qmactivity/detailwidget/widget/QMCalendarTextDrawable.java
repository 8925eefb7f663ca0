/*
 * Paints one calendar day as a filled circle. The day label sits centred, the month label is
 * optional above it and the year label optional below. The constructor calls setStyle to compute
 * three palettes (inactive, active, today) and creates paints using the inactive one. setActive
 * later recolours the paints and invalidates. setActive reads mIsToday, so setIsToday must be
 * called first for the today colours to appear. The intrinsic size is the circle's diameter.
 */
package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dralatix.conference13.R;
import com.dralatix.qmstylesheet.QMStyleSheet;

public class QMCalendarTextDrawable extends Drawable {

	public static final int CURRENT_DAY_BACKGROUND_COLOUR = Color.parseColor("#CCCCCC");

	private Resources mResources;
	private DisplayMetrics mMetrics;

	private String mMonth;
	private String mYear;
	private String mDay;
	private float mRadius;
	private boolean mActive;
	private boolean mIsToday;

	private int mInactiveDayBackgroundColour;
	private int mActiveDayBackgroundColour;
	private int mCurrentDayBackgroundColour;
	private int mInactiveDayTextColour;
	private int mActiveDayTextColour;
	private int mCurrentDayTextColour;

	private Paint mTextPaint;
	private Paint mSubTextPaint;
	private Paint mWeekTextPaint;
	private Paint mDayBackgroundPaint;

	private boolean showMonth;
	private boolean showYear;

	private float monthHeight;
	private float yearHeight;
	private float dayHeight;


	public QMCalendarTextDrawable(Context context, String monthLabel, String dayLabel, String yearLabel,
								  QMStyleSheet qmStyleSheet){
		this.mResources = context.getResources();
		this.mMetrics = mResources.getDisplayMetrics();
		mActive = false;

		mMonth = monthLabel;
		mYear = yearLabel;
		mDay = dayLabel;

		// Must run before the paints are built below, because they copy the inactive colours at
		// creation.
		setStyle(qmStyleSheet);

		// getDimension already returns pixels. unitToPixels divides by density and reapplies the
		// unit, so a DIP value comes back unchanged. SP values are rescaled by the font scale
		// instead.
		mRadius = unitToPixels(TypedValue.COMPLEX_UNIT_DIP, mResources.getDimension(R.dimen.widget_calendar_circle_radius));
		float textSize = unitToPixels(TypedValue.COMPLEX_UNIT_SP, mResources.getDimension(R.dimen.widget_calendar_primary_text_size));
		float subTextSize = unitToPixels(TypedValue.COMPLEX_UNIT_SP, mResources.getDimension(R.dimen.widget_calendar_secondary_text_size));
		Typeface tf = Typeface.create("sans-serif-light", Typeface.NORMAL);

		mTextPaint = new Paint();
		mTextPaint.setColor(mInactiveDayTextColour);
		mTextPaint.setTextSize(textSize);
		mTextPaint.setTypeface(tf);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setAntiAlias(true);

		mSubTextPaint = new Paint();
		mSubTextPaint.setColor(mInactiveDayTextColour);
		mSubTextPaint.setTextSize(subTextSize);
		mSubTextPaint.setTypeface(tf);
		mSubTextPaint.setTextAlign(Paint.Align.CENTER);
		mSubTextPaint.setAntiAlias(true);

		mWeekTextPaint = new Paint();
		mWeekTextPaint.setColor(mInactiveDayTextColour);
		mWeekTextPaint.setTextSize(subTextSize);
		mWeekTextPaint.setTypeface(tf);
		mWeekTextPaint.setTextAlign(Paint.Align.CENTER);
		mWeekTextPaint.setAntiAlias(true);

		mDayBackgroundPaint = new Paint();
		mDayBackgroundPaint.setColor(mInactiveDayBackgroundColour);
		mDayBackgroundPaint.setAntiAlias(true);

		// Baselines are measured from the top of the circle. With a radius of 40, month text sits
		// at y=20 and year text at y=70.
		monthHeight = (float) (mRadius/2.0);
		yearHeight = (float) (mRadius * 1.75);
		// ascent is negative, so subtracting half of (descent + ascent) pushes the baseline down
		// to centre the glyphs. For example, radius 40, ascent -20 and descent 5 give 40 + 7.5 =
		// 47.5, which is truncated to 47.
		dayHeight = (int) (mRadius - ((mTextPaint.descent() + mTextPaint.ascent()) / 2));
	}

	/**
	 * Only stores colours. Calling it after construction changes nothing on screen until setActive
	 * recolours the paints.
	 */
	public void setStyle(QMStyleSheet qmStyleSheet){
		if(qmStyleSheet.isThemeTransparent()){
			mInactiveDayBackgroundColour = Color.WHITE;
			mActiveDayBackgroundColour = qmStyleSheet.getHeaderBarColor();
			mInactiveDayTextColour = qmStyleSheet.getHeaderBarColor();
			mActiveDayTextColour = Color.WHITE;
		} else{
			mInactiveDayBackgroundColour = qmStyleSheet.getBackgroundColor();
			mActiveDayBackgroundColour = qmStyleSheet.getHeaderBarColor();
			mInactiveDayTextColour = qmStyleSheet.getTitleColor();
			mActiveDayTextColour = Color.WHITE;
		}
		mCurrentDayBackgroundColour = CURRENT_DAY_BACKGROUND_COLOUR;
		mCurrentDayTextColour = qmStyleSheet.getHeaderTitleColor();
	}

	/**
	 * Active takes precedence over today, and today over inactive. Only the day text, sub-text and
	 * background paints change, so mWeekTextPaint keeps its inactive colour.
	 */
	public void setActive(boolean active){
		if(active){
			mActive = true;
			mDayBackgroundPaint.setColor(mActiveDayBackgroundColour);
			mTextPaint.setColor(mActiveDayTextColour);
			mSubTextPaint.setColor(mActiveDayTextColour);
		} else if (mIsToday){
			mActive = false;
			mDayBackgroundPaint.setColor(mCurrentDayBackgroundColour);
			mTextPaint.setColor(mCurrentDayTextColour);
			mSubTextPaint.setColor(mCurrentDayTextColour);
		} else{
			mActive = false;
			mDayBackgroundPaint.setColor(mInactiveDayBackgroundColour);
			mTextPaint.setColor(mInactiveDayTextColour);
			mSubTextPaint.setColor(mInactiveDayTextColour);
		}
		this.invalidateSelf();
	}

	public void setIsToday(boolean isToday){
		this.mIsToday = isToday;
	}

	public boolean getActive(){
		return this.mActive;
	}

	public void showMonth(boolean showMonth){
		this.showMonth = showMonth;
	}

	public void showYear(boolean showYear){
		this.showYear = showYear;
	}


	@Override
	public void draw(Canvas canvas) {
		// Coordinates are absolute from (0,0) and do not use getBounds(), so the circle always
		// spans 0 to 2*radius on both axes.
		canvas.drawCircle(mRadius, mRadius, mRadius, mDayBackgroundPaint);
		canvas.drawText(mDay, mRadius, dayHeight, mTextPaint);
		if(showMonth) canvas.drawText(mMonth, mRadius, monthHeight, mSubTextPaint);
		if(showYear) canvas.drawText(mYear, mRadius, yearHeight, mSubTextPaint);
	}

	@Override
    public int getIntrinsicWidth(){
		return (int) (2*mRadius);
	}

    @Override
    public int getIntrinsicHeight(){
	    return (int) (2*mRadius);
    }

	@Override
	public void setAlpha(int alpha) {
		mTextPaint.setAlpha(alpha);
		mDayBackgroundPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mTextPaint.setColorFilter(cf);
		mDayBackgroundPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}

	/**
	 * Worked example: density 2 and scaledDensity 2.4 turn 28px into 14, which becomes 14 * 2.4 =
	 * 33.6 for COMPLEX_UNIT_SP. The same input with COMPLEX_UNIT_DIP returns 28.
	 */
	private float unitToPixels(int unit, float value) {
		float density = mMetrics.density;
		float densityIndependentValue = value / density;

		return TypedValue.applyDimension(unit, densityIndependentValue, mMetrics);
	}
}
