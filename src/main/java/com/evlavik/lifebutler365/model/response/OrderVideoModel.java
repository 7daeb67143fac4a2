package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * A local video picked for a new order and its thumbnail; a null videoUrl is the "add" tile.
 */
public class OrderVideoModel implements Serializable {

    /**
     * Holds a local path; check for null before playing or uploading, since the add tile keeps it
     * null.
     */
    private String videoUrl;
    private String imgUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
