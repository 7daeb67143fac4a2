/*
 * Holds a name and an ID card number as two Strings with plain setters and getters; neither is
 * checked for format or emptiness, and both stay null until set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class MemberIdCardAddRequestParam implements Serializable {

    private String name;
    private String idcardNo;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getName() {
        return name;
    }

    public String getIdcardNo() {
        return idcardNo;
    }
}
