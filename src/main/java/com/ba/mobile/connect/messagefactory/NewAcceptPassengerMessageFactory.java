/*
 * Builds the JSON request that accepts a passenger for check-in. buildJsonBody takes the booking
 * reference, flight segment, digital signature, journey id, passenger flight id and passenger
 * record from the data map. It builds a NewAcceptPassengerForMobileRequest, serialises it with
 * Gson and reparses the result as a JSONObject. The headers add a session transaction id and an
 * OAuth bearer token, and replies are parsed into CreateAcceptPassengerResponse.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.checkin.BookingFlightSegment;
import com.ba.mobile.connect.json.checkin.acceptpax.CreateAcceptPassengerResponse;
import com.ba.mobile.connect.json.checkin.acceptpax.request.NewAcceptPassengerForMobileRequest;
import com.ba.mobile.connect.json.checkin.acceptpax.request.PassengerRecord;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FlightTimestampCache;
import unnamed.ErrorLogger;
import unnamed.SensitiveDataMasker;
import unnamed.AppLogger;

/**
 * NewAcceptPassengerMessageFactory facilitates the sending and handling of the accept passenger messages.
 */
public class NewAcceptPassengerMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public int getRetryCount() {
        return -1;
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }

    @Override
    public JSONObject buildJsonBody(Map<String, Object> dataMap) {
        JSONObject object = new JSONObject();
        // A failed cast, construction or conversion is logged and swallowed. The method then
        // returns the empty object created above.
        try {
            NewAcceptPassengerForMobileRequest appRequest = new NewAcceptPassengerForMobileRequest(
                    (BookingReference)dataMap.get(BOOKING_REFERENCE),
                    (BookingFlightSegment)dataMap.get(FLIGHT_SEGMENT),
                    (String)dataMap.get(DIGITAL_SIGNATURE),
                    (String)dataMap.get(JOURNEY_ID),
                    (String)dataMap.get(PASSENGER_FLIGHT_ID),
                    (PassengerRecord)dataMap.get(PASSENGER_RECORD)
            );
            //make message from JAVA object

            Gson gson = new Gson();
            // The Gson output is reparsed because the method must return an org.json JSONObject.
            String json = gson.toJson(appRequest);

            object = new JSONObject(json);


        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        try {
            // Secrets are masked before logging, and the JSON is first printed with two-space
            // indentation. If that throws JSONException, the compact form is logged instead, still
            // masked.
            AppLogger.d("Request Object: %s", SensitiveDataMasker.maskJsonSecrets(object.toString(2)));
        } catch (JSONException e) {
            ErrorLogger.logException(e);
            AppLogger.d("Request Object: %s", (SensitiveDataMasker.maskJsonSecrets(object.toString())));
        }
        return object;
    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> dataMap) {
        // Unlike the reward-flights factory, this passes dataMap through and does not cast the
        // result to HashMap.
        Map<String, String> headers = super.buildHeaders(dataMap);
        // The transaction id is the current session id from FlightTimestampCache, read again on
        // every call.
        headers.put("ba_client_transactionId", FlightTimestampCache.getInstance().getSessionId());
        headers.put("Authorization", "Bearer "+OAuthServiceImpl.getInstance().getToken());
        return headers;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return new CreateAcceptPassengerResponse();
    }

    @Override
    public boolean isSoap() {
        return true;
    }
}
