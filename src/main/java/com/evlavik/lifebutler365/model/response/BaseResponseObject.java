package com.evlavik.lifebutler365.model.response;

/**
 * Base of every response envelope: code "0" means success, any other code a refusal whose reason is in message.
 */
public class BaseResponseObject {

    /**
     * Test with "0".equals(code) so a null code reads as a refusal instead of throwing.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
