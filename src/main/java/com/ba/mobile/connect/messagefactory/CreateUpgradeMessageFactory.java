/*
 * Turns the request map into the JSON body of a POST that creates an upgrade, and supplies the
 * headers and response type for that call. buildJsonBody reads the chosen stored card, the
 * optional secure online payment details and three payment strings from the map. It has Gson
 * serialise a CreateUpgradeRequest built from them, then rewrites the card dates and passenger
 * birth dates in place with the DateFormats parsers and formatters. buildHeaders adds the session
 * transaction id and an OAuth bearer token to the base headers, and the reply is read as a
 * CreateBookingResponse.
 */
package com.ba.mobile.connect.messagefactory;

import android.text.TextUtils;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.createbooking.CreateBookingResponse;
import com.ba.mobile.connect.json.nfs.createbooking.request.SecureOnlinePaymentDetailsRequest;
import com.ba.mobile.connect.json.nfs.paymentoptions.StoredPaymentMethod;
import com.ba.mobile.connect.json.upgrade.CreateUpgradeRequest;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.enums.ServerCallMethodEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DateFormats;
import unnamed.ErrorLogger;
import unnamed.LogFormatter;
import unnamed.Logger;
import unnamed.SessionManager;

/**
 * Builds the JSON request for creating an upgrade.
 */
public class CreateUpgradeMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public JSONObject buildJsonBody(Map<String, Object> reqObject) {
        // If building fails, the exception is logged and rethrown, so no empty or partly formatted
        // request is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            // Map values are cast without checks, so a value of the wrong type throws
            // ClassCastException into the catch below, while a missing key gives null.
            StoredPaymentMethod selectedCard = (StoredPaymentMethod) reqObject.get("selectedPaymentCard");
            // Secure online payment details are optional and are passed on as null when the key is
            // absent.
            SecureOnlinePaymentDetailsRequest solpDetails = reqObject.get("solpDetails") != null ?
                    (SecureOnlinePaymentDetailsRequest) reqObject.get("solpDetails") : null;

            String paymentReference = (String) reqObject.get("paymentReference");
            String paymentManagementID = (String) reqObject.get("paymentManagementID");
            String paymentMethod = (String) reqObject.get("paymentControlmethod");

            CreateUpgradeRequest addUpgradeRequest = new CreateUpgradeRequest(selectedCard, solpDetails, paymentReference, paymentManagementID, paymentMethod);
            // Date fields in the request are written as year-month-day text, and formatCardDates
            // and formatBirthDates later re-parse those strings with DateFormats and write them
            // back.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            String jsonMod = gson.toJson(addUpgradeRequest);

            // Converting to org.json makes the date fields editable in place before the object is
            // returned.
            jsonObject = new JSONObject(jsonMod);
            // Throws if "paymentCard" is absent; the catch below then rethrows.
            formatCardDates(jsonObject.getJSONObject("paymentCard"));
            // getJSONArray throws when "bookingPassengers" is missing, so the key must be present,
            // and each passenger also needs a "customerDetails" object.
            formatBirthDates(jsonObject.getJSONArray("bookingPassengers"), "birthDate");
        } catch (Exception e) {
            ErrorLogger.logError(e);
            throw new IllegalStateException("Unable to build create upgrade request", e);
        }

        try {
            // toString(2) indents by two spaces for the log, and if it throws JSONException the
            // compact form is logged instead; the body is returned either way.
            Logger.d("Request Object: %s", LogFormatter.format(jsonObject.toString(2)));
        } catch (JSONException e) {
            Logger.d("Request Object: %s", LogFormatter.format(jsonObject.toString()));
        }

        return jsonObject;
    }

    public int getErrorMessageId() {
        return -1;
    }

    public int getErrorTitleId() {
        return -1;
    }

    @Override
    public Map<String, String> buildHeaders(final Map<String, Object> postParameters) {
        // Values put below replace any base header with the same name. The transaction id is read
        // from the session twice, once for the header and once for the log line.
        final Map<String, String> headers = super.buildHeaders(postParameters);
        headers.put("ba_client_transactionId",
                SessionManager.getInstance().getTransactionId());
        Logger.d("TRANSACTION ID =   %s", SessionManager.getInstance().getTransactionId());
        headers.put("User-Agent", System.getProperty("http.agent"));
        headers.put("Accept", "application/json,application/xhtml+xml,application/xml;q=0.9,image/webp,*/*;q=0.8");
        headers.put("Authorization","Bearer " + OAuthServiceImpl.getInstance().getAccessToken());
        return headers;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        // Replies to this call are parsed into a CreateBookingResponse.
        return new CreateBookingResponse();
    }

    @Override
    public ServerCallMethodEnum getMethod() {
        return ServerCallMethodEnum.POST;
    }

    public boolean isJsonRequest() {
        return true;
    }

    /**
     * Rewrites, in place, the field named by birthDate in each passenger's customerDetails. Empty
     * or missing values are left as they are. A value the birth date parser cannot read throws
     * ParseException, which buildJsonBody turns into its IllegalStateException.
     */
    public final void formatBirthDates(final JSONArray bookingPassengers, final String birthDate) throws ParseException, JSONException {
        if (bookingPassengers != null) {
            for (int i = 0; i < bookingPassengers.length(); i++) {
                final JSONObject customerDetails = bookingPassengers.getJSONObject(i).getJSONObject("customerDetails");
                final String currentBirthDate = customerDetails.optString(birthDate);
                if (!TextUtils.isEmpty(currentBirthDate)) {
                    final Date date = DateFormats.getBirthDateParser().parse(currentBirthDate);
                    customerDetails.put(birthDate, DateFormats.getBirthDateFormatter().format(date));
                }
                bookingPassengers.getJSONObject(i).putOpt("customerDetails", customerDetails);
            }
        }
    }

    /**
     * Applies the same in-place rewrite to the card's expiryDate and startDate, each of which is
     * optional. optString gives an empty string for a missing key, so an absent start date is
     * skipped rather than parsed.
     */
    public final void formatCardDates(final JSONObject paymentCard) throws ParseException, JSONException {
        final String expiry = paymentCard.optString("expiryDate");
        if (!TextUtils.isEmpty(expiry)) {
            final Date date = DateFormats.getCardDateParser().parse(expiry);
            paymentCard.put("expiryDate", DateFormats.getCardDateFormatter().format(date));
        }
        final String start = paymentCard.optString("startDate");
        if (!TextUtils.isEmpty(start)) {
            final Date date = DateFormats.getCardDateParser().parse(start);
            paymentCard.put("startDate", DateFormats.getCardDateFormatter().format(date));
        }
    }
}
