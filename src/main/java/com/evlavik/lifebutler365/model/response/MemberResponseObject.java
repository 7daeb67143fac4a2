/*
 * Response wrapper that adds one UserModel payload, named response, to the inherited base response
 * fields.
 */
package com.evlavik.lifebutler365.model.response;

public class MemberResponseObject extends BaseResponseObject {

    private UserModel response;

    public UserModel getResponse() {
        return response;
    }

    public void setResponse(UserModel response) {
        this.response = response;
    }
}
