/*
 * Supplies the list behaviour of a component with no screen of its own. QMStandardListFragment
 * reads it as its provider, loads rows through the helper made here and asks it for a fragment on
 * each row click; that is null here, so the click falls through to getOnListItemClickedIntent,
 * which, like getListData and getListAdapter, is left to subclasses.
 */
package com.dralatix.qmactivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.dralatix.adapter.QMCursorBaseAdapter2;
import com.dralatix.core.loader.helper.CursorListLoaderHelperImpl2;
import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;
import com.dralatix.quickstart.configuration.QMQuickEvent;
import com.dralatix.quickstart.configuration.QMScreenlessComponent;

/**
 * A component whose screen is its own list of database rows, opened in a
 * {@link QMStandardListFragmentActivity}: rows open an intent, with no context menu or menu items
 * of their own, and no search screen; it keeps nothing to refresh or tear down.
 */
public abstract class QMStandardListComponentBase extends QMScreenlessComponent implements QMStandardListProvider<QMCursorBaseAdapter2, Cursor> {

    public QMStandardListComponentBase(Context context, QMQuickEvent quickEvent) {
        super(context, quickEvent);
    }

    @Override
    public Intent getMainViewIntent(Context context) {
        return new Intent(context, QMStandardListFragmentActivity.class).putExtras(prepareBundle(context));
    }

    @Override
    public QMStandardListProvider getListFragmentInterface() {
        // QMStandardListFragment.initData fetches the provider through this and throws on null, so
        // the component is its own provider.
        return this;
    }

    @Override
    public String getListHeaderMessage(Context context) {
        // Passed to setListAdapter on every load; empty means no header message for a non-empty
        // list.
        return "";
    }

    @Override
    public ListAdapterLoaderHelper<QMCursorBaseAdapter2, Cursor> getLoaderHelper() {
        // A new helper per call; the fragment calls this once in initData and keeps it, so the
        // adapter lives in that one helper across loads.
        return new CursorListLoaderHelperImpl2<>();
    }

    @Override
    public boolean getRegisterForContextMenu() {
        // False keeps the fragment from registering its list for context menus, so the two
        // context-menu hooks below are never reached.
        return false;
    }

    @Override
    public void getOnCreateContextMenu(Context context, ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo, Cursor data) {
    }

    @Override
    public boolean getOnContextItemSelected(Context context, MenuItem item, Cursor data) {
        return false;
    }

    @Override
    public Fragment getOnListItemClickedFragment(Context context, int position, long id, Cursor data) {
        // Null sends the fragment's click listener on to getOnListItemClickedIntent.
        return null;
    }

    @Override
    public int getPlaceholderResourceId() {
        // Zero is passed to setListAdapter as the placeholder resource.
        return 0;
    }

    @Override
    public boolean providesOptionsMenu() {
        return true;
    }

    @Override
    public void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, Cursor data) {
    }

    @Override
    public boolean getOnOptionsItemSelected(Context context, MenuItem item, Cursor data) {
        // False lets the fragment fall back to super.onOptionsItemSelected.
        return false;
    }
}
