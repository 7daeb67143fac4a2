/*
 * Holds a password change as four Strings: a type, the old password and the new password entered
 * twice, each with a plain setter and getter.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

public class EditPwdRequestParam implements Serializable {

    private String type;
    private String oldPass;
    private String newPass;
    /**
     * newPass2 is stored separately from newPass, and this class never compares the two, so a
     * mismatch passes through unchanged.
     */
    private String newPass2;

    public void setType(String type) {
        this.type = type;
    }

    public void setOldPass(String oldPass) {
        this.oldPass = oldPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public void setNewPass2(String newPass2) {
        this.newPass2 = newPass2;
    }

    public String getType() {
        return type;
    }

    public String getOldPass() {
        return oldPass;
    }

    public String getNewPass() {
        return newPass;
    }

    public String getNewPass2() {
        return newPass2;
    }
}
