package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

/**
 * total is the count of all matches; items is this page.
 */
public class ContactListResponseBodyContent {

    private int total;
    private List<Contact> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Contact> getItems() {
        return items;
    }

    public void setItems(List<Contact> items) {
        this.items = items;
    }
}
