/*
 * Builds URL query strings for flight searches. buildQueryString is the core: it joins origin,
 * destination, dates, passenger counts, cabin, ticket flexibility, journey type and tracking
 * parameters with '&', and returns "" if anything in it throws. createParametersString and
 * buildUrlParameters turn two different sets of airport, cabin, date and ticket types into its
 * arguments. buildRedemptionQuery separately reads the shared reward search state in
 * RewardFlightPlanStorage and RewardSearchState to build a reward query that starts with '&'.
 */
package com.ba.mobile.connect.messagefactory;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.enums.TicketTypeEnum;

import java.util.Calendar;

import unnamed.CabinClass2;
import unnamed.CalendarDay;
import unnamed.CalendarUtilsKt;
import unnamed.CheckinStatusInfo;
import unnamed.ErrorLogger;
import unnamed.RewardFlightPlanStorage;
import unnamed.RewardSearchState;
import unnamed.TicketType;

public class BookFlightMessageFactory {

    /**
     * Values are appended without URL encoding. A null outboundDate or ticketType throws
     * NullPointerException, which is logged and turned into "". Example: origin LHR, destination
     * JFK, one adult, one way, restricted ticket gives
     * origin=LHR&destination=JFK&outboundDate=<key>&adultCount=1&youngAdultCount=0&infantCount=0&childCount=0&cabin=<cabin>&ticketFlexibility=LOWEST&journeyType=OWFLT,
     * followed by the site and source parameters.
     */
    public static String buildQueryString(String origin,
                                          String destination,
                                          int adults,
                                          int youngAdults,
                                          int children,
                                          int infants,
                                          String cabin,
                                          CalendarDay outboundDate,
                                          CalendarDay inboundDate,
                                          boolean isReturn,
                                          TicketType ticketType,
                                          boolean isLpbm,
                                          boolean isLpbd) {
        try {
            StringBuffer query = new StringBuffer();

            query.append("origin=");
            query.append(origin);
            query.append("&destination=");
            query.append(destination);

            query.append("&outboundDate=");
            query.append(outboundDate.getKey());

            // inboundDate is read only here, so one-way searches may pass null for it.
            if (isReturn) {
                query.append("&inboundDate=");
                query.append(inboundDate.getKey());
            }

            query.append("&adultCount=");
            query.append(adults);

            query.append("&youngAdultCount=");
            query.append(youngAdults);

            // Infants are written before children, unlike the parameter order; each value still
            // goes under its own name.
            query.append("&infantCount=");
            query.append(infants);

            query.append("&childCount=");
            query.append(children);

            query.append("&cabin=");
            query.append(cabin);

            // Types are compared by id. Any type other than these two adds no ticketFlexibility
            // parameter at all.
            if (ticketType.getId() == TicketType.RESTRICTED.getId()) {
                query.append("&ticketFlexibility=LOWEST");
            } else if (ticketType.getId() == TicketType.FULLY_FLEXIBLE.getId()) {
                query.append("&ticketFlexibility=FLEXIBLE");
            }

            query.append("&journeyType=");
            if (isReturn) {
                query.append("RTFLT");
            } else {
                query.append("OWFLT");
            }

            query.append("&Ref_Site=ba-android-app");

            String sourceMessage;
            // isLpbm wins when both flags are set. The three variants differ only in utm_campaign.
            if (isLpbm) {
                sourceMessage = "&source=app-lpbm&utm_source=android&utm_medium=app&utm_campaign=lpbm";
            } else if (isLpbd) {
                sourceMessage = "&source=app-lpbm&utm_source=android&utm_medium=app&utm_campaign=lpbd";
            } else {
                sourceMessage = "&source=app-lpbm&utm_source=android&utm_medium=app&utm_campaign=planfragment";
            }

            query.append(sourceMessage);

            return query.toString();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // Reached only after an exception, so callers get "" rather than a partial query.
        return "";
    }

    /**
     * Null airports become empty codes. A null cabinClass or a null Integer count throws on
     * unboxing, and the exception is logged and turned into "".
     */
    public static String createParametersString(@Nullable Airport originLocation,
                                          @Nullable Airport destinationLocation,
                                          Integer adults,
                                          Integer youngAdults,
                                          Integer children,
                                          Integer infants,
                                          @Nullable CabinClass2 cabinClass,
                                          @Nullable Calendar departureDate,
                                          @Nullable Calendar returnDate,//nullable if one way trip
                                          boolean isReturn,
                                          @Nullable TicketType selectedTicketType) {

        try {
            String originCode = originLocation != null ? originLocation.getAirportCode() : "";
            String destinationCode = destinationLocation != null ? destinationLocation.getAirportCode() : "";

            // Both trailing flags are false, so this path always gets the planfragment campaign.
            // returnDate is converted even for one-way trips, though buildQueryString reads it
            // only when isReturn is true.
            String queryString = buildQueryString(originCode,
                    destinationCode,
                    adults,
                    youngAdults,
                    children,
                    infants,
                    cabinClass.getCabinCode(),
                    CalendarUtilsKt.toTimeRange(departureDate),
                    CalendarUtilsKt.toTimeRange(returnDate),
                    isReturn,
                    selectedTicketType,
                    false,
                    false);

            return queryString;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * The older plan page's form, with its airports, cabin, dates and ticket type. As above, ""
     * when anything is missing (an inbound date is needed only for a return trip).
     */
    public static String buildUrlParameters(com.ba.mobile.model.Airport origin,
                                            com.ba.mobile.model.Airport destination,
                                            int adults, int youngAdults, int children, int infants,
                                            CabinTypeEnum cabin,
                                            CheckinStatusInfo outboundDate,
                                            CheckinStatusInfo inboundDate,
                                            boolean isReturn,
                                            TicketTypeEnum ticketType) {
        try {
            // The ticket type crosses from TicketTypeEnum to TicketType by id through
            // TicketType.fromId. The inbound date is converted only for return trips, so
            // inboundDate may be null one way.
            return buildQueryString(origin.getCode(), destination.getCode(), adults, youngAdults, children, infants,
                    cabin.getCabinCode(),
                    CalendarUtilsKt.toTimeRange(outboundDate.getCalendar()),
                    isReturn ? CalendarUtilsKt.toTimeRange(inboundDate.getCalendar()) : null,
                    isReturn, TicketType.fromId(ticketType.getId()), false, false);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return "";
        }
    }

    /**
     * Has no try/catch, so a missing location, availability or cabin in the shared state throws to
     * the caller. RewardFlightPlanStorage and the RewardSearchState singleton must be filled
     * before the call.
     */
    public static String buildRedemptionQuery() {
        boolean isOnlyReturn = RewardFlightPlanStorage.isReturnJourney();
        StringBuffer query = new StringBuffer();

        query.append("&RestrictionType=Restricted");
        query.append("&pageid=PLANREDEMPTIONJOURNEY");
        query.append("&tab_selected=redeem");
        query.append("&redemption_type=STD_RED");
        query.append("&upgrade_redemption_type=");
        query.append("&departurePoint=");
        query.append(RewardFlightPlanStorage.getFromLocation().getCode());
        query.append("&oneWay=");
        // oneWay is the negation of isReturnJourney: a return trip writes oneWay=false and then
        // adds returnInputDate from getAvailability(true).
        query.append(!isOnlyReturn);
        query.append("&destinationPoint=");
        query.append(RewardSearchState.getInstance().getSelectedLocation().getCode());
        query.append("&departInputDate=");
        query.append(RewardSearchState.getInstance().getAvailability(false).getKey());
        if (isOnlyReturn) {
            query.append("&returnInputDate=");
            query.append(RewardSearchState.getInstance().getAvailability(true).getKey());
        }
        query.append("&CabinCode=");
        query.append(RewardFlightPlanStorage.getCabin().getCabinCode());
        query.append("&NumberOfAdults=");
        query.append(RewardFlightPlanStorage.getAdults());
        query.append("&NumberOfYoungAdults=");
        query.append(RewardFlightPlanStorage.getYoungAdults());
        query.append("&NumberOfChildren=");
        query.append(RewardFlightPlanStorage.getChildren());
        query.append("&NumberOfInfants=");
        query.append(RewardFlightPlanStorage.getInfants());

        return query.toString();
    }
}
