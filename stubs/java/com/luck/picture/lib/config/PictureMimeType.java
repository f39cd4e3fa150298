/*
 * Stand-in for PictureSelector's PictureMimeType: the choose mode for videos.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofVideo() {
        return 2;
    }
}
