/*
 * Holds an invoice request as ten String properties, each with a plain setter and getter and no
 * validation, trimming or conversion. Every field starts null, and its getter returns null until
 * the matching setter runs. Implementing Serializable lets an instance go through Java object
 * serialization.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it.
 */
public class AskForInvoicesRequestParam implements Serializable {

    private String type;
    private String taxType;
    private String title;
    private String taxNo;
    private String email;
    /**
     * orderId and addrId are kept as String, so identifiers travel as text and are never parsed
     * here.
     */
    private String orderId;
    private String point;
    private String postage;
    private String payMethod;
    private String addrId;

    /**
     * Each setter stores the given value as is, so passing null clears the field and an empty
     * string is kept as empty.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getType() {
        return type;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTitle() {
        return title;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getEmail() {
        return email;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPoint() {
        return point;
    }

    public String getPostage() {
        return postage;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getAddrId() {
        return addrId;
    }
}
