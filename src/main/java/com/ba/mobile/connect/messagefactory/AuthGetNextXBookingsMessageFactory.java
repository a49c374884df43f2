/*
 * Builds the upcoming-flights SOAP request for the signed-in customer. Its body, outer elements,
 * namespaces and SoapEnvelope reply match AuthGetBookingsMessageFactory member for member. A
 * change made to one of the two classes does not reach the other.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;
import unnamed.StringResourceIds;

public class AuthGetNextXBookingsMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public int getRetryCount() {
        return StringResourceIds.log_err_login_general;
    }

    @Override
    public int getTimeoutSeconds() {
        return StringResourceIds.log_err_login_title;
    }

    @Override
    public String buildBody(Map<String, Object> dataMap) {
        // The data map is not read. The body is built only from RequestHelper's token and mobile
        // header fragments and the fixed retention element of 30.
        return RequestHelper.buildCurrentAccessToken() +
                RequestHelper.buildMobileHeader() +
                "<BookingRetentionDays>30</BookingRetentionDays>\n";
    }

    @Override
    public List<String[]> createBodyOuterItems() {
        List<String[]> outerItems = new ArrayList<>();

        // Pairs of {prefix, element name}, the same two that AuthGetBookingsMessageFactory lists.
        outerItems.add(new String[] {"mob", "authenticateAndGetUpcomingFlightsV2"});
        outerItems.add(new String[] {"taut", "AuthenticateAndGetUpcomingFlightsRequest"});

        return outerItems;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        Map<String, String> xmlnsItems = new HashMap<>();

        // These are the same v2 namespaces AuthGetBookingsMessageFactory declares.
        xmlnsItems.put("mob", "http://www.ba.com/wsdl/mobilecustomercontrollerv2");
        xmlnsItems.put("taut", "http://www.ba.com/schema/ws/tAuthenticateAndGetUpcomingFlightsV2");

        return xmlnsItems;
    }

    @Override
    public ServerResponse createResponseObject() {
        return new SoapEnvelope();
    }
}
