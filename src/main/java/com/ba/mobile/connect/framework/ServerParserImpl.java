/*
 * Turns a response body into a SoapEnvelope with the Simple XML Persister and wraps the outcome in
 * a ServerParsedResponse. Every failure path becomes a general response error from the service's
 * message factory rather than an exception, so callers check getServerParsingError first. The
 * success and error-reading hooks return neutral defaults for subclasses to replace.
 */
package com.ba.mobile.connect.framework;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.xml.SoapEnvelope;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class ServerParserImpl implements ServerParserInterface
{

    protected ServerParsedResponse parse(String responseToParse, ServerMessageFactoryImpl messageFactory)
    {
        ServerParsedResponse parsedResponse = null;
        
        try
        {
            Serializer serializer = new Persister();
            
            SoapEnvelope envelope = serializer.read(SoapEnvelope.class, responseToParse);
            // A null result is treated like a failed parse, but the null envelope is still passed
            // along.
            if (envelope == null)
            {
                parsedResponse = new ServerParsedResponse(createGeneralResponseIssue(messageFactory), envelope);
            } else
            {
                parsedResponse = new ServerParsedResponse(null, envelope);
            }
        } catch (Exception exc)
        {
            // Any exception, including malformed XML, is logged and gives a null envelope with the
            // general error.
            GoogleAnalyticsHelper.logException(exc, true);
            ServerError error = createGeneralResponseIssue(messageFactory);
            parsedResponse = new ServerParsedResponse(error, null);
        }        
        
        return parsedResponse;
    }

    private ServerError createGeneralResponseIssue(ServerMessageFactoryImpl messageFactory)
    {
        ServerError error = new ServerError();
        error.setErrorToGeneralResponseIssue(messageFactory);
        return error;
    }

    // should be overriden
    @Override
    public boolean isSuccess(SoapEnvelope envelope)
    {
        // By default every envelope counts as unsuccessful.
        return false;
    }

    @Override
    public String getErrorCode(SoapEnvelope envelope)
    {
        return "";
    }

    @Override
    public String getErrorMessage(SoapEnvelope envelope)
    {
        return "";
    }

}
