/*
 * Outbound calendar day whose override returns its own inbound list, where the base version
 * returns null.
 */
package com.ba.mobile.connect.json.nfs.availability;

import java.util.List;

public class OutboundCalendarRecommendation extends CalendarRecommendationBase {
    public List<CalendarRecommendationBase> inboundRecommendation;

    @Override
    public List<CalendarRecommendationBase> getInboundRecommendations() {
        return inboundRecommendation;
    }
}
