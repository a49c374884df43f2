/*
 * Declares only the response type, OutageMessages, plus a -1 retry count and timeout and an isSoap
 * of true. It adds no body, headers or query string of its own, so those come from
 * ServerMessageFactoryImpl.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.json.OutageMessages;

public class OutageMessagesMessageFactory extends ServerMessageFactoryImpl
{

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

    @Override
    public FirstJsonElement createJsonElement()
    {
        return new OutageMessages();
    }

    @Override
    public boolean isSoap()
    {
        return true;
    }
}
