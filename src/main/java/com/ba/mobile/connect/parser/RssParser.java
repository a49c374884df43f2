/*
 * Interprets the SOAP reply to the retrieve-searches call. A reply counts as valid only when it is
 * a SoapEnvelope whose body holds a RetrieveSearchesResponse with no WSError. Otherwise
 * extractCode and extractMessage read that WSError's code and reason. Each method checks the
 * envelope, body, response and error for null in turn, so a null, non-SOAP or incomplete reply
 * gives null from the extractors and false from isValidResponse.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class RssParser extends ServerParserImpl
{

    @Override
    public String extractCode(ServerResponse response)
    {
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope)response;
                // Null is also returned when the response element is present but has no WSError,
                // so a null code alone does not separate success from a reply missing its body.
                if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getRetrieveSearchesResponse() != null && soapEnvelope.getBody().getRetrieveSearchesResponse().getWsError() != null)
                {
                    return soapEnvelope.getBody().getRetrieveSearchesResponse().getWsError().getCode();
                }
            }
        }

        return null;
    }

    @Override
    public String extractMessage(ServerResponse response)
    {
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope)response;
                if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getRetrieveSearchesResponse() != null && soapEnvelope.getBody().getRetrieveSearchesResponse().getWsError() != null)
                {
                    return soapEnvelope.getBody().getRetrieveSearchesResponse().getWsError().getReason();
                }
            }
        }

        return null;
    }

    @Override
    public boolean isValidResponse(ServerResponse response)
    {
        // Becomes true only when the body carries a RetrieveSearchesResponse without a WSError,
        // which marks the reply as successful.
        boolean isEmpty = false;
        if (response != null && response instanceof SoapEnvelope)
        {
            SoapEnvelope soapEnvelope = (SoapEnvelope)response;
            if (soapEnvelope.getBody() != null)
            {
                if (soapEnvelope.getBody().getRetrieveSearchesResponse() != null)
                {
                    if (soapEnvelope.getBody().getRetrieveSearchesResponse().getWsError() == null)
                    {
                        isEmpty = true;
                    }
                }
            }
        }
        return isEmpty;
    }
}
