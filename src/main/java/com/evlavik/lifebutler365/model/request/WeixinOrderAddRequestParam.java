/*
 * Holds four Strings with plain setters and getters and no validation; every field is null until
 * its setter is called.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class WeixinOrderAddRequestParam implements Serializable {

    private String orderId;//订单ID
    private String type; //类型
    /**
     * type, tradeType and plafType are free text; the class defines no allowed values for any of
     * them.
     */
    private String tradeType; //交易类型
    /**
     * plafType is spelled as it stands, and its getter and setter follow that spelling, so
     * renaming the field means renaming both accessors.
     */
    private String plafType;      //平台

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setPlafType(String plafType) {
        this.plafType = plafType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getPlafType() {
        return plafType;
    }
}
