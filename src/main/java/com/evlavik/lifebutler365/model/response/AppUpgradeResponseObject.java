package com.evlavik.lifebutler365.model.response;

/**
 * APP升级返回对象
 */
public class AppUpgradeResponseObject extends BaseResponseObject {
    /**
     * The created membership upgrade order, under the name response.
     */
    private AppUpgradeResponseParam response;

    public AppUpgradeResponseParam getResponse() {
        return response;
    }

    public void setResponse(AppUpgradeResponseParam response) {
        this.response = response;
    }
}
