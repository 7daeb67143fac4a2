package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * A voice clip attached to an order; voiceTime is in seconds, playState is UI state only.
 */
public class VoiceResponseModel implements Serializable {

    private String voiceUrl;
    /**
     * Whole seconds, so 65 is shown as 1:05.
     */
    private int voiceTime;
    /**
     * Starts at 0 when the object is created; the player updates it, so a reloaded list starts
     * every clip at 0.
     */
    private int playState;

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

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
