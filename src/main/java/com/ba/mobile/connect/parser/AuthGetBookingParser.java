/*
 * Interprets a ServerResponse as a SoapEnvelope carrying a GetBookingResponse. A response is valid
 * when the body and the GetBookingResponse are present and carry no WSError. When a WSError is
 * present, extractCode and extractMessage return its code and reason; in every other case they
 * return null. getErrorTypes names three server errors: MOB21008, MOB21011 and MOB21024.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServerResponse;
import unnamed.StringResourceIds;

/**
 * Parser class to read AuthGetBookingRequest API content.
 */
public class AuthGetBookingParser extends ServerParserImpl {

  /**
   * {@inheritDoc}
   */
  @Override
  public String extractCode(final ServerResponse response) {
    String code = null;
    // instanceof is false for null, so a null response returns null here.
    if (!(response instanceof SoapEnvelope)) {
      return code;
    }

    final SoapEnvelope envelope = (SoapEnvelope)response;
    // Each level is null-checked before the next getter, so a missing body, response or error
    // yields null rather than an exception.
    if (null != envelope.getBody()
        && null != envelope.getBody().getGetBookingResponse()
        && null != envelope.getBody().getGetBookingResponse().getWSError()) {
      code = envelope.getBody().getGetBookingResponse().getWSError().getCode();
    }

    return code;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String extractMessage(final ServerResponse response) {
    String message = null;

    if (null != response && response instanceof SoapEnvelope) {
      final SoapEnvelope envelope = (SoapEnvelope)response;
      if (null != envelope.getBody()
          && null != envelope.getBody().getGetBookingResponse()
          && null != envelope.getBody().getGetBookingResponse().getWSError()) {
        message = envelope.getBody().getGetBookingResponse().getWSError().getReason();
      }
    }

    return message;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidResponse(final ServerResponse response) {
    if (!(response instanceof SoapEnvelope)) {
      return false;
    }

    final SoapEnvelope envelope = (SoapEnvelope)response;
    // A GetBookingResponse with no WSError counts as valid; no booking content is examined.
    return null != envelope.getBody()
        && null != envelope.getBody().getGetBookingResponse()
        && null == envelope.getBody().getGetBookingResponse().getWSError();
  }

  @Override
  public int getMaxRetries() {
    return StringResourceIds.log_err_booking_not_found_general;
  }

  @Override
  public int getTimeoutSeconds() {
    return StringResourceIds.log_err_booking_not_found_title;
  }

  @Override
  public List<ServerErrorEnum> getErrorTypes() {
    // Built fresh on each call, so callers may change the returned list.
    final List<ServerErrorEnum> errorTypes = new ArrayList<>();
    errorTypes.add(ServerErrorEnum.MOB21008);
    errorTypes.add(ServerErrorEnum.MOB21011);
    errorTypes.add(ServerErrorEnum.MOB21024);
    return errorTypes;
  }
}
