/*
 * Describes one comment label by its name and record id, plus a selected flag. The flag is a
 * primitive boolean, so a label that is never set reads as not selected. The two strings read as
 * null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class AppCommentLabelResponseParam  implements Serializable{
    /**
     标签名称
     */
    private String name;

    /**
     标签ID
     */
    private String recordId;

    /**
     是否被选中
     */
    private boolean selected;

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public String getRecordId() {
        return recordId;
    }

    public boolean isSelected() {
        return selected;
    }
}
