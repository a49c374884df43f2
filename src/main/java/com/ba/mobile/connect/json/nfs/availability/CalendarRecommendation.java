/*
 * Holds the list of outbound calendar recommendations as one field.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.util.List;

public class CalendarRecommendation {
    public List<OutboundCalendarRecommendation> outboundCalendarRecommendation;
}
