package com.dralatix.utility;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files of one name.
 */
public class SearchFile implements FilenameFilter {

    private final String mFileName;

    public SearchFile(String fileName) {
        mFileName = fileName;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.equals(mFileName);
    }
}
