package com.zensavo.intelligentsignin.bean.smarket;

import com.zensavo.intelligentsignin.db.DBMeeting;

import java.util.List;

/**
 * 会议列表内容。items are parsed straight into DBMeeting, as the config-code meeting is.
 */
public class MeetingListResponseBodyContent {

    private int total;
    private List<DBMeeting> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DBMeeting> getItems() {
        return items;
    }

    public void setItems(List<DBMeeting> items) {
        this.items = items;
    }
}
