/*
 * Interprets a ServerResponse as a SoapEnvelope carrying an AddFFNumberResponse. Success comes
 * only from that response's isSuccess flag. The error code and reason come from its WSError
 * element, and a response that is not a SoapEnvelope, or that lacks the body, the response or the
 * error, yields null. getErrorTypes names the two server errors MOB102 and MOB006.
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
 * Parser class to read AddFFNumberRequest API content.
 */
public class AddFFNumberParser extends ServerParserImpl {

  /**
   * {@inheritDoc}
   */
  @Override
  public String extractCode(final ServerResponse response) {
    String code = null;
    // instanceof is false for null, so a null response returns null here without a separate check.
    if (!(response instanceof SoapEnvelope)) {
      return code;
    }

    final SoapEnvelope envelope = (SoapEnvelope)response;
    // Each level is null-checked before the next getter runs, so a missing body, response or
    // WSError leaves code null instead of throwing.
    if (null != envelope.getBody()
        && null != envelope.getBody().getAddFFNumberResponse()
        && null != envelope.getBody().getAddFFNumberResponse().getWSError()) {
      code = envelope.getBody().getAddFFNumberResponse().getWSError().getCode();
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
          && null != envelope.getBody().getAddFFNumberResponse()
          && null != envelope.getBody().getAddFFNumberResponse().getWSError()) {
        // Same path as extractCode, but reads the WSError reason instead of its code.
        message = envelope.getBody().getAddFFNumberResponse().getWSError().getReason();
      }
    }

    return message;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidResponse(final ServerResponse response) {
    boolean isValid = false;
    if (null != response && response instanceof SoapEnvelope) {
      final SoapEnvelope envelope = (SoapEnvelope)response;
      // Validity follows isSuccess alone, whether or not a WSError is present. A null isSuccess
      // counts as invalid instead of being unboxed.
      if (null != envelope.getBody()
          && null != envelope.getBody().getAddFFNumberResponse()
          && null != envelope.getBody().getAddFFNumberResponse().isSuccess()) {
        isValid = envelope.getBody().getAddFFNumberResponse().isSuccess().booleanValue();
      }
    }

    return isValid;
  }

  @Override
  public int getMaxRetries() {
    return StringResourceIds.mbk_addff_err_general_message;
  }

  @Override
  public int getTimeoutSeconds() {
    return StringResourceIds.mbk_addff_err_general_title;
  }

  @Override
  public List<ServerErrorEnum> getErrorTypes() {
    // A new list is built on each call, so a caller can change it without affecting later calls.
    final List<ServerErrorEnum> errorTypes = new ArrayList<>();
    errorTypes.add(ServerErrorEnum.MOB102);
    errorTypes.add(ServerErrorEnum.MOB006);
    return errorTypes;
  }
}
