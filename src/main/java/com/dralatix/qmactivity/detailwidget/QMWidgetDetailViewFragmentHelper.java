package com.dralatix.qmactivity.detailwidget;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.view.MenuItem;

import com.dralatix.core.database.QMObject;
import com.dralatix.qmactivity.QMFragment;

import java.util.ArrayList;

/**
 * A detail helper that reads the object it shows itself, by row id, for a
 * {@link com.dralatix.qmactivity.WidgetDetailsFragment}. The screen's options menu (getMenuLayout,
 * 0 for none) and the results of the screens it starts are handed to it.
 */
public abstract class QMWidgetDetailViewFragmentHelper extends QMDetailViewFragmentHelper<QMFragment> {

    /**
     * Cursors the sections read from; closed when the screen goes.
     */
    protected final ArrayList<Cursor> mCursorList = new ArrayList<>();

    /**
     * The object of the row id that the screen shows.
     */
    public abstract QMObject getQMObject(long qmObjectId);

    public abstract boolean hasOptionsMenu();

    /**
     * The path of the screen's background picture; null for none.
     */
    public String getBackgroundImageUrl(Context appContext) {
        return null;
    }

    public int getMenuLayout() {
        // 0: the fragment inflates no menu.
        return 0;
    }

    public void onPrepareOptionsMenu(Menu menu) {
    }

    /**
     * True when the helper acted on the item.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Whether the item shows; null leaves it as it is.
     */
    public Boolean getMenuItemIsVisible(int menuId) {
        return null;
    }

    /**
     * True when the helper took the result.
     */
    public boolean onActivityResult(int requestCode, boolean resultOk, Intent intent) {
        return false;
    }

    @Override
    public void invalidateObjects() {
        super.invalidateObjects();
        // Run after the objects are invalidated. Unlike mObjectList, this list must hold no nulls.
        for (Cursor cursor : mCursorList) {
            cursor.close();
        }
        // Cleared so a second call closes no cursor twice.
        mCursorList.clear();
    }
}
