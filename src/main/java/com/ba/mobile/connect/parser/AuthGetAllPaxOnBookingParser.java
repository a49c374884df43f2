/*
 * Interprets the SOAP reply to the authenticate-and-get-all-pax call. extractCode and
 * extractMessage return the WSError's code and reason, or null when the envelope, body, response
 * or error is absent. isValidResponse accepts only a present response without a WSError, so a
 * reply carrying an error is never valid. MOB21024 is the single error type registered.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServerResponse;
import unnamed.StringResources;

public class AuthGetAllPaxOnBookingParser extends ServerParserImpl {

  @Override
  public String extractCode(ServerResponse soapMessage) {
    if (soapMessage != null && soapMessage instanceof SoapEnvelope) {
      SoapEnvelope soapEnvelope = (SoapEnvelope) soapMessage;
      // Each link of the chain is checked, so a partial reply yields null rather than a
      // NullPointerException.
      if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse() != null
        && soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse().getWSError() != null) {
        return soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse().getWSError().getCode();
      }
    }
    return null;
  }

  @Override
  public String extractMessage(ServerResponse soapMessage) {
    if (soapMessage != null && soapMessage instanceof SoapEnvelope) {
      SoapEnvelope soapEnvelope = (SoapEnvelope) soapMessage;
      if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse() != null
        && soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse().getWSError() != null) {
        // Same guards as extractCode, but here the reason text is returned.
        return soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse().getWSError().getReason();
      }
    }
    return null;
  }

  @Override
  public int getMaxRetries() {
    return StringResources.log_err_booking_not_found_general;
  }

  @Override
  public int getTimeoutSeconds() {
    return StringResources.log_err_booking_not_found_title;
  }

  @Override
  public List<ServerErrorEnum> getErrorTypes() {
    List<ServerErrorEnum> errorEnums = new ArrayList<>();
    // The list holds one entry and is built fresh on each call.
    errorEnums.add(ServerErrorEnum.MOB21024);
    return errorEnums;
  }

  @Override
  public boolean isValidResponse(ServerResponse soapMessage) {
    // instanceof is false for null, so a null reply is rejected here.
    if (!(soapMessage instanceof SoapEnvelope)) {
      return false;
    }

    SoapEnvelope soapEnvelope = (SoapEnvelope) soapMessage;

    // True when the body holds a response and no error.
    return soapEnvelope.getBody() != null && soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse() != null
      && soapEnvelope.getBody().getAuthenticateAndGetAllPaxOnBookingResponse().getWSError() == null;
  }
}
