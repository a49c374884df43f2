/*
 * Looks up one flight by its number. It builds a flights/<fixed carrier prefix>-<number>;<date
 * key>=<date> path, sends the same client headers as the other Rtad factories, and supplies an
 * RTADFlightsJson as the JSON element.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.RTADFlightsJson;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppInfo;
import unnamed.AvailabilitySession;

public class RtadSearchByFlightMessageFactory extends RtadMessageFactory {

    @Override
    public String buildQueryString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        sb.append("flights");
        sb.append("/");
        sb.append("BA");
        sb.append("-");
        sb.append(params.get("flightNumber"));
        sb.append(";");
        // arrivalsOrDepartures chooses the date key: "Arrivals" in any letter case gives
        // scheduledArrivalDate, and any other value gives scheduledDepartureDate. A missing value
        // throws, and nothing here catches it. For example, number 123, "arrivals" and date D give
        // the fixed prefix, then -123;scheduledArrivalDate=D.
        if (((String) params.get("arrivalsOrDepartures")).equalsIgnoreCase("Arrivals")) {
            sb.append("scheduledArrivalDate");
        } else {
            sb.append("scheduledDepartureDate");
        }
        sb.append("=");
        sb.append(params.get("date"));


        return sb.toString();
    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> params) {


        Map<String, String> headers = new HashMap<>();


        headers.put("ba_client_applicationName", "BAFlights");
        // The bearer token and the session transaction id are read on every call, so each request
        // uses the values current at that moment.
        headers.put("Authorization", "Bearer " + OAuthServiceImpl.getInstance().getToken());
        headers.put("ba_client_deviceType", "Android");
        headers.put("ba_client_deviceVersion", String.valueOf(AppInfo.getSdkVersion()));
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
