/*
 * A checked exception that carries only a message string.
 */
package com.ba.mobile.connect.model;

public class ServerException extends Exception
{
    private static final long serialVersionUID = 7587716629523416776L;

    public ServerException(String string)
    {
        super(string);
    }

}
