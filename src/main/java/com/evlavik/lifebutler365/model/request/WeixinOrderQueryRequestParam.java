/*
 * Carries the inputs of an order query as four strings: the order id, a platform code, a trade
 * type and a further type code. Each one is set and read through plain accessors with no checks.
 * Any of them may therefore be null or hold a value outside the codes listed in the field
 * comments.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class WeixinOrderQueryRequestParam  implements Serializable{

    private String orderId;

    /**
     PC网站支付：PC，公众号支付：MP，APP支付：APP，刷卡支付：PRO

     */
    private String plafType;

    /**
     JSAPI 公众号支付、NATIVE 扫码支付、APP APP支付


     */
    private String tradeType;

    /**
     * No allowed values are listed for this code, so whatever string the caller sets is passed on
     * as given.
     */
    private String type;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlafType(String plafType) {
        this.plafType = plafType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }

    public String getPlafType() {
        return plafType;
    }

    public String getTradeType() {
        return tradeType;
    }
}
