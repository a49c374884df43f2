/*
 * Requests the flights at one airport. It builds the same locations/<code>/flights query path as
 * RtadMessageFactory and sends headers carrying the current bearer token, client app and device
 * details, and the availability session's transaction id. createJsonElement supplies an
 * RTADFlightsJson.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.RTADFlightsJson;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.ErrorLogger;
import unnamed.AvailabilitySession;

public class RtadRetrieveFlightsByLocationMessageFactory extends RtadMessageFactory {

    @Override
    public String buildQueryString(Map<String, Object> params) {
        StringBuffer sb = new StringBuffer();
        try {

            // Same path and parameter order as the parent. startTimeRange, endTimeRange and
            // arrivalsOrDepartures are read from params, and a missing one is written as null.
            sb.append("locations");
            sb.append("/").append(params.get("airportOrCityCode")).append("/");
            sb.append("flights");
            sb.append(";");
            appendParam(sb, "startTimeRange", params);
            appendParam(sb, "endTimeRange", params);
            appendParam(sb, "arrivalsOrDepartures", params);
            sb.append("cityOrAirport");
            sb.append("=");
            sb.append("AIRPORT");
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return sb.toString();
    }


    @Override
    public Map<String, String> buildHeaders(Map<String, Object> params) {


        Map<String, String> headers = new HashMap<>();


        headers.put("ba_client_applicationName", "BAFlights");
        // The token and the transaction id are read again on every call, so each request carries
        // the values current at that moment.
        headers.put("Authorization", "Bearer " + OAuthServiceImpl.getInstance().getToken());
        headers.put("ba_client_deviceType", "Android");
        headers.put("ba_client_deviceVersion", String.valueOf(AppInfo.getSdkVersion()));
        // The device model is the manufacturer and the model joined by a space.
        headers.put("ba_client_deviceModel", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
        headers.put("ba_client_applicationVersion", AppInfo.getVersionName());
        headers.put("ba_client_transactionId", AvailabilitySession.getSession(false).getTransactionId());


        return headers;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return new RTADFlightsJson();
    }


}
