/*
 * Builds the price quote JSON body from a fresh PriceQuoteRequestBuilder on every call. The
 * flights, passenger mix and cabin therefore come from the singletons that builder reads, not from
 * the request map. The request goes through a plain Gson, is re-parsed into a JSONObject and is
 * logged through LogSanitizer.mask. Replies are parsed into GetPriceQuote, and retry, timeout and
 * isSoap are inherited from NFSBaseMessageFactory.
 */
package com.ba.mobile.connect.messagefactory;

import android.os.Build;

import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.pricequote.GetPriceQuote;
import com.ba.mobile.connect.json.nfs.pricequote.PriceQuoteRequestBuilder;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AvailabilitySession;
import unnamed.CrashReporter;
import unnamed.DeviceInfo;
import unnamed.LogSanitizer;
import unnamed.PriceQuoteRequest;

public class GetPriceQuoteMessageFactory extends NFSBaseMessageFactory
{

    @Override
    public JSONObject buildJsonBody(Map<String, Object> requestParameters)
    {
        // Errors in the first try block are only reported, not rethrown, so a build failure
        // returns this empty object.
        JSONObject jsonObject = new JSONObject() ;

        try
        {
            // A new builder on each call, so its constructor runs populateFlightDetails(1) again
            // every time.
            PriceQuoteRequest lRequest = new PriceQuoteRequestBuilder().buildPriceQuoteRequest();

            // Default Gson with no date format set, unlike the factories that use yyyy-MM-dd.
            Gson gson = new Gson();
            String json = gson.toJson(lRequest) ;
            jsonObject = new JSONObject(json) ;
        }
        catch (Exception lE)
        {
            CrashReporter.logException(lE);
        }

        try
        {
            // The body is masked before logging; if pretty-printing fails, the compact masked form
            // is logged instead.
            AppLogger.debug("Request Object: %s", LogSanitizer.mask(jsonObject.toString(2)));
        }
        catch (JSONException lE)
        {
            CrashReporter.logException(lE);
            AppLogger.debug("Request Object: %s", LogSanitizer.mask(jsonObject.toString()));
        }

        return jsonObject;
    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> pRequestParameters)
    {
        // The same seven headers as the other JSON factories here, including a bearer token read
        // on each call.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("ba_client_applicationName", "BAFlights");
        headers.put("ba_client_deviceType", "Android");
        headers.put("ba_client_deviceVersion", String.valueOf(DeviceInfo.getOsVersion()));
        headers.put("ba_client_deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        headers.put("ba_client_applicationVersion", DeviceInfo.getAppVersion());
        headers.put("ba_client_transactionId", AvailabilitySession.getSession(false).getTransactionId());
        headers.put("Authorization", "Bearer " + OAuthServiceImpl.getInstance().getAccessToken());
        return headers;
    }

    @Override
    public FirstJsonElement createJsonElement()
    {
        return new GetPriceQuote() ;
    }

}
