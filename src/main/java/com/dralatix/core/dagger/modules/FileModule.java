/*
 * Binds QMFileManager to a QMFileManagerCore built from the injected Context.
 */
package com.dralatix.core.dagger.modules;

import android.content.Context;

import com.dralatix.core.tools.file.QMFileManager;
import com.dralatix.core.tools.file.QMFileManagerCore;

import dagger.Provides;

/**
 * File bindings of the application graph.
 */
@dagger.Module
public class FileModule {

    /**
     * Unscoped, so each request builds a new QMFileManagerCore rather than sharing one.
     */
    @Provides
    QMFileManager provideFileManager(Context context) {
        return new QMFileManagerCore(context);
    }
}
