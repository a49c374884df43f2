/*
 * Parses the inherited json object's lowest-price-per-day data into a list of LowestPricePerDay
 * entries. It reads response.docs as text, parses that text as a JSON array, and keeps only items
 * whose lowest_price is above zero. Missing fields become "" or 0, and each kept entry is tagged
 * with the locale's currency code and symbol. Any exception is logged and null is returned, so
 * callers must tell null (failure) apart from an empty list (no usable fares).
 */
package com.ba.mobile.connect.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.ExceptionLogger;
import unnamed.LocaleSettings;
import unnamed.LowestPrice;
import unnamed.LowestPricePerDay;
import unnamed.Logger;

public class LowestPricePerDayJson extends FirstJsonElement
{

	private static final String LPPD_RESPONSE = "response";
	private static final String LPPD_DOCS = "docs";

	private static final String LPPD_TRIP_TYPE = "trip_type";
	private static final String LPPD_CABIN = "cabin";
	private static final String LPPD_OUTBOUND_DATE = "outbound_date";
	private static final String LPPD_INBOUND_DATE = "inbound_date";
	private static final String LPPD_ROUNDED_LOWEST_PRICE = "rounded_lowest_price";
	private static final String LPPD_PROXY_PRICE = "proxy_price";
	private static final String LPPD_LOWEST_PRICE = "lowest_price";
	
	/**
	 * Assigned only when response.docs is present; otherwise it keeps its previous value. It is
	 * not reset at the start of a call.
	 */
	public boolean hasEmptyResponse;
	
	public List<LowestPrice> parseLowestPricesPerDay()
	{
		try
		{
			List<LowestPrice> fareList = new ArrayList<>();

            LowestPrice lppd;
            if (json.has(LPPD_RESPONSE))
            {
                JSONObject response = json.getJSONObject(LPPD_RESPONSE);

                if (response.has(LPPD_DOCS))
                {
                    String docs;

                    docs = response.getString(LPPD_DOCS);

                    // If the docs text is not a JSON array, the JSONException is caught below and
                    // the method returns null.
                    JSONArray docsArray = new JSONArray(docs);

                    // Flag set when no fares are returned
                    hasEmptyResponse = docsArray.length() <= 0;

                    float lowestPriceFloat;

                    // The currency comes from locale settings, not from the response, and is
                    // looked up once for all items.
                    String currency = LocaleSettings.getInstance().getCurrencyCode();
                    String currencySymbol = DensityUtils.getCurrencySymbol(currency);

                    for (int i = 0; i < docsArray.length(); i++)
                    {
                        JSONObject dateArrayItem = docsArray.getJSONObject(i);

                        // Reset for each item, so a missing lowest_price counts as 0 and the item
                        // is skipped. A non-numeric value throws NumberFormatException and ends
                        // the whole parse with null.
                        lowestPriceFloat = 0.00f;
                        if (dateArrayItem.has(LPPD_LOWEST_PRICE)) lowestPriceFloat = Float.parseFloat(dateArrayItem.getString(LPPD_LOWEST_PRICE));

                        // Only legit lowest prices
                        if (lowestPriceFloat > 0f)
                        {
                            String lowestPriceString = "";
                            if (dateArrayItem.has(LPPD_PROXY_PRICE)) lowestPriceString = dateArrayItem.getString(LPPD_PROXY_PRICE);

                            int lowestPriceInt = 0;
                            if (dateArrayItem.has(LPPD_ROUNDED_LOWEST_PRICE)) lowestPriceInt = dateArrayItem.getInt(LPPD_ROUNDED_LOWEST_PRICE);

                            String outboundDateTime = "";
                            if (dateArrayItem.has(LPPD_OUTBOUND_DATE)) outboundDateTime = dateArrayItem.getString(LPPD_OUTBOUND_DATE);

                            String inboundDateTime = "";
                            if (dateArrayItem.has(LPPD_INBOUND_DATE)) inboundDateTime = dateArrayItem.getString(LPPD_INBOUND_DATE);

                            String tripType = "";
                            if (dateArrayItem.has(LPPD_TRIP_TYPE)) tripType = dateArrayItem.getString(LPPD_TRIP_TYPE);

                            String cabin = "";
                            if (dateArrayItem.has(LPPD_CABIN)) cabin = dateArrayItem.getString(LPPD_CABIN);

                            // lowest_price only decides whether the item is kept; the stored
                            // number is rounded_lowest_price. For example, lowest_price "0.00"
                            // with rounded_lowest_price 50 is dropped.
                            lppd = new LowestPricePerDay(outboundDateTime, inboundDateTime, tripType, lowestPriceInt, cabin, lowestPriceString, currency, currencySymbol);
                            fareList.add(lppd);
                        }
                    }
                }
            }
            else
            {
                // Without a response object, the method logs and returns an empty list, leaving
                // hasEmptyResponse untouched.
                Logger.error("No LPPY data");
            }

            return fareList;
		}
		catch (Exception e)
		{
			// Execution falls through to the null return after logging.
			ExceptionLogger.log(e);
		}

		return null;
	}

}
