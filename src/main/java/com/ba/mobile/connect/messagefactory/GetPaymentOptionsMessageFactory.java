/*
 * Builds a JSON request from a no-argument GetPaymentOptionsRequest and parses the reply into
 * GetPaymentOptions. The request is serialised with Gson, re-read into a JSONObject and logged
 * masked. Any failure while building is reported and rethrown as an IllegalStateException. Retry
 * count, timeout and isSoap come from NFSBaseMessageFactory; this class adds only the body, the
 * headers and the response type.
 */
package com.ba.mobile.connect.messagefactory;

import android.os.Build;

import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptions;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptionsRequest;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AvailabilitySession;
import unnamed.CrashReporter;
import unnamed.DeviceInfo;
import unnamed.LogSanitizer;

public class GetPaymentOptionsMessageFactory extends NFSBaseMessageFactory
{

    @Override
    public JSONObject buildJsonBody(Map<String, Object> requestParameters)
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            // No arguments are passed, so nothing from requestParameters reaches the body.
            GetPaymentOptionsRequest getPaymentOptionsRequest = new GetPaymentOptionsRequest();

            // Writes any java.util.Date field as yyyy-MM-dd, the same format the create booking
            // factory uses.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            String json = gson.toJson(getPaymentOptionsRequest);
            jsonObject = new JSONObject(json);
        }
        catch (Exception e)
        {
            // On failure the error is reported and rethrown, so no empty request is sent.
            CrashReporter.logException(e);
            throw new IllegalStateException("Unable to build payment options request", e);
        }

        try
        {
            // If pretty-printing throws a JSONException, it is reported and the compact masked
            // form is logged; the object is returned either way.
            AppLogger.debug("Request Object: %s", LogSanitizer.mask(jsonObject.toString(2)));
        }
        catch (JSONException e)
        {
            CrashReporter.logException(e);
            AppLogger.debug("Request Object: %s", LogSanitizer.mask(jsonObject.toString()));
        }

        return jsonObject;
    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> pRequestParameters)
    {
        // The same seven headers as the price quote and create booking factories; the HashMap
        // keeps no order.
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
        return new GetPaymentOptions();
    }

}
