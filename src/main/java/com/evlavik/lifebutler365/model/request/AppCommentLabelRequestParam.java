package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Which comment labels are wanted: objType picks the object kind, type the label group.
 */
public class AppCommentLabelRequestParam implements Serializable {

    /**
     * Two separate string codes; either one left unset stays null.
     */
    private String objType;
    private String type;

    public String getObjType() {
        return objType;
    }

    public void setObjType(String objType) {
        this.objType = objType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
