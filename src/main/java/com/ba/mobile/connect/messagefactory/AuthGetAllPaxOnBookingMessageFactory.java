/*
 * Builds the SOAP request that authenticates a booking by reference and last name and fetches its
 * passengers. buildBody joins the mobile header with the authentication block, and
 * createBodyOuterItems names the wrapping elements by prefix. createSoapEnvelopeXmlnsItems binds
 * those prefixes to namespaces, and replies are read into a SoapEnvelope.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;
import unnamed.StringResources;

public class AuthGetAllPaxOnBookingMessageFactory extends ServerMessageFactoryImpl {

  @Override
  public int getRetryCount() {
    return StringResources.log_err_booking_not_found_general;
  }

  @Override
  public int getTimeoutSeconds() {
    return StringResources.log_err_booking_not_found_title;
  }

  @Override
  public String buildBody(Map<String, Object> data) {
    String requestPayload = RequestHelper.buildMobileHeader();
    // Both values must be Strings stored under these exact keys; an absent key gives null, and a
    // value of any other type throws ClassCastException.
    requestPayload += RequestHelper.buildBookingAuthentication((String) data.get("bookingReference"), (String) data.get("lastName"));
    return requestPayload;
  }

  @Override
  public List<String[]> createBodyOuterItems() {
    // Each pair is a prefix followed by an element name, and each prefix must also be a key in
    // createSoapEnvelopeXmlnsItems.
    List<String[]> operationNames = new ArrayList<>();
    operationNames.add(new String[] { "mob", "authenticateAndGetAllPaxOnBooking" });
    operationNames.add(new String[] { "taut", "AuthenticateAndGetAllPaxOnBookingRequest" });
    return operationNames;
  }

  @Override
  public Map<String, String> createSoapEnvelopeXmlnsItems() {
    Map<String, String> namespaces = new HashMap<>();
    namespaces.put("mob", "http://www.airline.example/wsdl/mobilecustomercontrollerv1");
    namespaces.put("taut", "http://www.airline.example/schema/ws/tAuthenticateAndGetAllPaxOnBookingV1");
    return namespaces;
  }

  @Override
  public ServerResponse createResponseObject() {
    return new SoapEnvelope();
  }
}
