/*
 * Holds four independent strings for one application; each setter stores its value unchecked.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Partner application: contact and the proxy level and scope.
 */
public class RecruitPartnerRequestParam implements Serializable {

    private String name;
    /**
     * No phone format check happens here; empty or null values are stored too.
     */
    private String phone;
    /**
     * proxyLevel and proxyScope are free text rather than enums or numbers, so any value the
     * caller supplies is kept as is.
     */
    private String proxyLevel;
    private String proxyScope;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProxyLevel() {
        return proxyLevel;
    }

    public void setProxyLevel(String proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public String getProxyScope() {
        return proxyScope;
    }

    public void setProxyScope(String proxyScope) {
        this.proxyScope = proxyScope;
    }
}
