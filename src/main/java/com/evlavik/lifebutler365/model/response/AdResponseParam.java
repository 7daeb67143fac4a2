/*
 * Carries one advertisement as plain data: eight text fields, each read and written through its
 * own getter and setter with no checks or conversion. Because the class is Serializable and every
 * field is a String, an instance can be serialized whole.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One home page ad; type "0" shows content, "1" opens link, "2" a service, "3" an article.
 */
public class AdResponseParam implements Serializable {

    private String title;
    private String imgurl;
    /**
     * Kept as text, so checks against the type codes must compare strings such as "1", not ints.
     * It is null when never set, so call equals on the constant, not on this value.
     */
    private String type;
    private String content;
    private String link;
    /**
     * The service fields sit beside content and link in the same object, and nothing here clears
     * the fields another type does not use.
     */
    private String serviceName;
    private String feeStandard;
    private String info;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getFeeStandard() {
        return feeStandard;
    }

    public void setFeeStandard(String feeStandard) {
        this.feeStandard = feeStandard;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
