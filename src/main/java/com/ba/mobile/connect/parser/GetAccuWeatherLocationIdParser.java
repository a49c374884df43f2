/*
 * Parser for the weather location-id call: a response is valid JSON whenever it and its JSON
 * payload are non-null, and isEmptyResponse always returns true.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.json.FirstJsonElement;

public class GetAccuWeatherLocationIdParser extends ServerParserImpl
{

    @Override
    public boolean isEmptyResponse()
    {
        return true;
    }

    @Override
    public boolean isValidJson(FirstJsonElement response)
    {
        if (response != null && response.getJson() != null)
        {
            return true;
        }

        return false;
    }

}
