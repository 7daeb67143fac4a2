/*
 * Serializable holder for a voice clip's URL, an int play state and a length in seconds that
 * showTime turns into display text.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class OrderVoiceModel implements Serializable {
    private int playState;
    private String voiceUrl;
    private int time;

    public int getPlayState() {
        return playState;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Splits time into hours, minutes and seconds with no padding and drops only leading zero
     * parts: 3725 gives 1＇2＇5＂, 65 gives 1＇5＂, 5 gives 5＂, and 3605 keeps the zero minute as
     * 1＇0＇5＂.
     */
    public String showTime() {
        String times = "";
        int hour = time / 3600;
        int min = (time % 3600) / 60;
        int second = time % 60;
        if (hour > 0) {
            times = hour + "＇" + min + "＇" + second + "＂";
        } else {
            if (min > 0) {
                times = min + "＇" + second + "＂";
            } else {
                times = second + "＂";
            }
        }
        return times;
    }
}
