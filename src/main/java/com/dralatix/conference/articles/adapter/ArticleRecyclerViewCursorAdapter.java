/*
 * Binds article rows from a database cursor into a recycler list, one card per row. Each view
 * holder owns its own QMArticleWidget built by initWidget, and each bind turns the cursor's
 * current row into a QMArticle through the ArticleDAO before handing it to the holder. A tap on an
 * item opens the article's details through the event's articles component.
 */
package com.dralatix.conference.articles.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dralatix.conference.articles.QMArticlesComponent;
import com.dralatix.conference.articles.dao.ArticleDAO;
import com.dralatix.conference.articles.model.QMArticle;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetAction;
import com.dralatix.qmactivity.detailwidget.action.QMWidgetComponentDetailsAction;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMArticleWidget;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorAdapter;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewWidgetHolder;
import com.dralatix.qmstylesheet.QMStyleSheet;
import com.dralatix.quickstart.configuration.QMComponent;
import com.dralatix.quickstart.configuration.QMQuickEvent;

public class ArticleRecyclerViewCursorAdapter extends QMRecyclerViewCursorAdapter<QMArticleWidget, QMArticle, ArticleRecyclerViewCursorAdapter.QMArticleViewHolder> {


    /**
     * Converts the cursor's current row into a QMArticle on every bind; it is given in the
     * constructor and is never replaced.
     */
    private ArticleDAO mArticleDAO;
    public ArticleRecyclerViewCursorAdapter(Context context, Cursor c, QMQuickEvent qmQuickEvent, QMStyleSheet qmStyleSheet, ArticleDAO articleDAO, QMRecyclerViewLoaderFragment recyclerViewLoaderFragment) {
        super(context, c, qmQuickEvent, qmStyleSheet, recyclerViewLoaderFragment);
        mArticleDAO = articleDAO;
    }

    @Override
    public void onBindViewHolder(QMArticleViewHolder holder, final Cursor cursor) {
        super.onBindViewHolder(holder, cursor);
        QMArticle article = mArticleDAO.init(cursor);
        holder.bind(article);
    }

    /**
     * Inner (non-static) class so that it can pass the enclosing adapter to the base holder.
     */
    public class QMArticleViewHolder extends QMRecyclerViewWidgetHolder<QMArticle, QMArticleWidget> {

        public QMArticleViewHolder(View itemView, QMArticleWidget qmDetailWidget) {
            super(ArticleRecyclerViewCursorAdapter.this, itemView, qmDetailWidget);
        }
    }

    @Override
    protected QMArticleWidget initWidget() {
        return new QMArticleWidget(getContext(), mQMQuickEvent);
    }

    @Override
    public QMWidgetAction<QMArticle> getItemClickListener(QMArticle object) {
        // The articles component is looked up in the event's component map by the articles
        // component key, and the click action opens that component's detail view for the tapped
        // article.
        QMComponent articleComp = (QMComponent) mQMQuickEvent.getQMComponentsByKey().get(QMArticlesComponent.getComponentKey());
        return new QMWidgetComponentDetailsAction<>(mContext, articleComp, object);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        return null;
    }

    @Override
    public QMArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        QMArticleWidget articleWidget = initWidget();
        View view =  articleWidget.createView(parent, LayoutInflater.from(mContext));

        QMArticleViewHolder viewHolder = new QMArticleViewHolder(
                view, articleWidget);
        return viewHolder;
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }
}
