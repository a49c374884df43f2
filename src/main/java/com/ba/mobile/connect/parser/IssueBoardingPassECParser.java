/*
 * Reads the error code and reason from an issue-boarding-pass SOAP reply, lists the boarding-pass
 * server errors it can report, and decides whether the reply is usable. The extract methods follow
 * envelope, body, issue-boarding-pass response and WSError, and stop at null on the first missing
 * link. A reply is valid exactly when the response exists with no WSError. So for any non-null
 * envelope, the extract methods return values only when isValidResponse is false.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStrings;
import unnamed.ServerResponse;

public class IssueBoardingPassECParser extends ServerParserImpl
{
    @Override
    public String extractCode(ServerResponse result)
    {
        String errorCode = null;
        // The null check comes before instanceof for readability only; instanceof alone already
        // rejects null.
        if (result != null && result instanceof SoapEnvelope)
        {
            SoapEnvelope se = (SoapEnvelope) result;
            if (se.getBody() != null && se.getBody().getIssueBoardingPassResponse() != null && se.getBody().getIssueBoardingPassResponse().getWSError() != null)
            {
                errorCode = se.getBody().getIssueBoardingPassResponse().getWSError().getCode();
            }
        }

        return errorCode;
    }

    @Override
    public String extractMessage(ServerResponse result)
    {
        String errorMessage = null;
        if (result != null && result instanceof SoapEnvelope)
        {
            SoapEnvelope se = (SoapEnvelope) result;
            if (se.getBody() != null && se.getBody().getIssueBoardingPassResponse() != null && se.getBody().getIssueBoardingPassResponse().getWSError() != null)
            {
                errorMessage = se.getBody().getIssueBoardingPassResponse().getWSError().getReason();
            }
        }

        return errorMessage;
    }

    @Override
    public List<ServerErrorEnum> getErrorTypes()
    {
        // Four boarding-pass codes go into a new list on each call, kept in insertion order.
        List<ServerErrorEnum> errorEnums = new ArrayList<>();

        errorEnums.add(ServerErrorEnum.MOB006_BP);
        errorEnums.add(ServerErrorEnum.MOB21020_BP);
        errorEnums.add(ServerErrorEnum.MOB21021_BP);
        errorEnums.add(ServerErrorEnum.MOB21003_BP);

        return errorEnums;
    }

    @Override
    public boolean isValidResponse(ServerResponse result)
    {
        // Only a present response without a WSError yields true; the else branch restates false
        // for envelopes that fail any check.
        boolean hasError = false;
        if (result instanceof SoapEnvelope)
        {
            SoapEnvelope soapEnvelope = (SoapEnvelope) result;
            if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getIssueBoardingPassResponse() != null && soapEnvelope.getBody().getIssueBoardingPassResponse().getWSError() == null)
            {
                hasError = true;
            }
            else
            {
                hasError = false;
            }
        }

        return hasError ;
    }

    @Override
    public int getMaxRetries()
    {
        return AppStrings.mfl_issue_boarding_pass_error_general_message;
    }

    @Override
    public int getTimeoutSeconds()
    {
        return -1;
    }
}
