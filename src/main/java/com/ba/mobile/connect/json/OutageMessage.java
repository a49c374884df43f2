/*
 * Holds one outage notice's title, message, start date and end date as strings, exposed through
 * getters with no setters.
 */
package com.ba.mobile.connect.json;

public class OutageMessage {

    protected String endDate;
    protected String message;
    protected String startDate;
    protected String title;

    public String getEndDate() {
        return endDate;
    }

    public String getMessage() {
        return message;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }
}
