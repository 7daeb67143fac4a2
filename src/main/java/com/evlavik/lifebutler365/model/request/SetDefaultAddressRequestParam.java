/*
 * Holds a record ID and an isDefault flag, both as Strings with plain setters and getters.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class SetDefaultAddressRequestParam implements Serializable {

    private String recordId;
    /**
     * isDefault is text rather than a boolean, so the class accepts any value, null included, and
     * defines no allowed set.
     */
    private String isDefault;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
