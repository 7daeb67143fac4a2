/*
 * Describes one app release as plain data with getters and setters. versionName, info and url are
 * text and null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * The latest app version and where to download it.
 */
public class AppVersionObject implements Serializable {

    /**
     * An int defaulting to 0, so it can be compared numerically with another version code. A
     * never-set value reads as 0, below any real positive code.
     */
    private int versionCode;
    private String versionName;
    private String info;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
