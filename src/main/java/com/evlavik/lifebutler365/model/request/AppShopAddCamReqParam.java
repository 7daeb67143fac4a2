/*
 * Serializable bean pairing a shop id with a list of image path strings. The list is stored as
 * given, not copied, and both stay null until set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * The shop and the uploaded image paths to add.
 */
public class AppShopAddCamReqParam implements Serializable {

    private String shopId;
    private List<String> imgArr;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<String> getImgArr() {
        return imgArr;
    }

    public void setImgArr(List<String> imgArr) {
        this.imgArr = imgArr;
    }
}
