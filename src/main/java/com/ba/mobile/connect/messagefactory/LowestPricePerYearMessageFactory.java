/*
 * Builds the query string for a search that returns the lowest rounded fare per arrival city from
 * one departure city. buildBody reads trip type, departure city, cabin, nights and region code
 * from the data map. It then writes a fixed field, grouping and sort prefix, a q clause that joins
 * the search terms with URL-encoded AND, and an optional fq filter. Replies are parsed into
 * LowestPricePerYearJson.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.LowestPricePerYearJson;
import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.lowestprice.domain.model.TripType;

import java.util.List;
import java.util.Map;

import unnamed.TopDestinationCodes;

/**
 * LowestPricePerYearMessageFactory facilitates the sending and handling of the Lowest Price per Year messages.
 */
@Deprecated
public class LowestPricePerYearMessageFactory extends ServerMessageFactoryImpl {
    
    @Override
    public String buildBody(Map<String, Object> dataMap) {
        TripType tripType = (TripType)dataMap.get(LOWEST_PRICE_TRIP_TYPE);
        String lowestPriceDepartureCityCode = (String)dataMap.get(LOWEST_PRICE_DEPARTURE_CITY_CODE);

        StringBuffer sb = new StringBuffer();
        // The prefix returns one row per arrival_city, sorted ascending by rounded_lowest_price,
        // with at most 999 rows, as JSON. %20 is an encoded space.
        sb.append("?fl=arrival_city,arr_city_name,currency_code,rounded_lowest_price&group=true&group.field=arrival_city&group.main=true&sort=rounded_lowest_price%20asc&indent=on&wt=json&rows=999&q=");
        sb.append("departure_city:");
        sb.append(lowestPriceDepartureCityCode);
        sb.append("%20AND%20cabin:");
        sb.append((String)dataMap.get( LOWEST_PRICE_CABIN ));
        sb.append("%20AND%20trip_type:");
        // Any trip type other than RETURN, null included, is sent as OW.
        if(tripType == TripType.RETURN){
            sb.append("RT");
        }else{
            sb.append("OW");
        }
        sb.append("%20AND%20number_of_nights:");

        // A one-way trip always sends 0 nights and ignores the nights entry. Every other type,
        // null included, sends the nights value as given.
        if(tripType == TripType.ONE_WAY){
            sb.append("0");
        }else{
            sb.append((String)dataMap.get( LOWEST_PRICE_NUMBER_OF_NIGHTS ));
        }

        String cityCodesInTopDestinationRegion = (String)dataMap.get( LOWEST_PRICE_REGION_CODE );

        // The region code is compared ignoring case. For top destinations, a filter is added only
        // when departing from LON, in any case; from any other city no fq is appended, so no
        // arrival city is excluded.
        if(cityCodesInTopDestinationRegion.equalsIgnoreCase(LowestPriceRegionCodeEnum.TOP_DESTINATIONS.getCode())){
            if(lowestPriceDepartureCityCode.equalsIgnoreCase(CITY_CODE_LONDON)){
                sb.append("&fq=");
                // top destinations
                List<String> countryCodesInTopDestinationsRegion = TopDestinationCodes.getTopDestinationCodes();
                // With codes AAA and BBB this appends arrival_city:AAA%20OR%20arrival_city:BBB,
                // leaving the separator off after the last code. An empty list leaves a bare &fq=.
                for(int i=0; i < countryCodesInTopDestinationsRegion.size(); i++){
                    sb.append("arrival_city:");
                    sb.append(countryCodesInTopDestinationsRegion.get(i));

                    if(i < countryCodesInTopDestinationsRegion.size() - 1){
                        sb.append("%20OR%20");
                    }
                }
            }
        }else{
            // Any region other than top destinations becomes a region_code filter, with the code
            // passed through unchanged.
            sb.append("&fq=region_code:");
            sb.append(cityCodesInTopDestinationRegion);
        }
        
        return sb.toString();
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return new LowestPricePerYearJson();
    }


    @Override
    public int getRetryCount() {
        return -1;
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }
}
