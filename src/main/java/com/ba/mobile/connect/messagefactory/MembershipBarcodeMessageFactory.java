/*
 * Builds a JSON POST from a FrequentFlyerAccount and a FullName passed in the request map,
 * together with the fixed strings CODE128 and DPI_150. The request is serialised with Gson,
 * re-parsed into a JSONObject and logged masked. Headers start from the superclass set and add a
 * bearer token. Replies go to CreateMembershipBarcodesResponse.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.membershipbarcode.CreateMembershipBarcodesResponse;
import com.ba.mobile.connect.json.membershipbarcode.FrequentFlyerAccount;
import com.ba.mobile.connect.json.membershipbarcode.MembershipBarcodeRequest;
import com.ba.mobile.connect.json.nfs.FullName;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.enums.ServerCallMethodEnum;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.CrashReporter;
import unnamed.LogSanitizer;

public class MembershipBarcodeMessageFactory extends ServerMessageFactoryImpl
{

    @Override
    public JSONObject buildJsonBody(Map<String, Object> requestParameters)
    {
        // Build errors are only reported, so any failure in the first try block returns this empty
        // object.
        JSONObject jsonObject = new JSONObject() ;

        try
        {
            // The map keys are the simple class names. A value of another type makes the cast
            // throw, which the catch reports, leaving an empty body.
            FrequentFlyerAccount lFrequentFlyerAccount = (FrequentFlyerAccount) requestParameters.get("FrequentFlyerAccount");
            FullName lFullName = (FullName) requestParameters.get("FullName");

            // CODE128 and DPI_150 are passed on every call; the map cannot change them.
            MembershipBarcodeRequest lRequest = new MembershipBarcodeRequest(lFrequentFlyerAccount, lFullName, "CODE128", "DPI_150");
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
        // Starts from the superclass header map; the put below replaces any Authorization entry
        // already in that map.
        Map<String, String> lHeaders = super.buildHeaders(pRequestParameters);
        lHeaders.put("Authorization", "Bearer " + OAuthServiceImpl.getInstance().getAccessToken());

        return lHeaders;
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
    public FirstJsonElement createJsonElement()
    {
        return new CreateMembershipBarcodesResponse();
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
