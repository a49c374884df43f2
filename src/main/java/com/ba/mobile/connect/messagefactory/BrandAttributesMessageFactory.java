/*
 * Builds a JSON POST whose body is a GetBrandAttributesRequest, made from a FlightSelection under
 * the PARAM key and a String under IS_INBOUND. That request is serialised with Gson and re-parsed
 * into a JSONObject. Headers carry a bearer token from OAuthServiceImpl, client details from
 * DeviceInfo and android.os.Build, and the current AvailabilitySession transaction id. The query
 * string is the locale_text resource, and replies go to a BrandAttributeResponseParser.
 */
package com.ba.mobile.connect.messagefactory;

import android.os.Build;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.brandattributes.GetBrandAttributesRequest;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.connect.parser.BrandAttributeResponseParser;
import com.ba.mobile.enums.ServerCallMethodEnum;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.FlightSelection;
import unnamed.AvailabilitySession;
import unnamed.CrashReporter;
import unnamed.DeviceInfo;
import unnamed.R_string;

public class BrandAttributesMessageFactory extends ServerMessageFactoryImpl
{
    /**
     * Map key for the FlightSelection; it is private, while IS_INBOUND_KEY is public so callers
     * can set the inbound flag.
     */
    private static final String KEY = "PARAM";
    public static final String IS_INBOUND_KEY = "IS_INBOUND";

    @Override
    public JSONObject buildJsonBody(Map<String, Object> requestParameters)
    {
        // Starts empty; the first try block only logs its errors, so any failure there leaves this
        // empty object to be logged and returned.
        JSONObject jsonObject = new JSONObject() ;

        try
        {
            FlightSelection lBrandParam = (FlightSelection) requestParameters.get(KEY);
            // The inbound flag is carried as a String; a value of another type throws a
            // ClassCastException, which the catch below logs.
            String lInbound = (String) requestParameters.get(IS_INBOUND_KEY);

            GetBrandAttributesRequest lRequest = new GetBrandAttributesRequest(lBrandParam, lInbound);
            Gson gson = new Gson();
            // The Gson output is re-parsed because buildJsonBody must return an org.json
            // JSONObject.
            String json = gson.toJson(lRequest) ;
            jsonObject = new JSONObject(json) ;

        }
        catch (Exception lE)
        {
            CrashReporter.logException(lE);
        }

        try
        {
            // toString(2) pretty-prints with a two-space indent; if it throws a JSONException, the
            // compact form is logged instead.
            AppLogger.debug("Request Object: %s", jsonObject.toString(2));
        }
        catch (JSONException lE)
        {
            AppLogger.debug("Request Object: %s", jsonObject.toString());
        }

        return jsonObject;
    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> pRequestParameters)
    {
        Map<String, String> headers = new HashMap<String, String>();
        // The access token is read on every buildHeaders call, not cached in this factory.
        headers.put("Authorization", "Bearer " + OAuthServiceImpl.getInstance().getAccessToken());

        headers.put("ba_client_applicationVersion", DeviceInfo.getAppVersion());
        headers.put("ba_client_deviceType", "Android");
        headers.put("ba_client_deviceVersion", String.valueOf(DeviceInfo.getOsVersion()));
        // Manufacturer and model are joined with a single space, so manufacturer X and model Y
        // give "X Y".
        headers.put("ba_client_deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        headers.put("ba_client_applicationName", "BAFlights");
        // A null session from getSession(false) throws a NullPointerException out of buildHeaders.
        headers.put("ba_client_transactionId", AvailabilitySession.getSession(false).getTransactionId());

        return headers;
    }

    @Override
    public int getRetryCount()
    {
        return -1;
    }

    @Override
    public int getTimeoutSeconds()
    {
        return -1;
    }

    @Override
    public String buildQueryString(Map<String, Object> pRequestParameters)
    {
        // The locale_text string resource is returned unchanged, so Android's locale-based
        // resource selection decides the query string.
        return BritishAirwaysApplication.getInstance().getString(R_string.locale_text);
    }

    @Override
    public FirstJsonElement createJsonElement()
    {
        return new BrandAttributeResponseParser();
    }

    @Override
    public ServerCallMethodEnum getMethod()
    {
        return ServerCallMethodEnum.POST;
    }

    @Override
    public boolean isSoap()
    {
        return true;
    }
}
