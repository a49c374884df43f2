package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;

import java.util.List;
import java.util.Map;

import unnamed.RequestEnvelope;

/**
 * Download with an empty body and no SOAP envelope, actions or namespaces.
 */
public class TextFileDownloadMessageFactory extends ServerMessageFactoryImpl
{
    @Override
    public String getRequestBody(Map<String, Object> pRequestParameters)
    {
        // Returns an empty string, not null, while the SOAP methods below return null.
        return "";
    }

    @Override
    public RequestEnvelope createSoapEnvelope()
    {
        return null;
    }

    @Override
    public List<String[]> getSoapActions()
    {
        return null;
    }

    @Override
    public Map<String, String> getSoapNamespaces()
    {
        return null;
    }

    @Override
    public int getErrorMessageId()
    {
        return -1;
    }

    @Override
    public int getErrorTitleId()
    {
        return -1;
    }
}
