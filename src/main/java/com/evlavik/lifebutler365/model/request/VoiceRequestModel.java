package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * A voice clip attached to a new order; voiceTime is in seconds.
 */
public class VoiceRequestModel implements Serializable {

    private String voiceUrl;
    /**
     * A primitive int, so an unset duration is 0 seconds; negative values are not rejected.
     */
    private int voiceTime;

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}
