/*
 * Calendar fare data: date recommendations, condition codes, and whether fares include tax.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.util.List;

public class CalendarFaresAndAvailabilityDetails {
    public CalendarRecommendation calendarRecommendations;
    public List<String> conditionCode;
    public boolean fareInclusiveOfTax;
}
