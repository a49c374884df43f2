/*
 * Accepts a response only when it is a TopDestinations object whose destination list has at least
 * one entry.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.TopDestinations;

import unnamed.ServerResponse;

/**
 * Class to make distinction between success and failure
 *
 */
public class TopDestinationsParser extends ServerParserImpl {

    @Override
    public boolean isValidResponse(ServerResponse responseObj) {
        // Any other response type, or null, returns false before the cast.
        if (!(responseObj instanceof TopDestinations)) {
            return false;
        }

        TopDestinations dests = (TopDestinations) responseObj;

        return dests != null && !dests.getDestinations().isEmpty();
    }
}
