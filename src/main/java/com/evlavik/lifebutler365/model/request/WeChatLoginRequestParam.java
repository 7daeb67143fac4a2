/*
 * Carries openId and nickName as separate strings with plain accessors, in the same two-field
 * layout as the QQ login bean; both stay null until set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * WeChat login by openId.
 */
public class WeChatLoginRequestParam implements Serializable {

    private String openId;
    private String nickName;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
