/*
 * Overrides the SOAP-related hooks to return nothing: an empty body, and null for the response
 * object, outer items and namespace map, with a -1 retry count and timeout.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;

import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

public class TextFileDownloadMessageFactory extends ServerMessageFactoryImpl
{
    @Override
    public String buildBody(Map<String, Object> pRequestParameters)
    {
        return "";
    }

    @Override
    public ServerResponse createResponseObject()
    {
        // Null here, while the SOAP factories in this package return a new SoapEnvelope.
        return null;
    }

    @Override
    public List<String[]> createBodyOuterItems()
    {
        return null;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems()
    {
        return null;
    }

    @Override
    public int getRetryCount()
    {
        return -1;
    }

    @Override
    public int getTimeoutSeconds()
    {
        return -1;
    }
}
