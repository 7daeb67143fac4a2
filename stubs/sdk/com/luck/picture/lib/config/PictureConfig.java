package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.x (not served for the Support Library): the request code the picker
 * answers on, and the kinds of media it can be asked for.
 */
public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private PictureConfig() {
    }
}
