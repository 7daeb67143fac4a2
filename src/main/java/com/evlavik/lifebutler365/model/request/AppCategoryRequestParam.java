package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Category query; type is an int code here.
 */
public class AppCategoryRequestParam implements Serializable {

    /**
     * An int, so it reads as 0 when never set.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
