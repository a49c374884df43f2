/*
 * Describes one request for reward-flight locations. It uses a fixed matrix-parameter query string
 * and the default headers plus an OAuth bearer token, and it parses the reply into a
 * RewardFlightsLocationsServerResponse. The data map is never read, so requests from this factory
 * differ only in the token.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.rewardflight.RewardFlightsLocationsServerResponse;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.util.HashMap;
import java.util.Map;

public class GetRewardFlightsLocationsMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public String buildQueryString(Map<String, Object> dataMap) {
        // The query parameters are semicolon-separated matrix parameters and are constant, so
        // dataMap has no effect on them.
        return ";productCategory=flight;client=avios;carrierCode=BA;includeSubsidiary=Y;includeFranchisee=Y";
    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> dataMap) {
        // null is passed instead of dataMap, and the cast needs the parent's result to be a
        // HashMap.
        Map<String, String> headers = (HashMap<String, String>) super.buildHeaders(null);
        // The token is fetched on every call, so the header carries whichever token is current
        // when the request is built.
        headers.put("Authorization", "Bearer "+OAuthServiceImpl.getInstance().getToken());
        return headers;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return new RewardFlightsLocationsServerResponse();
    }

    @Override
    public int getRetryCount() {
        return -1;
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }

    @Override
    public boolean isSoap() {
        return true;
    }
}
