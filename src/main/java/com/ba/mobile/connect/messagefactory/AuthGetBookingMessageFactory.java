/*
 * Builds the SOAP request that fetches a single booking by booking reference and passenger first
 * and last name. The body comes from RequestHelper fragments. The outer items and namespace map
 * name the enclosing operation and request elements, and a SoapEnvelope receives the reply.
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

public class AuthGetBookingMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public int getRetryCount() {
        return StringResourceIds.log_err_booking_not_found_general;
    }

    @Override
    public int getTimeoutSeconds() {
        return StringResourceIds.log_err_booking_not_found_title;
    }

    @Override
    public String buildBody(Map<String, Object> dataMap) {
        // Booking details come before the client identifier in this body, the reverse of the
        // frequent flyer request's order. Missing map entries are passed on as null.
        String bookingDetails =
                RequestHelper.buildBookingDetails(
                        (String) dataMap.get("bookingReference"),
                        (String) dataMap.get("firstName"),
                        (String) dataMap.get("lastName"));

        return bookingDetails +
                RequestHelper.buildClientIdentifier();
    }

    @Override
    public List<String[]> createBodyOuterItems() {
        List<String[]> outerItems = new ArrayList<>();

        // Pairs of {prefix, element name}; the mob and taut prefixes resolve through
        // createSoapEnvelopeXmlnsItems below.
        outerItems.add(new String[] {"mob", "authenticateAndGetBooking"});
        outerItems.add(new String[] {"taut", "AuthenticateAndGetBookingRequest"});

        return outerItems;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        Map<String, String> xmlnsItems = new HashMap<>();

        // The same mob and taut prefixes map to different namespaces in other factories, so each
        // factory keeps its own map.
        xmlnsItems.put("mob", "http://www.ba.com/wsdl/mobilecustomercontrollerv1");
        xmlnsItems.put("taut", "http://www.ba.com/schema/ws/tAuthenticateAndGetBookingV1");

        return xmlnsItems;
    }

    @Override
    public ServerResponse createResponseObject() {
        return new SoapEnvelope();
    }
}
