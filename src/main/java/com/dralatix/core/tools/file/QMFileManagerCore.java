/*
 * Each getter resolves the same file through getFile: the external files directory, then a folder
 * made of IOUtility.FOLDER_NAME joined to the app id, then the folder type's enum name.
 * getFilePath returns that file's absolute path and getCompleteFilePath turns it into a URI
 * string.
 */
package com.dralatix.core.tools.file;

import android.content.Context;
import android.net.Uri;

import com.dralatix.core.QMContext;
import com.dralatix.utility.IOUtility;

import java.io.File;

/**
 * Keeps each event's files under the app's DralaTix folder in external files (where downloads
 * may be written), in appId/folder type.
 */
public class QMFileManagerCore implements QMFileManager {
    private final Context mContext;

    public QMFileManagerCore(Context context) {
        mContext = context;
    }

    @Override
    public File getFile(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName) {
        // No separator is added between FOLDER_NAME and the app id, and every call runs mkdirs on
        // the folder, even one that only asks for a path.
        File folder = new File(IOUtility.getExternalFilesDir(mContext),
                IOUtility.FOLDER_NAME + qmContext.getAppId() + "/" + folderType.name());
        folder.mkdirs();
        return new File(folder, fileName);
    }

    @Override
    public String getFilePath(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName) {
        return getFile(qmContext, folderType, fileName).getAbsolutePath();
    }

    @Override
    public String getCompleteFilePath(QMContext qmContext, LOCAL_STORAGE_FOLDER_TYPE folderType, String fileName) {
        return Uri.fromFile(getFile(qmContext, folderType, fileName)).toString();
    }
}
