/*
 * Builds the semicolon-separated key=value query for an availability search, plus the headers sent
 * with it; the reply is parsed by GetCalendarAndAvailabilityJson. Without a selectedOutboundDate
 * the query asks for calendar and flight results. With one, it becomes a FLIGHT_ONLY query that
 * adds the chosen dates, values and cabins. The outbound cabin is read from the current
 * SearchSession's selected flight rather than from params, so a flight and its cabin must be
 * selected before that second call. The headers also read the session, for the transaction id, and
 * the OAuth service, for the bearer token.
 */
package com.ba.mobile.connect.messagefactory;

import android.os.Build;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.nfs.availability.GetCalendarAndAvailabilityJson;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;

import java.util.HashMap;
import java.util.Map;

import unnamed.AirportFilter;
import unnamed.AppInfo;
import unnamed.ExceptionLogger;
import unnamed.Logger;
import unnamed.SearchSession;

public class GetCalendarAndFlightAvailabilityMessageFactory extends ServerMessageFactoryImpl {

    private static final String SearchType               = "searchType=";
    private static final String CALENDAR_AND_FLIGHT_TYPE = "CALENDAR_AND_FLIGHT";
    private static final String FLIGHT_ONLY              = "FLIGHT_ONLY";

    public int getRequestHeaderResId() {
        return -1;
    }

    public int getRequestResId() {
        return -1;
    }

    @Override
    public String buildBody(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();

        try {
            String outboundOrigin = (String) params.get("departureCityOrAirportCode");
            String outboundDestination = (String) params.get("arrivalCityOrAirportCode");
            // May be absent; every return check below treats null as a one-way trip.
            Boolean isReturn = (Boolean) params.get("isReturn");

            // Values are appended as they are, so a missing key appears as the text null. The
            // outbound date is read from the key depatureDate.
            builder.append("outboundOrigin=").append(outboundOrigin)
                    .append(";").append("outboundDestination=").append(outboundDestination)
                    .append(";").append("outboundDate=").append(params.get("depatureDate"));

            if (isReturn != null && isReturn) {
                // The inbound leg reverses the outbound pair: outbound AAA to BBB gives
                // inboundOrigin=BBB;inboundDestination=AAA.
                builder.append(";").append("inboundOrigin=").append(outboundDestination)
                        .append(";").append("inboundDestination=").append(outboundOrigin)
                        .append(";").append("inboundDate=").append(params.get("returnDate"));
            }

            builder.append(";").append("adultCount=").append(params.get("numberOfAdult"))
                    .append(";").append("youngAdultCount=").append(params.get("numberOfYoungAdult"))
                    .append(";").append("childCount=").append(params.get("numberOfChild"))
                    .append(";").append("infantCount=").append(params.get("numberOfInfant"))
                    .append(";").append("cabinCode=").append(params.get("cabinCode"))
                    .append(";").append("ticketFlexibility=").append(params.get("ticketType"));

            // The presence of a selected outbound date is what switches between a calendar search
            // and a single-flight search.
            if (params.get("selectedOutboundDate") == null) {
                //calendar and flight
                builder.append(";").append(SearchType).append(CALENDAR_AND_FLIGHT_TYPE);
            }
            else {
                //actual flight
                if (params.get("selectedValue") != null) {
                    // For a one-way trip the value is sent as 0.0 whatever was passed; for
                    // example, selectedValue 250 on a one-way search yields selectedValue=0.0.
                    // Only return searches carry the real figure, and the HBO value below follows
                    // the same rule.
                    builder.append(";").append("selectedValue=")
                            .append(isReturn != null && isReturn ? params.get("selectedValue") : 0.00D);
                }

                if (params.get("selectedHboValue") != null) {
                    builder.append(";").append("selectedHBOValue=")
                            .append(isReturn != null && isReturn ? params.get("selectedHboValue") : 0.00D);
                }

                builder.append(";").append("selectedOutboundDate=").append(params.get("selectedOutboundDate"))
                        .append(";").append("outboundCabin=").append(SearchSession.getSession(false).getSelectedFlight().getSelection().getCabinType().getCabinCode());

                if(isReturn != null && isReturn) {
                    builder.append(";").append("selectedInboundDate=").append(params.get("selectedInboundDate"))
                            .append(";").append("inboundCabin=").append(params.get("inboundCabin"));
                }
                builder.append(";").append("sellingEngine=").append(params.get("sellingEngine"));
                builder.append(";").append(SearchType).append(FLIGHT_ONLY);
            }


        } catch(Exception e) {
            // Errors are only logged, and whatever part of the query was built so far is still
            // returned to the caller.
            ExceptionLogger.log(e);
        }
        Logger.d("url:%s", builder.toString());
        return builder.toString();
    }

    @Override
    public Map<String, String> buildHeaders(Map<String, Object> parameters) {
        Map<String, String> headers = new HashMap<>();
        headers.put("ba_client_applicationName", "ExampleFlights");
        // The token is fetched on every build, so each request uses whatever token the OAuth
        // service currently holds.
        headers.put("Authorization", "Bearer " + OAuthServiceImpl.getInstance().getAccessToken());
        headers.put("ba_client_deviceType", "Android");
        headers.put("ba_client_deviceVersion", String.valueOf(AppInfo.getVersionCode()));
        headers.put("ba_client_deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
        headers.put("ba_client_applicationVersion", AppInfo.getVersionName());
        // Reads the same session as the outbound cabin in buildBody, tying the headers to that
        // search.
        headers.put("ba_client_transactionId", SearchSession.getSession(false).getTransactionId());

        return headers;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return new GetCalendarAndAvailabilityJson();
    }

    public boolean usesRequestHeaders() {
        return true;
    }
}
