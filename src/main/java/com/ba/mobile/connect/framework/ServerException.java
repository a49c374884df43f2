/*
 * Checked exception carrying only a message for server-call failures.
 */
package com.ba.mobile.connect.framework;

public class ServerException extends Exception
{

    private static final long serialVersionUID = 7587716629523416776L;

    public ServerException(String msg)
    {
        super(msg);
    }

}
