/*
 * Feeds a standard list screen with comment widgets. getListData reads the component name and
 * object id from the hosting activity's intent extras and fetches comments through the social
 * component's network helper. It wraps each comment in a QMSocialCommentWidget, and getListAdapter
 * shows each widget as its own row. The other hooks give nothing: no title, header message,
 * placeholder, context menu, options menu or tap target.
 */
package com.dralatix.conference.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.conference.social.model.QMSocialCommentObject;
import com.dralatix.core.loader.helper.ArrayWidgetListLoaderHelper;
import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;
import com.dralatix.qmactivity.QMStandardListProvider;
import com.dralatix.qmactivity.detailwidget.adapter.QMWidgetListAdapter;
import com.dralatix.qmactivity.detailwidget.widget.QMWidget;
import com.dralatix.qmactivity.detailwidget.widget.presentation.text.QMSocialCommentWidget;

import java.util.ArrayList;

/**
 * The comments list of the object that the comments screen's extras name ("component_name",
 * "ID"): the server's comments, oldest first.
 */
class QMSocialCommentsListProvider implements QMStandardListProvider<QMWidgetListAdapter<QMSocialCommentWidget>,
        ArrayList<QMSocialCommentWidget>> {

    /**
     * Passed as the count with a starting offset of 0 when comments are fetched.
     */
    private static final int COMMENTS_LIMIT = 100;

    private final QMSocialComponent mSocialComponent;

    QMSocialCommentsListProvider(QMSocialComponent socialComponent) {
        mSocialComponent = socialComponent;
    }

    @Override
    public ArrayList<QMSocialCommentWidget> getListData(Context context) {
        // The context must be the list's Activity, whose intent carries "component_name" and "ID".
        Bundle extras = ((Activity) context).getIntent().getExtras();
        ArrayList<QMSocialCommentWidget> widgets = new ArrayList<>();
        // Widgets follow the iteration order of the map's values that the helper returns.
        for (QMSocialCommentObject comment : mSocialComponent.getNetworkHelper().initCommentsForObject(
                extras.getString("component_name"), extras.getString("ID"), 0, COMMENTS_LIMIT).values()) {
            // Each widget gets the event's context and style sheet, so comments are styled like
            // the rest of the event.
            widgets.add(new QMSocialCommentWidget(context, mSocialComponent.getQMQuickEvent().getQMContext(),
                    mSocialComponent.getQMQuickEvent().getStyleSheet(), comment));
        }
        return widgets;
    }

    @Override
    public QMWidgetListAdapter<QMSocialCommentWidget> getListAdapter(Context context, ArrayList<QMSocialCommentWidget> data) {
        return new QMWidgetListAdapter<QMSocialCommentWidget>(context, 0, 0, data,
                mSocialComponent.getQMQuickEvent().getStyleSheet()) {
            @Override
            protected QMWidget getWidget(int position, QMSocialCommentWidget item) {
                // The data are already widgets, so each row's widget is the item itself.
                return item;
            }
        };
    }

    @Override
    public ListAdapterLoaderHelper<QMWidgetListAdapter<QMSocialCommentWidget>, ArrayList<QMSocialCommentWidget>> getLoaderHelper() {
        return new ArrayWidgetListLoaderHelper<>(true);
    }

    @Override
    public String getListTitle(Context context) {
        // Null here and in getListHeaderMessage: the provider supplies no title and no header
        // message.
        return null;
    }

    @Override
    public String getListHeaderMessage(Context context) {
        return null;
    }

    @Override
    public int getPlaceholderResourceId() {
        return 0;
    }

    @Override
    public boolean getRegisterForContextMenu() {
        // False, and the context menu hooks below add no items and handle none.
        return false;
    }

    @Override
    public void getOnCreateContextMenu(Context context, ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo,
                                       ArrayList<QMSocialCommentWidget> data) {
    }

    @Override
    public boolean getOnContextItemSelected(Context context, MenuItem item, ArrayList<QMSocialCommentWidget> data) {
        return false;
    }

    @Override
    public Fragment getOnListItemClickedFragment(Context context, int position, long id, ArrayList<QMSocialCommentWidget> data) {
        // A tap on a comment gets neither a fragment nor an intent from this provider.
        return null;
    }

    @Override
    public Intent getOnListItemClickedIntent(Context context, int position, long id, ArrayList<QMSocialCommentWidget> data) {
        return null;
    }

    @Override
    public boolean providesOptionsMenu() {
        // No options menu; getOnCreateOptionsMenu adds nothing and getOnOptionsItemSelected
        // handles nothing.
        return false;
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, ArrayList<QMSocialCommentWidget> data) {
    }

    @Override
    public boolean getOnOptionsItemSelected(Context context, MenuItem item, ArrayList<QMSocialCommentWidget> data) {
        return false;
    }
}
