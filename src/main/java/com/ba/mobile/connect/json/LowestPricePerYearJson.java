/*
 * Reads lowest-fare documents from a parsed JSON reply, which parseJson must already have stored
 * in json. parseLowestPricePerYear walks response.docs and builds one LowestPriceFare per
 * document, keyed by arrival city code; getFareList returns those values as a list.
 */
package com.ba.mobile.connect.json;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.LowestPriceFare;

public class LowestPricePerYearJson extends FirstJsonElement {

    private static final String LPPY_RESPONSE = "response";
    private static final String LPPY_DOCS = "docs";
    private static final String LPPY_LOWEST_PRICE = "rounded_lowest_price";
    private static final String LPPY_ARRIVAL_CITY_CODE = "arrival_city";
    private static final String LPPY_ARRIVAL_CITY_NAME = "arr_city_name";
    private static final String LPPY_CURRENCY_CODE = "currency_code";

    /**
     * rawData is not read; the data comes from json. If json is null or any step throws, e.g. a
     * price of 12.5 failing parseInt, the whole result is null rather than partial; a missing
     * response key gives an empty map.
     */
    public HashMap<String, LowestPriceFare> parseLowestPricePerYear(String rawData) {
        String arrivalCityCode, arrivalCityName, curCode;
        int price;

        try {
            JSONObject responseJson;
            JSONArray docsJson;

            HashMap<String, LowestPriceFare> lppy = new HashMap<>();

            if (json.has(LPPY_RESPONSE)) {
                responseJson = json.getJSONObject(LPPY_RESPONSE);

                if (responseJson.has(LPPY_DOCS)) {
                    // Reading docs with getString and parsing it again accepts both a real array
                    // and a string holding array text.
                    docsJson = new JSONArray(responseJson.getString(LPPY_DOCS));

                    for (int i = 0; i < docsJson.length(); i++) {
                        JSONObject obj = docsJson.getJSONObject(i);

                        // Missing fields default to 0 or to the empty string.
                        if (obj.has(LPPY_LOWEST_PRICE)) {
                            price = Integer.parseInt(obj.getString(LPPY_LOWEST_PRICE));
                        } else {
                            price = 0;
                        }

                        if (obj.has(LPPY_ARRIVAL_CITY_CODE)) {
                            arrivalCityCode = obj.getString(LPPY_ARRIVAL_CITY_CODE);
                        } else {
                            arrivalCityCode = "";
                        }

                        if (obj.has(LPPY_ARRIVAL_CITY_NAME)) {
                            arrivalCityName = obj.getString(LPPY_ARRIVAL_CITY_NAME);
                        } else {
                            arrivalCityName = "";
                        }

                        if (obj.has(LPPY_CURRENCY_CODE)) {
                            curCode = obj.getString(LPPY_CURRENCY_CODE);
                        } else {
                            curCode = "";
                        }

                        // Keyed by city code, so a later document with the same code replaces an
                        // earlier one, and documents without a code share the empty key. For
                        // example, {"arrival_city":"AAA","rounded_lowest_price":"120"} becomes key
                        // AAA with price 120.
                        lppy.put(arrivalCityCode, new LowestPriceFare(arrivalCityCode, arrivalCityName, curCode, price));
                    }
                }

            } else {
                AppLogger.debug("No LPPY data");
            }

            return lppy;

        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    /**
     * The parsed destinations with their lowest fares; none when the response could not be read.
     */
    @Override
    public List<LowestPriceFare> getFareList() {
        HashMap<String, LowestPriceFare> lppy = parseLowestPricePerYear(null);
        // The list follows HashMap iteration order, not the order of docs.
        return lppy == null ? new ArrayList<>() : new ArrayList<LowestPriceFare>(lppy.values());
    }
}
