package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector 2.x (not served for the Support Library): one picked image or video.
 * {@link #getPath()} is a file-system path ({@code new LocalMedia()} has none: null).
 * The stand-in does not compress, so a picked item has no compress path and isCompressed() is false.
 * How a picker result Intent becomes these items: see PictureSelector's class comment.
 */
public class LocalMedia implements Serializable {

    private String path;
    private String compressPath;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * This follows compressPath; the library keeps a separate compressed flag.
     */
    public boolean isCompressed() {
        return compressPath != null;
    }
}
