package com.evlavik.lifebutler365.model.response;

import java.util.List;

/**
 * Paged list of invoices.
 */
public class AppInvoiceListResponseObject extends BaseResponseObject {

    /**
     * Null until set. Pages follow count, e.g. count 23 at 10 per page gives 3 pages.
     */
    private List<AppInvoiceListResponseParam> list;
    /**
     * Total number of matching rows, not the page size.
     */
    private int count;

    public List<AppInvoiceListResponseParam> getList() {
        return list;
    }

    public void setList(List<AppInvoiceListResponseParam> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
