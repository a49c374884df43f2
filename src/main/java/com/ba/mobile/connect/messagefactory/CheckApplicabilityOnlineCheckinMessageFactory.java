/*
 * Builds the POST request asking whether passengers can check in online. buildJsonBody casts the
 * customer list, flight segment, booking reference and five boolean flags out of the data map into
 * an OnlineCheckinApplicabilityRequest. It serializes that with Gson, reparses it as a JSONObject
 * and logs a masked copy. buildHeaders adds FlightTimestampCache's session id as the transaction
 * id and an OAuth bearer token to the base headers. createJsonElement supplies the
 * CreateCheckinApplicabilityResponse for the reply.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.BookingReference;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.checkin.BookingFlightSegment;
import com.ba.mobile.connect.json.checkin.applicability.CreateCheckinApplicabilityResponse;
import com.ba.mobile.connect.json.checkin.applicability.request.OnlineCheckinApplicabilityRequest;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.enums.ServerCallMethodEnum;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.FlightTimestampCache;
import unnamed.SensitiveDataMasker;

public class CheckApplicabilityOnlineCheckinMessageFactory extends ServerMessageFactoryImpl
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
    public ServerCallMethodEnum getMethod()
    {
        return ServerCallMethodEnum.POST;
    }

    @Override
    public JSONObject buildJsonBody(Map<String, Object> dataMap)
    {
        // Stays empty if anything below throws, so a failed build still returns a non-null empty
        // body.
        JSONObject jsonObject = new JSONObject();

        try {

            // Arguments follow the constructor's order: customer list, segment, reference, then
            // the flags. Every boolean key must be present, because casting a null entry to
            // boolean unboxes it and throws NullPointerException, which leaves the empty body. Key
            // casing is mixed, such as "ExpressCheckinRequested" next to "eligibilityRequested".
            OnlineCheckinApplicabilityRequest onlineCheckinApplicabilityRequest = new OnlineCheckinApplicabilityRequest((List) dataMap.get("CustomerDetailsList"),
                    (BookingFlightSegment)dataMap.get("FlightSegment"),
                    (BookingReference) dataMap.get("bookingReference"),
                    (boolean)dataMap.get("ExpressCheckinRequested"),
                            (boolean)dataMap.get("eligibilityRequested"),
                            (boolean)dataMap.get("travelDocumentCheckRequested"),
                            (boolean)dataMap.get("ignoreCache"),
                            (boolean)dataMap.get("isNewCheckInFlowEnabled")

                    );

            Gson gson = new Gson();
            String json = gson.toJson(onlineCheckinApplicabilityRequest);
            jsonObject = new JSONObject(json);

            // Logging sits inside the try. A JSONException from toString(2) is therefore caught
            // like a build failure, logged, and the compact form is printed instead; the object is
            // still returned.
            AppLogger.d("Request Object: %s",
                    SensitiveDataMasker.maskJsonSecrets(jsonObject.toString(2)));

        } catch (Exception e) {
            ErrorLogger.logException(e);
            AppLogger.d("Request Object: %s",
                    SensitiveDataMasker.maskJsonSecrets(jsonObject.toString()));
        }

        return jsonObject;

    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> dataMap) {
        Map<String, String> startScreenJsonHeaders = super.buildHeaders(dataMap);

        // Unlike AcceptPassengerMessageFactory, the transaction id here is FlightTimestampCache's
        // session id.
        startScreenJsonHeaders.put("ba_client_transactionId",
                FlightTimestampCache.getInstance().getSessionId());
        startScreenJsonHeaders.put("Authorization",
                "Bearer " + OAuthServiceImpl.getInstance().getAccessToken());

        return startScreenJsonHeaders;
    }

    @Override
    public FirstJsonElement createJsonElement()
    {
        return new CreateCheckinApplicabilityResponse();
    }
}
