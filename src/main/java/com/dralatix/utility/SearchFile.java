package com.dralatix.utility;

import java.io.File;
import java.io.FilenameFilter;

import org.apache.commons.io.FilenameUtils;

/**
 * Accepts the files of one name, whatever their extension (a download is saved with the extension
 * of its type).
 */
public class SearchFile implements FilenameFilter {

    private final String mFileName;

    public SearchFile(String fileName) {
        mFileName = fileName;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Only the last extension is removed, so for "a.tar.gz" it compares "a.tar". The match is
        // case-sensitive.
        return FilenameUtils.removeExtension(name).equals(mFileName);
    }
}
