package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

/**
 * One account money record; type 0 is income, 1 expense, and only rows with flag 1 are shown.
 */
public class AppMoneyRecordResponseParam implements Serializable {

    private String title;
    /**
     * Amount as text, shown as sent after the sign.
     */
    private String num;
    /**
     * Both ints are 0 until set, so an unset record reads as income (type 0) and is hidden (flag
     * not 1).
     */
    private int type;
    private int flag;
    private String createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
