/*
 * Base for list rows that each show one attached data object. bindView(View) first rebuilds the
 * mapper through the subclass's setDataMapper and then runs the parent bind. The recycler overload
 * sends widget holders to a variant that also shows or hides the group header. setupView makes the
 * right menu view the right action view, and styleView applies default text styles where the
 * mapper gave none, picks the row background, then calls showRightView.
 */
package com.dralatix.qmactivity.detailwidget.widget.presentation.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralatix.conference13.R;
import com.dralatix.core.QMContext;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.utility.TextUtility;
import com.dralatix.utility.picasso.QPicQMContext;

public abstract class QMStandardRowWidget<DataType extends QMObject> extends QMSmartTextBlockWidget implements QMRowWidgetInterface<DataType> {

	protected DataType mQMObject;
	protected View mRightActionView;

	public QMStandardRowWidget(Context context, QMContext qmContext, QMStyleSheet stylesheet, QPicQMContext qPic){
		super(context, qmContext, stylesheet, qPic);
	}
    public QMStandardRowWidget(Context context, QMContext qmContext, QMStyleSheet stylesheet, QPicQMContext qPic, DataType data){
        this(context, qmContext, stylesheet, qPic);
        // Data is attached only after the basic constructor has run.
        attachData(data);
    }
	protected QMStandardRowWidget(){}
	@Override
	public void attachData(DataType data){
		mQMObject = data;
	}

	public DataType getData(){
		return mQMObject;
	}

	@Override
	public void bindView(View view){
		// The mapper is rebuilt from the current data before the parent bind runs.
		setDataMapper();
		super.bindView(view);
	}

	/**
	 * A recycler list's row binds as any other; a widget holder's row through
	 * bindView(View, QMRecyclerViewWidgetHolder), which a row widget may extend.
	 */
	@Override
	public void bindView(View view, RecyclerView.ViewHolder holder){
		if (holder instanceof com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder) {
			bindView(view, (com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder) holder);
		} else {
			bindView(view);
		}
	}

	public void bindView(View view, com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder holder){
		bindView(view);
		// The row that starts a group of the list shows the group's header above it.
		TextView header = (TextView) view.findViewById(R.id.headerText);
		TextUtility.setText(header, holder.getHeaderViewText());
		// Header text is set even when the header is hidden.
		TextUtility.setViewVisibility(header, holder.hasHeader() ? View.VISIBLE : View.GONE);
	}

	public abstract void setDataMapper();

	@Override
	public void setupView(View view){
		super.setupView(view);
		// Both names refer to the same view, so subclasses can use either.
		mRightActionView = rightMenuView;
	}

	/**
	 * Shows the right action view when a row has given it a picture (its background); else hides it.
	 */
	public void showRightView(){
		TextUtility.setViewVisibility(mRightActionView, mRightActionView.getBackground() != null ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void showSectionContent(boolean show){
		widgetLayout.setVisibility((show) ? View.VISIBLE : View.GONE);
	}
	
	@Override
	public void styleView(){
		super.styleView();
		// Each default applies only where the mapper supplied no style for that text view.
		if(dataMapper.getTextView1Style() == null){
			TextUtility.setTextGravity(textView1, Gravity.LEFT);
			if (mStyleSheet != null) {
				TextUtility.setTextColor(textView1, mStyleSheet.getTitleColor());
			}
			TextUtility.setTextSize(textView1, mContext.getResources().getInteger(R.integer.normal_text_size));
		}
		if(dataMapper.getTextView2Style() == null){
			TextUtility.setTextSize(textView2, mContext.getResources().getInteger(R.integer.subtitle_text_size));
			TextUtility.setTextTypeFace(textView2, Typeface.BOLD);
		}
		if(dataMapper.getTextView3Style() == null){
			TextUtility.setTextSize(textView3, mContext.getResources().getInteger(R.integer.subtitle_text_size));
		}
		// A transparent theme gets a transparent colour and selector. Otherwise any maker except
		// HTC gets the opaque selector, while HTC gets the plain stylesheet background colour
		// instead.
		if(mStyleSheet != null && mStyleSheet.isThemeTransparent()){
			widgetBackground.setBackgroundColor(Color.TRANSPARENT);
			widgetLayout.setBackgroundResource(R.drawable.bg_transparent_selector);
		}else if(!TextUtils.equals(Build.MANUFACTURER, "HTC")){
			widgetLayout.setBackgroundResource(R.drawable.bg_opaque_selector);
		}else if(mStyleSheet != null){
			widgetBackground.setBackgroundColor(mStyleSheet.getBackgroundColor());
		}
		// Called after the backgrounds are set; a subclass override, such as the speak-out row's,
		// decides visibility by its own rule instead of the background.
		showRightView();
	}
    @Override
    protected  int getLayout(){
        return R.layout.qm_row_widget;
    }

    public View getRightActionView(){
        return rightMenuView;
    }

}
