/*
 * Pairs a code with a value, both text, through getters and setters. Nothing here checks that
 * codes are unique across a list.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One code/value pair of the data index.
 */
public class DataIndexResponseParam implements Serializable {

    private String code;
    private String val;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
