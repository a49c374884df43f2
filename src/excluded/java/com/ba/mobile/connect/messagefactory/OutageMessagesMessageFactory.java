package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.OutageMessages;

/**
 * Outage messages call. Only the response parser and the authentication flag are set; everything
 * else comes from ServerMessageFactoryImpl.
 */
public class OutageMessagesMessageFactory extends ServerMessageFactoryImpl
{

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

    @Override
    public FirstJsonElement createResponseParser()
    {
        return new OutageMessages();
    }

    @Override
    public boolean requiresAuthentication()
    {
        return true;
    }
}
