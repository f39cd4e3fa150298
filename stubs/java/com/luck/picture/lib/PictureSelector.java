/*
 * Stand-in for PictureSelector's entry point: create(activity) starts the picker chain that
 * HomeFragment builds (openGallery ... forResult). The picker itself is PictureSelectionModel.
 */
package com.luck.picture.lib;

import android.app.Activity;

public final class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * chooseMode is a PictureMimeType.of... value; the stand-in knows only ofVideo(), the mode the
     * app opens, so the picker always lists videos.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }
}
