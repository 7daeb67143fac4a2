/*
 * Response wrapper that adds one OrderDetailsResponseParam payload, named response, to the base
 * response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class OrderDetailsResponseObject extends BaseResponseObject {
    private OrderDetailsResponseParam response;

    public OrderDetailsResponseParam getResponse() {
        return response;
    }

    public void setResponse(OrderDetailsResponseParam response) {
        this.response = response;
    }
}
