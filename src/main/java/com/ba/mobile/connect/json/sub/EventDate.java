/*
 * A moment given as a local string and a UTC string.
 */
package com.ba.mobile.connect.json.sub;

import java.util.Date;

import unnamed.ErrorLogger;
import unnamed.DateTimeUtils;

public class EventDate {
    private String local;
    private String utc;

    public String getLocal() {
        return local;
    }

    public Date getLocalDateTime() {
        Date localDate = null;
        try {
            // Parses the local string on each call with the shared default format; any exception
            // raised is logged and the method returns null.
            localDate = DateTimeUtils.defaultDateTimeFormat().parse(local);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return localDate;
    }

    public String getUtc() {
        return utc;
    }
}
