package com.ba.mobile.connect.json.nfs.brandattributes;

/**
 * One message entry with its ID, applicability and priority, all kept as strings.
 */
public class MessageAttributes
{
    protected String messageID;
    protected String applicability;
    protected String message;
    protected String priority;

    public String getText() {
        return message;
    }

    /** Which fares the message is for ("HBO" or "NONHBO"). */
    public String getReference() {
        return applicability;
    }
}
