package com.evlavik.lifebutler365.model.request;

import java.io.Serializable;

/**
 * Paging of a list request: the page asked for (from 1) and the rows per page.
 */
public class PageParam implements Serializable {

    /**
     * Defaults give the first page of 10 rows; the setters accept zero or negative values
     * unchecked.
     */
    private int page = 1;
    private int rows = 10;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
