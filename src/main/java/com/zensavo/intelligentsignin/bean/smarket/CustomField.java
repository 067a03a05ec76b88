/*
 * Carries one custom field of a meeting as the custom-fields response parses it, and stamps every
 * parsed field with the meeting's id so that the list can be stored against that meeting.
 */
package com.zensavo.intelligentsignin.bean.smarket;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议自定义字段。
 */
public class CustomField {

    private String key;
    private String displayName;
    private String seminarId;

    /**
     * Ties each field of the response to the meeting and returns the same objects. A null content
     * gives an empty list.
     */
    public static List<CustomField> convertToCustomFieldDBList(List<CustomField> content, String seminarId) {
        // A new list is returned, but it holds the same objects, so the fields in content are
        // changed in place as well; an empty or null content gives an empty list, never null.
        List<CustomField> result = new ArrayList<>();
        if (content != null) {
            for (CustomField customField : content) {
                // Every field gets the same seminarId from the argument, whatever value it arrived
                // with.
                customField.setSeminarId(seminarId);
                result.add(customField);
            }
        }
        return result;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSeminarId() {
        return seminarId;
    }

    public void setSeminarId(String seminarId) {
        this.seminarId = seminarId;
    }
}
