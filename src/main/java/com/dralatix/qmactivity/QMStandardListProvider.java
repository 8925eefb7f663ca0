package com.dralatix.qmactivity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;

import com.dralatix.core.loader.helper.ListAdapterLoaderHelper;

/**
 * What a {@link QMStandardListFragment} shows, given by its component: the data, its adapter, the
 * texts of an empty list and what a tapped row opens.
 */
public interface QMStandardListProvider<Adapter extends ListAdapter, AdapterData> {

    String getListTitle(Context context);

    String getListHeaderMessage(Context context);

    /**
     * Builds the adapter for the data given.
     */
    Adapter getListAdapter(Context context, AdapterData data);

    /**
     * The holder of the list's adapter, which sets it, updates its data and resets it.
     */
    ListAdapterLoaderHelper<Adapter, AdapterData> getLoaderHelper();

    AdapterData getListData(Context context);

    /**
     * When true, the rows get a context menu, built by getOnCreateContextMenu.
     */
    boolean getRegisterForContextMenu();

    void getOnCreateContextMenu(Context context, ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo, AdapterData data);

    /**
     * True when the item was handled.
     */
    boolean getOnContextItemSelected(Context context, MenuItem item, AdapterData data);

    /**
     * The fragment a tapped row opens; null when it opens an intent instead.
     */
    Fragment getOnListItemClickedFragment(Context context, int position, long id, AdapterData data);

    /**
     * The intent a tapped row opens.
     */
    Intent getOnListItemClickedIntent(Context context, int position, long id, AdapterData data);

    int getPlaceholderResourceId();

    boolean providesOptionsMenu();

    void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, AdapterData data);

    /**
     * True when the item was handled.
     */
    boolean getOnOptionsItemSelected(Context context, MenuItem item, AdapterData data);

    /**
     * Drawable shown when the list is empty; none by default.
     */
    default android.graphics.drawable.Drawable getPlaceholderDrawable(Context context) {
        return null;
    }
}
