/*
 * Holds one string, paramStr, behind a plain setter and getter; it reads null until set and is
 * never checked.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class AlipayResponseParam implements Serializable{
    private String paramStr;

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public String getParamStr() {
        return paramStr;
    }
}
