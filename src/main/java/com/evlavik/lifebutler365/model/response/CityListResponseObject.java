/*
 * Adds a CityModel list to the code and message inherited from BaseResponseObject; the list is
 * null until set.
 */
package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * List of cities.
 */
public class CityListResponseObject extends BaseResponseObject {

    private List<CityModel> list;

    public List<CityModel> getList() {
        return list;
    }

    public void setList(List<CityModel> list) {
        this.list = list;
    }
}
