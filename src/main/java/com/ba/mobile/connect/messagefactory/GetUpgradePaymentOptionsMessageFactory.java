/*
 * Builds the JSON body of a POST that asks for upgrade payment options, along with the headers and
 * response type for it. buildJsonBody serialises a newly made GetUpgradePaymentOptionsRequest with
 * Gson, using year-month-day dates, and converts the result to an org.json object. buildHeaders
 * adds the session transaction id and an OAuth bearer token to the base headers, and replies are
 * parsed into GetPaymentOptions.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.paymentoptions.GetPaymentOptions;
import com.ba.mobile.connect.json.upgrade.GetUpgradePaymentOptionsRequest;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.enums.ServerCallMethodEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.LogFormatter;
import unnamed.Logger;
import unnamed.SessionManager;

/**
 * Builds the JSON request for getting upgrades payment options
 */
public class GetUpgradePaymentOptionsMessageFactory extends ServerMessageFactoryImpl {
    @Override
    public JSONObject buildJsonBody(Map<String, Object> reqObject) {
        JSONObject jsonObject = new JSONObject();
        try {
            GetUpgradePaymentOptionsRequest getPaymentOptionsRequest = new GetUpgradePaymentOptionsRequest();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            String jsonMod = gson.toJson(getPaymentOptionsRequest);
            jsonObject = new JSONObject(jsonMod);
        } catch (Exception e) {
            // A failure here is only logged, and the empty object made above is then returned,
            // unlike the create upgrade factory, which throws.
            ErrorLogger.logError(e);
        }

        try {
            Logger.d("Request Object: %s", LogFormatter.format(jsonObject.toString(2)));
        } catch (JSONException e) {
            // When indenting fails, the error is logged before the compact form is written to the
            // debug log.
            ErrorLogger.logError(e);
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
        final Map<String, String> headers = super.buildHeaders(postParameters);
        headers.put("ba_client_transactionId", SessionManager.getInstance().getTransactionId());
        // The bearer token is read from the OAuth service each time headers are built, and it
        // replaces any Authorization header from the base class.
        headers.put("Authorization","Bearer " + OAuthServiceImpl.getInstance().getAccessToken());

        return headers;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return new GetPaymentOptions();
    }

    @Override
    public ServerCallMethodEnum getMethod() {
        return ServerCallMethodEnum.POST;
    }

    public boolean isJsonRequest() {
        return true;
    }


}
