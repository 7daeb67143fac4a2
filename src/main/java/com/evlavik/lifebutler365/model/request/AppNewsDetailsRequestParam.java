/*
 * Serializable bean holding one objId string; null until set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The article id.
 */
public class AppNewsDetailsRequestParam implements Serializable {

    private String objId;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }
}
