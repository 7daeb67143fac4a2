/*
 * Pairs a video's address with the address of its thumbnail image; both are plain strings with no
 * checks, null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * A video attached to an order and its thumbnail.
 */
public class VideoResponseModel implements Serializable {

    private String videoUrl;
    private String videoImg;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }
}
