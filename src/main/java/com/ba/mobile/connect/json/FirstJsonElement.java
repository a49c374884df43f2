/*
 * Holds the parsed JSON object of a server reply. parseJson fills the shared json field, and the
 * getters read it back as text, as the object itself, or as a ServerError taken from its errors
 * array.
 */
package com.ba.mobile.connect.json;

import android.text.TextUtils;

import com.ba.mobile.connect.model.ServerError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.LowestPriceFare;

/**
 * Root for custom json classes
 */
public class FirstJsonElement {

    public static final String SERVER_ERROR = "errors";
    protected JSONObject json;

    public String getJsonDataAsString() {

        try {
            if (null != json) {
                return json.toString();
            } else {
                return null;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Without JSON, this returns an error coded BAFLT_BAFAD_9002. An errors array yields its first
     * entry's code and reason, as empty strings when absent. An empty array fails at index 0 and,
     * like a missing array, gives null.
     */
    public ServerError getServerError() {

        if (null == json) {
            ServerError error = new ServerError();
            error.setCode("BAFLT_BAFAD_9002");
            return error;
        }

        JSONArray errorArray = json.optJSONArray(SERVER_ERROR);

        if (null != errorArray) {

            try {
                return new ServerError(errorArray.getJSONObject(0).optString("code"),
                        errorArray.getJSONObject(0).optString("reason"));
            } catch (JSONException e) {
                ErrorLogger.logException(e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * An object is kept as is and a top-level array is replaced by its first element; empty input,
     * other values such as a bare number, or a parse failure leave json unchanged.
     */
    public void parseJson(String jsonString) {
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                Object json = new JSONTokener(jsonString).nextValue();

                if ((null != json) && (json instanceof JSONObject)) {
                    this.json = (JSONObject) json;
                } else {
                    if ((null != json) && (json instanceof JSONArray)) {
                        this.json = ((JSONArray) json).getJSONObject(0);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * The fares that a lowest-price response lists; a response of another kind lists none.
     */
    public List<LowestPriceFare> getFareList() {
        return new ArrayList<>();
    }
}
