package com.dralatix.core.tools.file;

import com.dralatix.core.QMContext;

import java.io.File;

/**
 * Knows where an event keeps its local files, one folder per kind of file.
 */
public interface QMFileManager {

    /**
     * The kinds of file an event keeps locally.
     */
    enum LOCAL_STORAGE_FOLDER_TYPE {
        /**
         * The names are used as folder names, so renaming a constant moves its files.
         */
        Artifacts, WebsiteOfflineCache
    }

    /**
     * The file named fileName in the event's folder for that kind; the folder is created if
     * missing.
     */
    File getFile(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName);

    /**
     * The path of getFile's file.
     */
    String getFilePath(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName);

    /**
     * getFilePath's file as a file: URI, the form image loaders open.
     */
    String getCompleteFilePath(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName);
}
