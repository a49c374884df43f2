/*
 * Serves as the base for the Rtad factories. It reports isSoap as true, builds a location flights
 * query path, and returns null for the body, outer items, JSON element and namespaces, so
 * subclasses override the parts they use.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;

import java.util.List;
import java.util.Map;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;

public class RtadMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public int getRetryCount() {
        return StringResourceIds.rtad_err_general_message;
    }

    @Override
    public int getTimeoutSeconds() {
        return StringResourceIds.rtad_err_general_title;
    }

    @Override
    public boolean isSoap() {
        return true;
    }

    @Override
    public String buildQueryString(Map<String, Object> params) {
        StringBuffer sb = new StringBuffer();
        try {

            // Produces
            // locations/<code>/flights;startTimeRange=<v>;endTimeRange=<v>;arrivalsOrDepartures=<v>;cityOrAirport=AIRPORT,
            // with each parameter ending in a semicolon before the fixed last one.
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

    /**
     * Appends key=value; with the value looked up in params under the same key. A missing key is
     * written as null, because StringBuffer.append(Object) prints null.
     */
    public void appendParam(StringBuffer sb, String key, Map<String, Object> params) {

        sb.append(key);
        sb.append("=");
        sb.append(params.get(key));
        sb.append(";");

    }

    @Override
    public String buildBody(Map<String, Object> params) {
        return null;
    }

    @Override
    public List<String[]> createBodyOuterItems() {
        return null;
    }

    @Override
    public FirstJsonElement createJsonElement() {
        return null;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        return null;
    }

}
