/*
 * Response wrapper holding an int count and a list of DistributionDetailsResponseParam entries;
 * count is set on its own, so nothing keeps it equal to the list size.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

public class DistributionDetailsResponseObject extends BaseResponseObject {
    private int count;
    private List<DistributionDetailsResponseParam> list;

    public int getCount() {
        return count;
    }

    public void setList(List<DistributionDetailsResponseParam> list) {
        this.list = list;
    }

    public List<DistributionDetailsResponseParam> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
