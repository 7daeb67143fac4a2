package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One shop album image: its id, the image URL and the uploaded name in dataurl, all plain strings.
 */
public class AppCheckCamResParam implements Serializable {

    /**
     * 考勤签到图片Id
     */
    private String imgId;

    private String imgurl;

    private String dataurl;

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setDataurl(String dataurl) {
        this.dataurl = dataurl;
    }

    public String getImgId() {
        return imgId;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getDataurl() {
        return dataurl;
    }
}
