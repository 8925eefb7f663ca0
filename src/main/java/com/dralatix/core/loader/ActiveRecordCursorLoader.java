package com.dralatix.core.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;

import com.dralatix.core.QMContext;

/**
 * Loads the cursor of a query; a progress handler, when given, gets LOADING when a load starts and
 * LOADED when it is done (qmContext is the event whose database the query reads). The screen tells the loader when its tables change (onContentChanged).
 */
public class ActiveRecordCursorLoader extends ActiveRecordObjectLoader<Cursor> {

    /**
     * The message codes sent to the progress handler: LOADING when a load starts and LOADED when
     * it is done.
     */
    public static final int LOADING = 1;
    public static final int LOADED = 2;

    public ActiveRecordCursorLoader(Context context, QMContext qmContext, final QMCustomLoaderQuery<Cursor> query,
                                    final Handler progressHandler) {
        super(context, new Query<Cursor>() {
            @Override
            public Cursor load() {
                if (progressHandler != null) {
                    // Messages are queued on the handler's looper, so both may arrive after the
                    // query has already returned.
                    progressHandler.sendEmptyMessage(LOADING);
                }
                Cursor cursor = query.getLoaderContents();
                if (progressHandler != null) {
                    progressHandler.sendEmptyMessage(LOADED);
                }
                return cursor;
            }
        }, null);
    }
}
