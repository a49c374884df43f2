/*
 * Interprets a ServerResponse as a SoapEnvelope carrying an
 * AuthenticateAndIssueNonExecBoardingPassResponse. The response is valid when the body and that
 * response exist and carry no WSError. extractCode and extractMessage read the WSError code and
 * reason when it is present, and return null otherwise, including for a null or non-SOAP response.
 * getErrorTypes names MOB006_BP and MOB21020_BP.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServerResponse;
import unnamed.StringResourceIds;

public class IssueBoardingPassNonECParser extends ServerParserImpl {

  @Override
  public String extractCode(final ServerResponse response) {
    String code = null;
    if (response != null && response instanceof SoapEnvelope) {
      final SoapEnvelope envelope = (SoapEnvelope) response;
      // Body, response and WSError are each checked before use, so a missing level leaves code
      // null instead of throwing.
      if (envelope.getBody() != null && envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse() != null
              && envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse().getWSError() != null) {
        code = envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse().getWSError().getCode();
      }
    }
    return code;
  }

  @Override
  public String extractMessage(final ServerResponse response) {
    String reason = null;
    if (response != null && response instanceof SoapEnvelope) {
      final SoapEnvelope envelope = (SoapEnvelope) response;
      if (envelope.getBody() != null && envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse() != null
              && envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse().getWSError() != null) {
        // Same path as extractCode, reading the WSError reason instead of its code.
        reason = envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse().getWSError().getReason();
      }
    }
    return reason;
  }

  @Override
  public int getMaxRetries() {
    return StringResourceIds.mfl_issue_boarding_pass_error_general_message;
  }

  @Override
  public int getTimeoutSeconds() {
    return -1;
  }

  @Override
  public List<ServerErrorEnum> getErrorTypes() {
    // A new list per call, so a caller can modify it freely.
    final List<ServerErrorEnum> errorTypes = new ArrayList<>();
    errorTypes.add(ServerErrorEnum.MOB006_BP);
    errorTypes.add(ServerErrorEnum.MOB21020_BP);
    return errorTypes;
  }

  @Override
  public boolean isValidResponse(final ServerResponse response) {
    // instanceof is false for null, so a null response is invalid without a separate check.
    if (!(response instanceof  SoapEnvelope)) {
      return false;
    } else {
      final SoapEnvelope envelope = (SoapEnvelope) response;
      // Validity means the boarding-pass response is present with no WSError; its contents are not
      // examined.
      return envelope.getBody() != null &&
              envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse() != null &&
              envelope.getBody().getAuthenticateAndIssueNonExecBoardingPassResponse().getWSError() == null;
    }
  }
}
