/*
 * Builds the JSON POST that creates a booking. When VoucherCache reports that the voucher covers
 * the balance, it uses a bare AuthenticateCardAndCreateBookingRequest. Otherwise the request
 * carries the stored card, payment ids and solp details from the map. The request is serialised
 * with Gson and parsed into a JSONObject. formatCardDates and formatPassengerDates then rewrite
 * its date strings in place, using DateFormats input and output formats. Any failure in that chain
 * is reported and turned into an IllegalStateException, so no partial body is returned. Replies
 * are parsed into CreateBookingResponse.
 */
package com.ba.mobile.connect.messagefactory;

import android.os.Build;
import android.text.TextUtils;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.createbooking.CreateBookingResponse;
import com.ba.mobile.connect.json.nfs.createbooking.request.AuthenticateCardAndCreateBookingRequest;
import com.ba.mobile.connect.json.nfs.createbooking.request.SecureOnlinePaymentDetailsRequest;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.enums.ServerCallMethodEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AvailabilitySession;
import unnamed.CrashReporter;
import unnamed.DateFormats;
import unnamed.DeviceInfo;
import unnamed.LogSanitizer;
import unnamed.VoucherCache;

public class CreateBookingMessageFactory extends ServerMessageFactoryImpl
{

    @Override
    public JSONObject buildJsonBody(Map<String, Object> requestParameters)
    {
        JSONObject jsonObject = new JSONObject();

        try
        {
            // create payload
            AuthenticateCardAndCreateBookingRequest request = null;
            // Voucher path: none of the payment keys are read from requestParameters.
            if (VoucherCache.isVoucherCoveringBalance())
            {
                request = new AuthenticateCardAndCreateBookingRequest();
            }
            else
            {
                StoredPaymentMethod storedPaymentMethod = (StoredPaymentMethod) requestParameters
                        .get("selectedPaymentCard");
                // paymentControlmethod and paymentManagementID are different keys feeding separate
                // constructor arguments. Their locals differ only in the case of "Id", so keep
                // their order in the constructor call when editing.
                String strPaymentManagementId = (String) requestParameters.get("paymentControlmethod");
                // A missing solpDetails entry is passed on as null; a present one must be a
                // SecureOnlinePaymentDetailsRequest or the cast throws.
                SecureOnlinePaymentDetailsRequest solpDetailsRequest = requestParameters.get("solpDetails") != null ? (SecureOnlinePaymentDetailsRequest) requestParameters
                        .get("solpDetails") : null;
                String strPaymentManagementID = (String) requestParameters.get("paymentManagementID");
                String strPaymentId = (String) requestParameters.get("paymentReference");

                request = new AuthenticateCardAndCreateBookingRequest(storedPaymentMethod, strPaymentManagementId,
                        solpDetailsRequest, strPaymentManagementID, strPaymentId);
            }

            // Any java.util.Date field is written as yyyy-MM-dd, the birth-date input format, so a
            // date in March 1985 serialises as 1985-03-xx.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            String json = gson.toJson(request);
            jsonObject = new JSONObject(json);

            // Reformat the card and passenger dates for the service
            if (jsonObject.has("paymentCard"))
            {
                // Reached only when the serialised JSON has a paymentCard field; Gson omits null
                // fields by default, so a null card leaves no key and is skipped.
                formatCardDates(jsonObject.getJSONObject("paymentCard"));
            }

            // If this throws, the exception is logged and rethrown so no partly formatted
            // request is returned.
            formatPassengerDates(jsonObject.getJSONArray("bookingPassengers"), "birthDate");
        }
        catch (Exception e)
        {
            CrashReporter.logException(e);
            // The cause is kept so the original parse, JSON or cast error shows in the stack
            // trace.
            throw new IllegalStateException("Unable to build create booking request", e);
        }

        try
        {
            // The body is masked by LogSanitizer before logging. If pretty-printing fails, the
            // error is reported, the compact masked form is logged, and the object is still
            // returned.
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
        // Seven headers go into a HashMap, which keeps no insertion order, so the order of these
        // puts has no effect on the result.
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

    /**
     * Rewrites the named field in each passenger's customerDetails from the birth-date input
     * format to the output format. A null array is a no-op, and an empty or missing field is left
     * as it is. An unparsable date throws a ParseException, and a passenger without
     * customerDetails throws a JSONException; either stops the loop with the earlier passengers
     * already rewritten. The caller uses getJSONArray, which throws rather than returning null.
     */
    public final void formatPassengerDates(JSONArray passengers, String field) throws ParseException, JSONException
    {
        if (passengers == null)
        {
            return;
        }

        for (int i = 0; i < passengers.length(); i++)
        {
            JSONObject customerDetails = passengers.getJSONObject(i).getJSONObject("customerDetails");
            String dateString = customerDetails.optString(field);
            if (!TextUtils.isEmpty(dateString))
            {
                Date date = DateFormats.getBirthDateInputFormat().parse(dateString);
                customerDetails.put(field, DateFormats.getBirthDateOutputFormat().format(date));
            }
            passengers.getJSONObject(i).putOpt("customerDetails", customerDetails);
        }
    }

    /**
     * Rewrites expiryDate and then startDate with the card input and output formats, each only
     * when optString gives a non-empty value, so missing keys are skipped. If expiryDate converts
     * but startDate fails to parse, the ParseException propagates with expiryDate already
     * rewritten.
     */
    public final void formatCardDates(JSONObject card) throws ParseException, JSONException
    {
        String dateStr = card.optString("expiryDate");
        if (!TextUtils.isEmpty(dateStr))
        {
            Date date = DateFormats.getCardDateInputFormat().parse(dateStr);
            card.put("expiryDate", DateFormats.getCardDateOutputFormat().format(date));
        }

        dateStr = card.optString("startDate");
        if (!TextUtils.isEmpty(dateStr))
        {
            Date date = DateFormats.getCardDateInputFormat().parse(dateStr);
            card.put("startDate", DateFormats.getCardDateOutputFormat().format(date));
        }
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
        return new CreateBookingResponse();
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
