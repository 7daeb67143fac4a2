/*
 * Carries a single image id as a serializable bean; getImgId returns null until setImgId is
 * called.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The album image to delete.
 */
public class AppShopDelCamRequestParam implements Serializable {

    private String imgId;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }
}
