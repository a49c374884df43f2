/*
 * Parses the lowest-price-per-month data into a map keyed by cabin, trip type and month, keeping
 * the cheapest LowestPricePerMonth for each key. It reads response.docs as text and parses it as
 * an array. It keeps items whose rounded_lowest_price is above zero and drops items in the current
 * month of another year. When two fares share a key, it keeps the lower one. Any exception is
 * logged and null is returned; a missing response yields an empty map.
 */
package com.ba.mobile.connect.json;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateUtils;
import unnamed.ExceptionLogger;
import unnamed.LowestPrice;
import unnamed.LowestPricePerMonth;
import unnamed.Logger;

public class LowestPricePerMonthJson extends FirstJsonElement
{

	private static final String LPPM = "docs";
	
	private static final String LPPM_RESPONSE = "response";
	
	private final static String LPPM_TRIP_TYPE = "trip_type";
    private final static String LPPM_CABIN = "cabin";
	private final static String LPPM_OUTBOUND_DATE = "outbound_date";
	private final static String LPPM_IS_TAX_INCLUDED = "is_tax_included";
    private final static String LPPM_DEPARTURE_AIRPORT_CODE = "departure_airport";
    private final static String LPPM_CURRENCY_CODE = "currency_code";
    private final static String LPPM_MONTH = "month_string";
    private final static String LPPM_LOWEST_PRICE = "rounded_lowest_price";
    private final static String LPPM_ARRIVAL_AIRPORT_CODE = "arrival_airport";

    /**
     * Assigned only when response.docs exists and never reset between calls. An empty docs array
     * sets it to true and returns an empty map.
     */
    public boolean hasEmptyResponse;

	public HashMap<String, LowestPrice> parseLowestPricesPerMonth()
	{
		try
		{
		    HashMap<String, LowestPrice> fareMap = new HashMap<>();

            LowestPricePerMonth lppm;

            if (json.has(LPPM_RESPONSE))
            {
                JSONObject response = json.getJSONObject(LPPM_RESPONSE);

                if (response.has(LPPM))
                {
                    String LPYJSON;

                    LPYJSON = response.getString(LPPM);

                    JSONArray LPPMArray = new JSONArray(LPYJSON);

                    // Flag set when no fares are returned
                    hasEmptyResponse = LPPMArray.length() <= 0;

                    String currencyCode;
                        JSONObject LPPMArrayItem;
                        int lowestPriceInt;

                        // Current date
                        Calendar now = DateUtils.getNow();

                        for (int i = 0; i < LPPMArray.length(); i++)
                        {
                            LPPMArrayItem = LPPMArray.getJSONObject(i);

                            lowestPriceInt = 0;
                            // Parsed as an integer from text. A value such as "49.5" throws
                            // NumberFormatException, and the whole method then returns null. A
                            // missing value stays 0 and the item is skipped.
                            if (LPPMArrayItem.has(LPPM_LOWEST_PRICE)) lowestPriceInt = Integer.parseInt(LPPMArrayItem.getString(LPPM_LOWEST_PRICE));

                            if (lowestPriceInt > 0)
                            {
                                currencyCode = "";
                                if (LPPMArrayItem.has(LPPM_CURRENCY_CODE)) currencyCode = LPPMArrayItem.getString(LPPM_CURRENCY_CODE);

                                String outboundDate = "";
                                if (LPPMArrayItem.has(LPPM_OUTBOUND_DATE)) outboundDate = LPPMArrayItem.getString(LPPM_OUTBOUND_DATE);

                                String tripType = "";
                                if (LPPMArrayItem.has(LPPM_TRIP_TYPE)) tripType = LPPMArrayItem.getString(LPPM_TRIP_TYPE);

                                String arrivalAirport = "";
                                if (LPPMArrayItem.has(LPPM_ARRIVAL_AIRPORT_CODE)) arrivalAirport = LPPMArrayItem.getString(LPPM_ARRIVAL_AIRPORT_CODE);

                                String departureAirport = "";
                                if (LPPMArrayItem.has(LPPM_DEPARTURE_AIRPORT_CODE)) departureAirport = LPPMArrayItem.getString(LPPM_DEPARTURE_AIRPORT_CODE);

                                String cabin = "";
                                if (LPPMArrayItem.has(LPPM_CABIN)) cabin = LPPMArrayItem.getString(LPPM_CABIN);

                                String month = "";
                                if (LPPMArrayItem.has(LPPM_MONTH)) month = LPPMArrayItem.getString(LPPM_MONTH);

                                boolean taxIncluded = false;
                                if (LPPMArrayItem.has(LPPM_IS_TAX_INCLUDED))
                                    taxIncluded = LPPMArrayItem.getString(LPPM_IS_TAX_INCLUDED).equalsIgnoreCase("Y");

                                // The month is upper-cased for the stored object, but the map key
                                // below uses the original text. For example, "jan" and "JAN"
                                // produce different keys.
                                lppm = new LowestPricePerMonth(outboundDate, tripType, currencyCode, lowestPriceInt, arrivalAirport, departureAirport, cabin, month.toUpperCase(), taxIncluded);

                                // Skip fares that fall in the current month but in a different year
                                boolean isCurrentOrFutureMonth = !((lppm.getDateParts().get(Calendar.MONTH) == (now.get(Calendar.MONTH))) && lppm.getDateParts().get(Calendar.YEAR) != (now.get(Calendar.YEAR)));

                                if (isCurrentOrFutureMonth)
                                {
                                    // Prepare the key
                                    String monthKey = cabin + "_" + tripType + "_" + month;

                                    // Only store fares we have
                                    if (lowestPriceInt > 0 && !fareMap.containsKey(monthKey))
                                        fareMap.put(monthKey, lppm);
                                    else if (lowestPriceInt > 0 && fareMap.containsKey(monthKey) && fareMap.get(monthKey) != null && lowestPriceInt < fareMap.get(monthKey).getRoundedPrice())
                                        // Store only the lowest price
                                        fareMap.put(monthKey, lppm);
                                }
                            }
                        }
                }
            }else
            {
                // Without a response object, the method logs and returns the empty map;
                // hasEmptyResponse is left unchanged.
                Logger.error("No LPPY data");
            }

            return fareMap;
		}
		catch (Exception e)
		{
				// After logging, control falls through to the null return.
				ExceptionLogger.log(e);
		}

		return null;
	}

}
