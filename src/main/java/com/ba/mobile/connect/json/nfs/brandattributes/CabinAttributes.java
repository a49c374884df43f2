/*
 * Pairs a cabin code with its message attributes; the message list is created on first request, so
 * callers never receive null.
 */
package com.ba.mobile.connect.json.nfs.brandattributes;

import java.util.ArrayList;
import java.util.List;

public class CabinAttributes
{
    protected String cabinCode;
    protected List<MessageAttributes> messageAttributes;

    public String getCabinCode() {
        return cabinCode;
    }

    public List<MessageAttributes> getMessages() {
        if (messageAttributes == null) {
            messageAttributes = new ArrayList<>();
        }
        return messageAttributes;
    }
}
