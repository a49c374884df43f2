package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class RssSaveUpdateParser extends ServerParserImpl
{
    /**
     * Gives a code only when a SaveSearchResponse inside a SoapEnvelope carries a WSError;
     * otherwise null.
     */
    @Override
    public String getErrorCode(ServerResponse response)
    {
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope)response;
                if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getSaveSearchResponse() != null
                        && soapEnvelope.getBody().getSaveSearchResponse().getWsError() != null)
                {
                    return soapEnvelope.getBody().getSaveSearchResponse().getWsError().getCode();
                }
            }
        }

        return null;
    }

    /**
     * Same lookup as getErrorCode, but returns the WSError message.
     */
    @Override
    public String getErrorMessage(ServerResponse response)
    {
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope)response;
                if (soapEnvelope.getBody() != null && soapEnvelope.getBody().getSaveSearchResponse() != null
                        && soapEnvelope.getBody().getSaveSearchResponse().getWsError() != null)
                {
                    return soapEnvelope.getBody().getSaveSearchResponse().getWsError().getMessage();
                }
            }
        }

        return null;
    }

    /**
     * Success only needs a SaveSearchResponse to be present. A WSError inside it does not make
     * this false, so a response can be successful and still report an error code.
     */
    @Override
    public boolean isSuccessResponse(ServerResponse response)
    {
        boolean present = false;
        if (response != null)
        {
            if (response instanceof SoapEnvelope)
            {
                SoapEnvelope soapEnvelope = (SoapEnvelope) response;
                if (soapEnvelope.getBody() != null
                        && soapEnvelope.getBody().getSaveSearchResponse() != null)
                {
                    present = true;
                }
            }
        }

        return present;
    }
}
