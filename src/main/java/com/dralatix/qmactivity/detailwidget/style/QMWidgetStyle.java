/*
 * Holds text and layout settings for a detail widget. Each setter assigns one field and returns
 * this, so settings chain, e.g. new QMWidgetStyle().setTextSize(14).setUnderline(). The fields are
 * public, so callers can also read or write them directly without the setters.
 */
package com.dralatix.qmactivity.detailwidget.style;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

public class QMWidgetStyle {
	
	public int textSize;
	public int textColor;
	public int textHintColor;
	public int textTypeface = Typeface.NORMAL;
	public int textAlignment = Gravity.LEFT;
	public boolean textUnderline = false;
    public float lineSpacingMultiplier = 1;
	public int maxLines = -1;
	public boolean isTextAllCaps = false;
	/**
	 * QMButtonWidget.styleView reads this flag and applies layoutParams to its button only when it
	 * is true.
	 */
	public boolean isNarrowWidget;
	public ViewGroup.LayoutParams layoutParams;
	
	public QMWidgetStyle setTextSize(int textSize) {
		this.textSize = textSize;
		return this;
	}
	
	public QMWidgetStyle setTextColor(int textColor) {
		this.textColor = textColor;
		return this;
	}
	
	public QMWidgetStyle setTextTypeface(int textTypeface) {
		this.textTypeface = textTypeface;
		return this;
	}
	
	public QMWidgetStyle setTextAlignment(int textAlignment) {
		this.textAlignment = textAlignment;
		return this;
	}
	
	/**
	 * Takes no argument, so it can only switch underlining on. Once set, it cannot be cleared
	 * through a setter, only by writing the public field.
	 */
	public QMWidgetStyle setUnderline() {
		textUnderline = true;
		return this;
	}
    
    public QMWidgetStyle setLineSpacingMultiplier(float height){
        this.lineSpacingMultiplier = height;
        return this;
    }
	
	public QMWidgetStyle setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		return this;
	}
	
	public QMWidgetStyle setTextAllCaps(boolean isTextAllCaps) {
		this.isTextAllCaps = isTextAllCaps;
		return this;
	}

	public QMWidgetStyle setIsNarrowWidget(boolean isNarrowWidget) {
		this.isNarrowWidget = isNarrowWidget;
		return this;
	}

	public QMWidgetStyle setLayoutParams(ViewGroup.LayoutParams layoutParams){
		this.layoutParams = layoutParams;
		return this;
	}
	
}
