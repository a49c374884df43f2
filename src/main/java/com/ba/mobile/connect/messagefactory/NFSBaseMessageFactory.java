/*
 * Base of the payment options and price quote factories, fixing retry count and timeout at -1 and
 * isSoap at true.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;

public class NFSBaseMessageFactory extends ServerMessageFactoryImpl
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
    public boolean isSoap()
    {
        return true;
    }
}
