/*
 * Holds the list of ContentGroup entries under result; the getter hands back the stored list,
 * which may be null or empty.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import java.util.List;

public class GroupListResponseBodyContent {

    private List<ContentGroup> result;

    public List<ContentGroup> getResult() {
        return result;
    }

    public void setResult(List<ContentGroup> result) {
        this.result = result;
    }
}
