package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * A video attached to a new order: uploaded file paths of the video and its thumbnail.
 */
public class VideoRequestModel implements Serializable {

    /**
     * Both paths are nullable strings; this class does not require a thumbnail to go with the
     * video.
     */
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
