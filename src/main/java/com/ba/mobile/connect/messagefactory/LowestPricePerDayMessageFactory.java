package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.LowestPricePerMonthJson;
import com.ba.mobile.enums.TripTypeEnum;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import unnamed.DateUtils;
import unnamed.ExceptionLogger;

/**
 * Builds the query for the lowest fares of each day of a calendar month,
 * given departure and arrival airports, a cabin and a trip type.
 *
 */
public class LowestPricePerDayMessageFactory extends ServerMessageFactoryImpl {
    @Override
    public String buildBody(Map<String, Object> params) {
        StringBuffer builder = new StringBuffer();
        try {
            String tripType = (String) params.get("lowestPriceTripType");
            String selectedDate = (String) params.get("lowestPriceSelectedDate");
            Date date = DateUtils.getDateFormat().parse(selectedDate);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date.getTime());
            // Moves to the first day of the selected date's month.
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
            Calendar startCal = DateUtils.getCalendar(TimeZone.getTimeZone("UTC"));
            // If the month has already begun by the UTC date, the range starts at that UTC day of
            // the month. Example: a selected month that is under way on its 12th starts at day 12.
            if(DateUtils.isBefore(cal, startCal)){
                //the month has already started, so start from the current day of the month
                cal.set(Calendar.DAY_OF_MONTH, startCal.get(Calendar.DAY_OF_MONTH));
            }
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(date.getTime());
            // Ends on the last day of the same month, e.g. day 28, 29, 30 or 31.
            endCal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

            //departure airport
            builder.append("?fq=departure_airport:").append((String) params.get("lowestPriceDepartureAirportCode"));
            //Build the arrival airport criteria.
            builder.append("%20AND%20arrival_airport:").append((String) params.get("lowestPriceArrivalAirportCode"));
            //Build the cabin criteria.
            builder.append("%20AND%20cabin:").append((String) params.get("lowestPriceCabin"));
            //Build the trip type criteria.
            builder.append("%20AND%20trip_type:").append(tripType);
            //Build the start_date criteria.
            builder.append("%20AND%20start_date:%22").append(DateUtils.getApiDateFormat().format(cal.getTime())).append("T00:00:00Z" + "%22");
            //Build the end_date criteria.
            builder.append("%20AND%20end_date:%22").append(DateUtils.getApiDateFormat().format(endCal.getTime())).append("T00:00:00Z").append("%22");


            // tripType must not be null. A null or unparsable date ends the build, is logged, and
            // returns whatever was built so far, possibly an empty string.
            if (tripType.equalsIgnoreCase(TripTypeEnum.RETURN.getTripType())) {
                    /*
                     Build the number of nights criteria.

                     Please note that only if the trip type is return then number of nights is set.
                     */
                builder.append("%20AND%20number_of_nights:").append((String) params.get("lowestPriceNumberOfNights"));
            }

        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return builder.toString();
    }

    public int getRequestHeaderResId() {
        return -1;
    }

    public int getRequestResId() {
        return -1;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return new LowestPricePerMonthJson();
    }
}
