package com.evlavik.lifebutler365.model.response;

/**
 * Response holding the latest app version under the name data.
 */
public class AppVersionResponseObject extends BaseResponseObject {


    private AppVersionObject data;

    public AppVersionObject getData() {
        return data;
    }

    public void setData(AppVersionObject data) {
        this.data = data;
    }
}
