package com.zensavo.intelligentsignin.bean.smarket;

import com.zensavo.intelligentsignin.db.DBOfflineCheckIn;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到请求体 {sess, items}。items starts as an empty list, so callers may add to it at once.
 */
public class CreateCheckInRequest {

    private String sess;
    private List<DBOfflineCheckIn> items = new ArrayList<>();

    public String getSess() {
        return sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }

    public List<DBOfflineCheckIn> getItems() {
        return items;
    }

    public void setItems(List<DBOfflineCheckIn> items) {
        this.items = items;
    }
}
