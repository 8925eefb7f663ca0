package com.dralatix.qmactivity.detailwidget.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralatix.core.QMContext;
import com.dralatix.core.view.ViewHolder;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.style.QMWidgetStyle;
import com.dralatix.qmstylesheet.QMStyleSheet;

/**
 * One piece of a detail screen. Its life: createView inflates getLayout() and tags the root with
 * the holder from createWidgetViewHolder; then setupView finds the views, bindView fills them and
 * styleView colours them, in that order. The tap action, enabled state and background set on the
 * widget are kept and given to its view whenever it is set up.
 */
public abstract class QMWidget {

    protected Context mContext;
    protected QMContext qmContext;
    protected QMStyleSheet mStyleSheet;
    protected View mView;
    /**
     * The visibility that widgets give their main view when they bind.
     */
    protected int mVisibility = View.VISIBLE;

    /**
     * These are kept on the widget as well as on its view, so setupView can give them to whatever
     * view it is handed later, such as a row a list gives back.
     */
    private QMWidgetAction mItemClick;
    private boolean mEnabled = true;
    /**
     * 0 means none, and setupView then leaves the view's own background as it is.
     */
    private int mBackgroundResource = 0;
    private String mContentDescriptor;
    private int mViewType;

    public QMWidget(Context context, QMContext qmContext, QMStyleSheet styleSheet) {
        this.mContext = context;
        this.qmContext = qmContext;
        this.mStyleSheet = styleSheet;
    }

    protected abstract int getLayout();

    /**
     * Called once the root view is known (getView() returns it); the holder returned becomes the
     * root's tag.
     */
    public abstract ViewHolder createWidgetViewHolder();

    public abstract void bindView(View view);

    /**
     * Binds the view of a list row with its holder; called after bindView(view). The base has
     * nothing to add.
     */
    public void bindView(View view, RecyclerView.ViewHolder holder) {
    }

    public View createView(ViewGroup parent, LayoutInflater inflater) {
        // With attachToRoot false, the parent only supplies layout params, and the caller adds the
        // returned view itself.
        updateView(inflater.inflate(getLayout(), parent, false));
        // Must follow updateView, since holders find their views through getView(), which would
        // otherwise still be null.
        ViewHolder viewHolder = createWidgetViewHolder();
        // With no holder the tag is left unset, so such a widget has to find its views some other
        // way.
        if (viewHolder != null) {
            mView.setTag(viewHolder);
        }
        return mView;
    }

    /**
     * Takes the root of the data binding's inflated layout as the widget's view, tagged as
     * createView(parent, inflater) tags it.
     */
    protected View createView(android.databinding.ViewDataBinding binding) {
        updateView(binding.getRoot());
        ViewHolder viewHolder = createWidgetViewHolder();
        if (viewHolder != null) {
            mView.setTag(viewHolder);
        }
        return mView;
    }

    protected void updateView(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    /**
     * A view passed in becomes the widget's view (as when a list hands back a row); null keeps the
     * current one.
     */
    public void setupView(View view) {
        if (view != null) {
            updateView(view);
        }
        // A widget may keep its root itself and give it through getView().
        View root = getView();
        // With no action set, the view keeps whatever click listener it already had.
        if (mItemClick != null) {
            root.setOnClickListener(mItemClick);
        }
        if (mBackgroundResource != 0) {
            root.setBackgroundResource(mBackgroundResource);
        }
        // Applied every time, unlike the action and background, so a reused view never keeps
        // another widget's enabled state.
        root.setEnabled(mEnabled);
    }

    public void styleView() {
    }

    /**
     * Hook for a widget whose content changed after it was shown; the base has nothing to redo.
     */
    public void refresh() {
    }

    public void setItemClick(QMWidgetAction action) {
        mItemClick = action;
        // Applied at once when a view exists; setupView applies it again to any later view.
        if (mView != null) {
            mView.setOnClickListener(action);
        }
    }

    /**
     * A disabled widget's view takes no taps.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        if (mView != null) {
            mView.setEnabled(enabled);
        }
    }

    public void setBackgroundResource(int backgroundResource) {
        mBackgroundResource = backgroundResource;
        if (mView != null) {
            mView.setBackgroundResource(backgroundResource);
        }
    }

    public String getContentDescriptor() {
        return mContentDescriptor;
    }

    public void setContentDescriptor(String contentDescriptor) {
        mContentDescriptor = contentDescriptor;
    }

    /**
     * The view type of the list row that shows the widget.
     */
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * Draws the text view after the style; sizes and colours left at 0 keep the view's own.
     */
    protected void setTextStyle(TextView textView, QMWidgetStyle style) {
        if (textView == null || style == null) {
            return;
        }
        // Sizes are in sp: a textSize of 14 gives 14sp, scaled with the user's font size.
        if (style.textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
        }
        if (style.textColor != 0) {
            textView.setTextColor(style.textColor);
        }
        // Gravity, typeface and line spacing are always applied, so a style must give real values
        // for them.
        textView.setGravity(style.textAlignment);
        textView.setTypeface(Typeface.defaultFromStyle(style.textTypeface));
        textView.setLineSpacing(0, style.lineSpacingMultiplier);
        // -1 leaves the view's own line limit.
        if (style.maxLines != -1) {
            textView.setMaxLines(style.maxLines);
        }
    }
}
