/*
 * Draws short text centred in a filled circle. The diameter comes from a dimension resource and
 * the text size equals the radius. Text bounds are measured up front so draw can centre the text
 * vertically. setRadius resizes the circle and re-measures the text, keeping the two in step.
 */
package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.dralatix.conference13.R;

public class QMCircleTextDrawable extends Drawable {

	private Resources mResources;
	private DisplayMetrics mMetrics;

	private String mText;
	private float mRadius;
	private Paint mTextPaint;
	private Paint mBackgroundPaint;
	private Rect mTextRect;

	public QMCircleTextDrawable(Context context, String text, int textColor, int backgroundColour){
		this.mResources = context.getResources();
		this.mMetrics = mResources.getDisplayMetrics();
		this.mText = text;
		// getDimension yields pixels, and dpToPixels divides by density and then multiplies it
		// back. The diameter is therefore the resource's pixel value, and the radius is half of
		// it.
		float textSize = dpToPixels(mResources.getDimension(R.dimen.widget_image_view_width));
		this.mRadius = textSize/2;
		Typeface tf = Typeface.create("sans-serif-light", Typeface.NORMAL);

		mTextPaint = new Paint();
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(mRadius);
		mTextPaint.setTypeface(tf);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setAntiAlias(true);
		mTextRect = new Rect();
		// The height measured here is what draw uses to centre the text, so it must be redone
		// whenever the text size changes.
		mTextPaint.getTextBounds(mText, 0 , mText.length(), mTextRect);

		mBackgroundPaint = new Paint();
		mBackgroundPaint.setColor(backgroundColour);
		mBackgroundPaint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawCircle(mRadius, mRadius, mRadius, mBackgroundPaint);
		// The baseline sits half the text height below the centre. The division is integer, so a
		// radius of 48 with a 31px-tall text gives 48 + 15 = 63.
		canvas.drawText(mText, mRadius, mRadius + (float)(mTextRect.height()/2), mTextPaint);
	}

	@Override
	public void setAlpha(int alpha) {
		mTextPaint.setAlpha(alpha);
		mBackgroundPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mTextPaint.setColorFilter(cf);
		mBackgroundPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}

	/**
	 * Takes a dimension resource id, not a size. The text size follows the new radius, so the
	 * bounds are re-measured to keep draw's centring correct.
	 */
	public void setRadius(int dpSizeId){
		float textSize = dpToPixels(mResources.getDimension(dpSizeId));
		this.mRadius = textSize/2;
		mTextPaint.setTextSize(mRadius);
		mTextPaint.getTextBounds(mText, 0 , mText.length(), mTextRect);
	}

	private float dpToPixels(float dp) {
		float density = mMetrics.density;
		float px = dp / density;

		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, mMetrics);
	}
}
