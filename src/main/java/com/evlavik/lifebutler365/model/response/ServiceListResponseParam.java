/*
 * Holds one row of the service list: an id, an image address, a title, a description and a fee
 * text. Each is kept as a plain string with no parsing or checks, and each is null until its
 * setter runs.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One service offered.
 */
public class ServiceListResponseParam implements Serializable {

    private String objId;
    private String imgurl;
    private String title;
    private String info;
    /**
     * Kept as text, so whatever is set is shown as given and never used in arithmetic here.
     */
    private String feeStandard;

    public String getObjId() {
        return objId;
    }

    public void setObjId(String objId) {
        this.objId = objId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getFeeStandard() {
        return feeStandard;
    }

    public void setFeeStandard(String feeStandard) {
        this.feeStandard = feeStandard;
    }
}
