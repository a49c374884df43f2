package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Defines a message that the app should show (e.g. scheduled outage), and the date the message should expire.
 */
@Root(name = "AppMessaging", strict = false)
public class AppMessaging {
    @Element(name = "AdhocMessage", required = false)
    protected String adhocMessage;
    @Element(name = "AdhocMessageExpiry", required = false)
    protected String adhocMessageExpiryDate;
    @Element(name = "AdhocMessageEnabled", required = false)
    protected String adhocMessageEnabled;

    public String getAdhocMessage() {
        return adhocMessage;
    }

    /**
     * Returned as raw text; this class does not parse or check the expiry.
     */
    public String getAdhocMessageExpiryDate() {
        return adhocMessageExpiryDate;
    }

    /**
     * Only "Yes", in any case, enables the message; an absent element disables it.
     */
    public boolean isAdhocMessageEnabled() {
        return this.adhocMessageEnabled != null
                && this.adhocMessageEnabled.equalsIgnoreCase("Yes");
    }
}
