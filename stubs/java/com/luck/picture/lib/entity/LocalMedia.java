/*
 * Stand-in for PictureSelector's LocalMedia: one picked file.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String realPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    /**
     * Absolute path of the picked file on storage.
     */
    public String getRealPath() {
        return realPath;
    }
}
