/*
 * Holds one list of code strings; setList keeps the caller's list itself, not a copy, so later
 * changes to it show through getList.
 */
package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * The data index codes asked for.
 */
public class DataIndexRequestParam implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
