/*
 * A notice attached to a flight leg; only its summary and text can be read, and the other fields
 * are held without getters.
 */
package com.ba.mobile.connect.json.sub;

import java.util.List;

public class CustomerNotification {
    private List<String> dynamicValue;
    private String summary;
    private String text;
    private String translateableText;
    private String translateableTextCode;
    private String updateDateTime;

    public String getSummary() {
        return summary;
    }

    public String getText() {
        return text;
    }
}
