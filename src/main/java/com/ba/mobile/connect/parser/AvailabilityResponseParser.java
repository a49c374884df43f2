/*
 * Parses an availability response as JSON and treats any parsed element with a non-null JSON tree
 * as valid, reporting no message or code. parseJson builds the element through the message
 * factory, times the parse, and wraps the element in a ServerParsedResponse whose first argument
 * is null.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.model.ServerParsedResponse;

import java.util.Calendar;
import java.util.Date;

import unnamed.ServerResponse;

public class AvailabilityResponseParser extends ServerParserImpl {

    @Override
    public boolean isValidJson(FirstJsonElement parsedData) {
        return (parsedData != null && parsedData.getJson() != null);
    }

    @Override
    public String extractMessage(ServerResponse parsedData) {
        return null;
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }

    @Override
    public int getMaxRetries() {
        return -1;
    }

    @Override
    public String extractCode(ServerResponse parsedData) {
        return null;
    }

    @Override
    public boolean isEmptyResponse() {
        return true;
    }

    @Override
    public ServerParsedResponse parseJson(String responseString, ServerMessageFactoryImpl messageFactory) {
        FirstJsonElement firstJsonElement = messageFactory.createJsonElement();
        // The start is taken just before parsing, so only parseJson is measured. The two getTime()
        // values are in milliseconds; for example, readings of 1000 and 1045 give 45.
        Date start = Calendar.getInstance().getTime();
        firstJsonElement.parseJson(responseString);
        // record how long parsing took
        setParseTime(Calendar.getInstance().getTime().getTime() -start.getTime());
        return new ServerParsedResponse(null, firstJsonElement);
    }
}
