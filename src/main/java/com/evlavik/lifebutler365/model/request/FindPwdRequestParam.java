/*
 * Holds three strings set independently; the bean stores each exactly as given.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Password reset by phone: the new password twice.
 */
public class FindPwdRequestParam implements Serializable {

    private String phone;
    private String pass;
    /**
     * Kept separately from pass; nothing here compares the two, so a mismatch such as pass "a1"
     * and pass2 "a2" is stored unchanged.
     */
    private String pass2;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getPass2() {
        return pass2;
    }

    public void setPass2(String pass2) {
        this.pass2 = pass2;
    }
}
