/*
 * Stand-in for PictureSelector's ImageEngine: the picker loads its thumbnails through it.
 */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
