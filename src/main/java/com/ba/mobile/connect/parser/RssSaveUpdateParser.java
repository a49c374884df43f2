/*
 * Interprets the SOAP reply to the save or update search call by looking inside
 * UpdateSearchResponse. isValidResponse decides success. When it fails because a WSError is
 * present, extractCode and extractMessage return that error's code and reason. Every step from
 * envelope to error is checked for null, so a null or non-SOAP reply gives null from both
 * extractors and false from isValidResponse.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class RssSaveUpdateParser extends ServerParserImpl
{
    @Override
    public String extractCode(ServerResponse response)
    {
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope)response;
                // A reply with no body or no UpdateSearchResponse also gives null here, the same
                // as a reply with no error. The code therefore only means something after
                // isValidResponse has returned false.
                if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getUpdateSearchResponse() != null
                        && soapEnvelope.getBody().getUpdateSearchResponse().getWSError() != null)
                {
                    return soapEnvelope.getBody().getUpdateSearchResponse().getWSError().getCode();
                }
            }
        }

        return null;
    }

    /**
     * Same lookup as extractCode, but returns the WSError reason.
     */
    @Override
    public String extractMessage(ServerResponse response)
    {
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope)response;
                if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getUpdateSearchResponse() != null
                        && soapEnvelope.getBody().getUpdateSearchResponse().getWSError() != null)
                {
                    return soapEnvelope.getBody().getUpdateSearchResponse().getWSError().getReason();
                }
            }
        }

        return null;
    }

    /**
     * Success needs an UpdateSearchResponse to be present with no WSError inside it; a WSError
     * makes this false, so its code and reason are reported as the error.
     */
    @Override
    public boolean isValidResponse(ServerResponse response)
    {
        // Starts false, so a reply that fails any one of the checks below is reported as invalid.
        boolean present = false;
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope) response;
                if (soapEnvelope.getBody() != null
                        && soapEnvelope.getBody().getUpdateSearchResponse() != null
                        && soapEnvelope.getBody().getUpdateSearchResponse().getWSError() == null)
                {
                    present = true;
                }
            }
        }

        return present;
    }
}
