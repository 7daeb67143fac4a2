/*
 * Response wrapper carrying a list of ShopCateResponseParam entries on top of the inherited base
 * response fields.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class ShopCateResponseObject extends BaseResponseObject {
    private List<ShopCateResponseParam> list;

    public List<ShopCateResponseParam> getList() {
        return list;
    }

    public void setList(List<ShopCateResponseParam> list) {
        this.list = list;
    }
}
