/*
 * Pairs a parsed SoapEnvelope with a parsing error; the parser sets the error when the envelope is
 * null or reading failed, and leaves it null on success.
 */
package com.ba.mobile.connect.framework;

import com.ba.mobile.connect.xml.SoapEnvelope;

public class ServerParsedResponse
{

    private ServerError serverParsingError;
    private SoapEnvelope soapEnvelope;

    public ServerParsedResponse(ServerError serverParsingError, SoapEnvelope soapEnvelope)
    {
        this.serverParsingError = serverParsingError;
        this.soapEnvelope = soapEnvelope;
    }

    public ServerError getServerParsingError()
    {
        return serverParsingError;
    }

    public SoapEnvelope getSoapEnvelope()
    {
        return soapEnvelope;
    }
}
