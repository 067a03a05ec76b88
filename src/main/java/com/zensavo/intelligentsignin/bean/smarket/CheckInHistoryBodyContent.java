package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

/**
 * total is the count of all matches; items is this page.
 */
public class CheckInHistoryBodyContent {

    private int total;
    private List<CheckInHistoryItem> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CheckInHistoryItem> getItems() {
        return items;
    }

    public void setItems(List<CheckInHistoryItem> items) {
        this.items = items;
    }
}
