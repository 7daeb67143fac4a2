/*
 * Response wrapper that adds one TenantsResponseParam payload, named response, to the inherited
 * base response fields.
 */
package com.evlavik.lifebutler365.model.response;

public class TenantsResponseObject extends BaseResponseObject {

    private TenantsResponseParam response;

    public TenantsResponseParam getResponse() {
        return response;
    }

    public void setResponse(TenantsResponseParam response) {
        this.response = response;
    }
}
