/*
 * Sends a POST whose body is the pre-built String under the HttpPostParameters key, passed through
 * unchanged. Retry count and timeout are -1; every other hook comes from ServerMessageFactoryImpl.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.enums.ServerCallMethodEnum;

import java.util.Map;

public class SolpDataDownloadMessageFactory extends ServerMessageFactoryImpl
{
    @Override
    public String buildBody(Map<String, Object> pRequestParameters)
    {
        // A missing key returns null, and a non-String value throws a ClassCastException.
        return (String) pRequestParameters.get("HttpPostParameters");
    }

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
    public ServerCallMethodEnum getMethod()
    {
        return ServerCallMethodEnum.POST;
    }
}
