// Stand-in for PictureSelector 2.x (com.luck.picture.lib), only the members this app calls.
package com.luck.picture.lib.config;

import android.content.Context;

/** The options of the last picker request, read back when its result arrives. */
public final class PictureSelectionConfig {

    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public Context appContext;
    public int mimeType = PictureConfig.TYPE_IMAGE;
    public int themeStyleId;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public boolean isCompress;
    public int compressMaxKB = 100;

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }
}
