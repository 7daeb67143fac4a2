package com.evlavik.lifebutler365.model.response;

/**
 * Response holding version data under the name data; the setter's parameter is named param.
 */
public class AppVersionResponseObject extends BaseResponseObject {


    private AppVersionObject data;

    public AppVersionObject getData() {
        return data;
    }

    public void setData(AppVersionObject param) {
        data = param;
    }
}
