package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.json.FirstJsonElement;

public class GetAccuWeatherLocationIdParser extends ServerParserImpl
{

    @Override
    public boolean isJsonResponse()
    {
        return true;
    }

    /**
     * Any parsed response that has content counts as success; no error field inside it is checked.
     */
    @Override
    public boolean isJsonSuccess(FirstJsonElement response)
    {
        if (response != null && response.getContent() != null)
        {
            return true;
        }

        return false;
    }

}
