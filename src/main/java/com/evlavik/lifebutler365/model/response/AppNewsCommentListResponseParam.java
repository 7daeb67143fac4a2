/*
 * Holds one news comment for display: the commenter's image and nickname, the creation date, the
 * comment text, the comment id and a title. All six are strings behind plain accessors with no
 * checks, and each reads null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.io.Serializable;

public class AppNewsCommentListResponseParam implements Serializable{

    private String img;
    private String nickName;

    private String createDate;
    /**
     * The field and its accessors are spelled cotent. By JavaBeans naming, setCotent and getCotent
     * therefore expose a property called cotent, and callers must use that name.
     */
    private String cotent;
    private String commentId;
    private String title;

    public void setImg(String img) {
        this.img = img;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCotent(String cotent) {
        this.cotent = cotent;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCotent() {
        return cotent;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getTitle() {
        return title;
    }
}
