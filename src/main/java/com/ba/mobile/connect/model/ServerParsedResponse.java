/*
 * Pairs a parsing error with the first element of a parsed response, either XML or JSON. Each
 * constructor fills only one of the two elements, so the getter for the other one returns null.
 */
package com.ba.mobile.connect.model;

import com.ba.mobile.connect.json.FirstJsonElement;

import unnamed.ServerResponse;

public class ServerParsedResponse
{
    /**
     * Stored as given by either constructor; it may be null.
     */
    private ServerError serverParsingError;
    private ServerResponse firstXMLElement;
    private FirstJsonElement firstJsonElement;

    public ServerParsedResponse(ServerError error, ServerResponse firstXmlElement)
    {
        this.serverParsingError = error;
        this.firstXMLElement = firstXmlElement;
    }

    public ServerParsedResponse(ServerError error, FirstJsonElement firstJsonElement)
    {
        this.serverParsingError = error;
        this.firstJsonElement = firstJsonElement;
    }

    public FirstJsonElement getFirstJsonElement()
    {
        return firstJsonElement;
    }

    public ServerResponse getFirstXmlElement()
    {
        return firstXMLElement;
    }

    public ServerError getServerParsingError()
    {
        return serverParsingError;
    }
}
