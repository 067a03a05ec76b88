/*
 * Pairs a count with a list of DBCheckInHistory records; the two are set separately, so total need
 * not equal the list's size.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import com.zensavo.intelligentsignin.db.DBCheckInHistory;

import java.util.List;

/**
 * 一页签到历史。
 */
public class CheckInHistoryCollection {

    private int total;
    private List<DBCheckInHistory> checkInHistoryList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DBCheckInHistory> getCheckInHistoryList() {
        return checkInHistoryList;
    }

    public void setCheckInHistoryList(List<DBCheckInHistory> checkInHistoryList) {
        this.checkInHistoryList = checkInHistoryList;
    }
}
