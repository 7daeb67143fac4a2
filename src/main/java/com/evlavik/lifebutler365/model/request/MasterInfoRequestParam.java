/*
 * Pairs two ids as separate strings; each setter stores its value unchecked, and neither id is
 * derived from the other, so either may be null while the other is set.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * The master to show, by master id and member id.
 */
public class MasterInfoRequestParam implements Serializable {

    private String masterId;
    private String memberId;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
