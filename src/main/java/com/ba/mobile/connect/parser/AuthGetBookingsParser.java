/*
 * Interprets a ServerResponse as a SoapEnvelope carrying a GetBookingsResponse. The response is
 * valid when the body and the GetBookingsResponse exist with no WSError. extractCode and
 * extractMessage return the WSError code and reason when one is present, and null for a null,
 * non-SOAP or error-free response. getErrorTypes names five server errors: MOB21021 and MOB21025
 * through MOB21028.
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
 * Parser class to read AuthGetBookingsRequest API content.
 */
public class AuthGetBookingsParser extends ServerParserImpl {

  /**
   * {@inheritDoc}
   */
  @Override
  public String extractCode(final ServerResponse response) {
    String code = null;

    // instanceof already rejects null, so a null response leaves code null.
    if (null != response && response instanceof SoapEnvelope) {
      final SoapEnvelope envelope = (SoapEnvelope)response;
      // The chain stops at the first missing level, so a partial envelope yields null instead of
      // throwing.
      if (null != envelope.getBody()
          && null != envelope.getBody().getGetBookingsResponse()
          && null != envelope.getBody().getGetBookingsResponse().getWSError()) {
        code = envelope.getBody().getGetBookingsResponse().getWSError().getCode();
      }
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
          && null != envelope.getBody().getGetBookingsResponse()
          && null != envelope.getBody().getGetBookingsResponse().getWSError()) {
        message = envelope.getBody().getGetBookingsResponse().getWSError().getReason();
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
    // Presence of the GetBookingsResponse without a WSError is enough for validity, even if it
    // holds no bookings.
    return null != envelope.getBody()
        && null != envelope.getBody().getGetBookingsResponse()
        && null == envelope.getBody().getGetBookingsResponse().getWSError();
  }

  @Override
  public int getMaxRetries() {
    return StringResourceIds.log_err_login_general;
  }

  @Override
  public int getTimeoutSeconds() {
    return StringResourceIds.log_err_login_title;
  }

  @Override
  public List<ServerErrorEnum> getErrorTypes() {
    // A new list on every call, so the caller owns it.
    final List<ServerErrorEnum> errorTypes = new ArrayList<>();
    errorTypes.add(ServerErrorEnum.MOB21021);
    errorTypes.add(ServerErrorEnum.MOB21025);
    errorTypes.add(ServerErrorEnum.MOB21026);
    errorTypes.add(ServerErrorEnum.MOB21027);
    errorTypes.add(ServerErrorEnum.MOB21028);
    return errorTypes;
  }
}
