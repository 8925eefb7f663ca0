package com.dralatix.qmactivity.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.dralatix.core.database.QMObject;

/**
 * A QMRecyclerViewStandardListProvider is the factory from which a
 * {@link QMRecyclerViewStandardListFragment} fetches the data to display in the list
 */
public interface QMRecyclerViewStandardListProvider<Adapter extends RecyclerView.Adapter, AdapterData, DataType extends QMObject> {

    /**
     * Get the title of the list
     */
    String getListTitle(Context context);

    /**
     * Get a message that appears above the list
     */
    String getListHeaderMessage(Context context);

    /**
     * Get the fragment's list adapter
     */
    Adapter getRecyclerViewAdapter(Context context, AdapterData data, QMRecyclerViewLoaderFragment fragment);

    /**
     * Get the loader helper that will be used to load the contents for this
     * fragment.
     */
	QMRecyclerViewLoaderHelper<Adapter, AdapterData> getLoaderHelper();

    /**
     * Do you want to register for a context menu?
     */
	boolean getRegisterForContextMenu();

    /**
     * Populate the context menu for the given item
     */
	void getOnCreateContextMenu(Context context, Menu menu, DataType objectForItem);

    /**
     * Handle context menu item selected
     */
    boolean getOnContextItemSelected(Context context, MenuItem item, DataType objectForItem);

    /**
     * A Fragment that can be inflated based on the selected item
     */
    Fragment getOnListItemClickedFragment(Context context, int position, long id, AdapterData data);

    /**
     * An intent that opens the next screen represented by the selected item.
     */
    Intent getOnListItemClickedIntent(Context context, int position, long id, AdapterData data);

    /**
     * Get the resource id of the icon displayed when a list is empty
     */
    int getPlaceholderResourceId();

	/**
	 * Drawable shown when the list is empty or a search finds no rows.
	 */
	Drawable getPlaceholderDrawable(Context context);

    /**
     * Helper method for creating your own custom options menu.
     */
    boolean getOnOptionsItemSelected(Context context, MenuItem item, AdapterData data);

    /**
     * Called on onCreateOptionsMenu()
     */
    void getOnCreateOptionsMenu(Menu menu, MenuInflater inflater, AdapterData data);

    /**
     * Get the data displayed in the list
     */
    AdapterData getListData(Context context);

    /**
     * Whether the fragment should show an options menu; this value is used once a provider is set.
     */
    boolean providesOptionsMenu();

}
