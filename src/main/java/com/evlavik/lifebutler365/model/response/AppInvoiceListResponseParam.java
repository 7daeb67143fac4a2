/*
 * Holds one entry of an invoice list: a record id, a title, the service content and master, finish
 * and creation dates, a link and an order id. All of them are strings behind plain setters and
 * getters with no logic, so each reads null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class AppInvoiceListResponseParam  implements Serializable{

    private String recordId;

    private String title;

    private String serviceContent;
    private String serviceMaster;
    /**
     * Both dates are plain strings. Nothing here parses or validates them, so their format is
     * whatever the producer writes.
     */
    private String finishDate;
    private String createDate;
    private String link;
    /**
     * The order id is kept apart from recordId, so one entry carries two separate identifiers, and
     * nothing checks that either one is present.
     */
    private String orderId;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public void setServiceMaster(String serviceMaster) {
        this.serviceMaster = serviceMaster;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTitle() {
        return title;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getServiceMaster() {
        return serviceMaster;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getLink() {
        return link;
    }

    public String getOrderId() {
        return orderId;
    }
}
