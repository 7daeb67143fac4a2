/*
 * Response wrapper that adds one InformationDetailsResponseParam payload, named response, to the
 * inherited base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class InformationDetailsResponseObject extends BaseResponseObject {
    private InformationDetailsResponseParam response;

    public InformationDetailsResponseParam getResponse() {
        return response;
    }

    public void setResponse(InformationDetailsResponseParam response) {
        this.response = response;
    }
}
