package com.dralatix.conference.articles;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.conference.articles.adapter.ArticleRecyclerViewCursorAdapter;
import com.dralatix.conference.articles.dao.ArticleDAO;
import com.dralatix.conference.articles.model.QMArticle;
import com.dralatix.conference.articles.view.details.ArticleDetailViewFragmentHelper;
import com.dralatix.conference13.R;
import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;
import com.dralatix.qmactivity.QMStandardListFragmentActivity;
import com.dralatix.qmactivity.WidgetDetailsFragment;
import com.dralatix.qmactivity.WidgetDetailsFragmentActivity;
import com.dralatix.qmactivity.detailwidget.QMDetailViewFragmentHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewCursorLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewLoaderHelper;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListFragment;
import com.dralatix.qmactivity.recyclerview.QMRecyclerViewStandardListProvider;
import com.dralatix.quickstart.configuration.QMCallback;
import com.dralatix.quickstart.configuration.QMComponentBase;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.localization.L;

/**
 * The event's articles: their list, the latest first, and an article's details, whose button
 * opens the article's page in the browser.
 */
public class QMArticlesComponent extends QMComponentBase
        implements QMRecyclerViewStandardListProvider<ArticleRecyclerViewCursorAdapter, Cursor, QMArticle> {

    private static final String COMPONENT_KEY = "articles";

    private ArticleDAO mArticleDAO;

    public QMArticlesComponent(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    public static String getComponentKey() {
        return COMPONENT_KEY;
    }

    @Override
    public void setup(Context context) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        mArticleDAO = new ArticleDAO(quickEvent.getQMContext(), quickEvent.getQMLocaleAccessor(), getDatabaseManager());
    }

    public ArticleDAO getArticleDAO() {
        return mArticleDAO;
    }

    @Override
    public void tearDown() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void refresh(QMCallback callback) {
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMFragment getMainFragment(Bundle extras) {
        QMFragment fragment = new QMRecyclerViewStandardListFragment();
        fragment.setArguments(prepareBundle(extras));
        return fragment;
    }

    @Override
    public Intent getDetailIntent(Context context, QMObject qmObject) {
        return new Intent(context, WidgetDetailsFragmentActivity.class).putExtras(prepareBundle(context, qmObject))
                .putExtra("activity_title", getLocaler().getString(L.LABEL_DETAILS));
    }

    @Override
    public QMFragment getDetailFragment(Context context, QMObject qmObject) {
        return WidgetDetailsFragment.newInstance(prepareBundle(((android.app.Activity) context).getIntent().getExtras()));
    }

    @Override
    public QMDetailViewFragmentHelper getDetailFragmentInterface() {
        return new ArticleDetailViewFragmentHelper(getQMQuickEvent());
    }

    @Override
    public QMRecyclerViewStandardListProvider getRecyclerViewFragmentInterface() {
        return this;
    }

    @Override
    public Intent getSearchIntent(Context context) {
        return null;
    }

    @Override
    public String getListTitle(Context context) {
        return getLocaler().getString(L.LABEL_EMPTY_ARTICLES, getTitle());
    }

    @Override
    public String getListHeaderMessage(Context context) {
        return "";
    }

    @Override
    public ArticleRecyclerViewCursorAdapter getRecyclerViewAdapter(Context context, Cursor data, QMRecyclerViewLoaderFragment fragment) {
        QMQuickEvent quickEvent = getQMQuickEvent();
        return new ArticleRecyclerViewCursorAdapter(context, data, quickEvent, quickEvent.getStyleSheet(), mArticleDAO, fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public QMRecyclerViewLoaderHelper getLoaderHelper() {
        return new QMRecyclerViewCursorLoaderHelper();
    }

    @Override
    public Cursor getListData(Context context) {
        return mArticleDAO.getListingData();
    }

    @Override
    public boolean getRegisterForContextMenu() {
        return false;
    }

    @Override
    public void getOnCreateContextMenu(Context context, Menu menu, QMArticle article) {
    }

    @Override
    public boolean getOnContextItemSelected(Context context, MenuItem item, QMArticle article) {
        return false;
    }

    @Override
    public Fragment getOnListItemClickedFragment(Context context, int position, long id, Cursor data) {
        return null;
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, Cursor data) {
        return null;
    }

    @Override
    public int getPlaceholderResourceId() {
        return R.drawable.bg_articles;
    }

    @Override
    public Drawable getPlaceholderDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.bg_articles);
    }

    @Override
    public boolean getOnOptionsItemSelected(Context context, MenuItem item, Cursor data) {
        return false;
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, Cursor data) {
    }

    @Override
    public boolean providesOptionsMenu() {
        return false;
    }
}
