package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.LowestPricePerMonthJson;
import com.ba.mobile.enums.TripTypeEnum;

import java.util.Map;

/**
 * Builds the query for the lowest fares of all available months
 * between a departure city and an arrival city.
 *
 */
public class LowestPricePerMonthMessageFactory extends ServerMessageFactoryImpl {
    @Override
    public String buildBody(Map<String, Object> params) {
        StringBuffer builder = new StringBuffer();

        // tripType must not be null. There is no catch here, so the equalsIgnoreCase call below
        // would throw to the caller.
        String tripType = (String) params.get("lowestPriceTripType");

        //Build the departure_city criteria.
        builder.append("?fl=outbound_date,currency_code,inbound_date,is_tax_included,cabin,trip_type," +
                "rounded_lowest_price,departure_airport,arrival_airport,month_string" +
                "&indent=on&q=departure_city:")
                .append((String) params.get("lowestPriceDepartureCityCode"));
        //Build the trip type criteria.
        builder.append("%20AND%20trip_type:").append(tripType);

        // Only return trips add the number_of_nights criterion.
        if (tripType.equalsIgnoreCase(TripTypeEnum.RETURN.getTripType())) {
        	/*
				 Build the number of nights criteria.
				 
				 Please note that only if the trip type is return then number of nights is set.
			*/
            builder.append("%20AND%20number_of_nights:").append((String) params.get("lowestPriceNumberOfNights"));
        }

        // The arrival city goes into a separate fq filter rather than the main q query.
        String arrivalAirport = (String) params.get("lowestPriceArrivalCityCode");

        /*
         * Build the arrival_city criteria.
         */
        builder.append("&fq=arrival_city:").append(arrivalAirport);

        // Set other query parameters.
        builder.append("&stats=false");
        // Results come grouped by trip type, cabin and number of nights, with outbound dates
        // ascending within each group.
        builder.append("&sort=trip_type%20asc,cabin%20asc,number_of_nights%20asc,outbound_date%20asc");
        // wt=json requests JSON for LowestPricePerMonthJson. rows=999 caps the result count at
        // 999.
        builder.append("&wt=json&rows=999&version=2.2");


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
