/*
 * Builds the JSON request for accepting passengers at check-in. buildJsonBody pulls the booking
 * reference, flight segment, digital signature and passenger DCS list from the caller's data map.
 * It turns them into an AcceptPassengerForMobileRequest, serializes that with Gson and reparses
 * the text as an org.json JSONObject. buildHeaders adds a transaction id and an OAuth bearer token
 * to the base class's headers. createJsonElement supplies the CreateAcceptPassengerResponse that
 * the reply is read into.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.checkin.BookingFlightSegment;
import com.ba.mobile.connect.json.checkin.acceptpax.CreateAcceptPassengerResponse;
import com.ba.mobile.connect.json.checkin.acceptpax.request.AcceptPassengerForMobileRequest;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.SensitiveDataMasker;
import unnamed.TransactionIdKeyProvider;

public class AcceptPassengerMessageFactory extends ServerMessageFactoryImpl
{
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
    public boolean isSoap()
    {
        return true;
    }

    @Override
    public JSONObject buildJsonBody(Map<String, Object> dataMap)
    {
        // Starts as an empty object, so if building or parsing below throws, an empty body is
        // still logged and returned instead of null.
        JSONObject jsonObject = new JSONObject();

        try {
            // The map keys are case-sensitive and mixed, such as "bookingReference" next to
            // "FlightSegment". A value of the wrong type throws ClassCastException, which the
            // catch logs, leaving the empty object.
            AcceptPassengerForMobileRequest acceptPassengerForMobileRequest = new AcceptPassengerForMobileRequest(
                    (BookingReference) dataMap.get("bookingReference"),
                    (BookingFlightSegment) dataMap.get("FlightSegment"),
                    (String) dataMap.get("DigitalSignature"),
                    (List) dataMap.get("PassengerDCSInfo")
            );
            Gson gson = new Gson();
            String json = gson.toJson(acceptPassengerForMobileRequest);

            // Reparsing gives the org.json type this method must return; a parse failure also
            // lands in the catch.
            jsonObject = new JSONObject(json);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        try {
            // toString(2) pretty-prints with a two-space indent and can throw JSONException; the
            // fallback then logs the compact form. Secrets are masked before either form is
            // logged.
            AppLogger.d("Request Object: %s",
                    SensitiveDataMasker.maskJsonSecrets(jsonObject.toString(2)));
        } catch (JSONException e) {
            ErrorLogger.logException(e);
            AppLogger.d("Request Object: %s",
                    SensitiveDataMasker.maskJsonSecrets(jsonObject.toString()));
        }

        return jsonObject;

    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> dataMap) {
        Map<String, String> startScreenJsonHeaders = super.buildHeaders(dataMap);

        // The provider creates the session's transaction id when none is set yet.
        startScreenJsonHeaders.put("ba_client_transactionId", new TransactionIdKeyProvider().getText());
        // The access token is read each time headers are built, not stored in the factory.
        startScreenJsonHeaders.put("Authorization",
                "Bearer " + OAuthServiceImpl.getInstance().getAccessToken());

        return startScreenJsonHeaders;
    }

    @Override
    public FirstJsonElement createJsonElement()
    {
        return new CreateAcceptPassengerResponse();
    }

}
