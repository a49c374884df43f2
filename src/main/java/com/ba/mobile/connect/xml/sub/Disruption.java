/*
 * Models a disruption notice with a date window, a message, and an optional link, colours and
 * call-to-action title; isActive checks whether the current date falls inside the window. It
 * implements Serializable, so instances can be written with Java serialization.
 */
package com.ba.mobile.connect.xml.sub;

import java.io.Serializable;
import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.DateUtils;
import unnamed.LogUtils;

@Root(name = "Disruption", strict = false)
@SuppressWarnings("ALL")
public class Disruption implements Serializable {

    /**
     * StartDate, EndDate and Message are required, so a notice missing any of them fails to read.
     */
    @Element(name = "StartDate")
    public String startDate;

    @Element(name = "EndDate")
    public String endDate;

    @Element(name = "Message")
    public String message;

    @Element(name = "URL", required = false)
    public String url;

    @Element(name = "BackgroundColour", required = false)
    public String backgroundColour;

    @Element(name = "TextColour", required = false)
    public String textColour;

    @Element(name = "CallActionTitle", required = false)
    public String callToActionTitle;

    /**
     * Parses both dates with DateUtils.getDateFormat and returns TRUE only when the current date
     * is strictly after start and strictly before end; a moment equal to either bound counts as
     * inactive. Any exception during parsing, such as one from a malformed date, is logged and
     * yields FALSE.
     */
    public Boolean isActive() {
        try {
            Date start = DateUtils.getDateFormat().parse(getStartDate());
            Date end = DateUtils.getDateFormat().parse(getEndDate());

            // getCurrentDate is called twice, once for each comparison.
            if (DateUtils.getCurrentDate().after(start) && DateUtils.getCurrentDate().before(end)) {
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }

        return Boolean.FALSE;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getBackgroundColour() {
        return backgroundColour;
    }

    public String getTextColour() {
        return textColour;
    }

    public String getCallToActionTitle() {
        return callToActionTitle;
    }
}
