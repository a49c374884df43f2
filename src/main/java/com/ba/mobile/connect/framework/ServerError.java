/*
 * Holds one failure of a server call as a code, a user-facing title and message, a raw server
 * message and a category. An instance can be built empty and then filled by one of the setErrorTo
 * methods. Each setter overwrites the type, the code and the user text from Android string
 * resources, so the last setter called wins. Callers then branch on the isX checks rather than
 * reading the type directly.
 */
package com.ba.mobile.connect.framework;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.R;

public class ServerError
{

    /**
     * Category of a failure, with a readable label kept beside each constant.
     */
    public static enum ServerErrorType
    {
        SERVER_REQUEST("Server request"), SERVER_RESPONSE("Server response"), SERVICE("Service"), IO_EXCEPTION("IO Exception"), EXCEPTION("Exception");

        private String name;

        ServerErrorType(String name)
        {
            this.name = name;
        }

        public String getName()
        {
            return this.name;
        }
    }

    /**
     * Prefixes that become the code: a status code is appended to STC, while RQT and RSP are used
     * alone for general request and response failures.
     */
    private final String STATUS_CODE = "STC";
    private final String REQUEST_GENERAL = "RQT";
    private final String RESPONSE_GENERAL = "RSP";
    
    private String code;
    private String userTitle;
    private String userMessage;
    private String serverMessage;
    private ServerErrorType type;

    public ServerError()
    {
    
    }

    public ServerError(String code, String userTitle, String userMessage, String serverMessage, ServerErrorType type)
    {
        super();

        this.code = code;
        this.userTitle = userTitle;
        this.userMessage = userMessage;
        this.serverMessage = serverMessage;
        this.type = type;
    }

    /**
     * Clears the code, sets no title, uses the connection-error string as the user message and the
     * literal IOException as the server message.
     */
    public void setErrorToIOException()
    {
        code = null;
        userTitle = getIOErrorUserTitle();
        userMessage = getIOErrorUserMessage();
        serverMessage = getIOErrorServerMessage();

        type = ServerErrorType.IO_EXCEPTION;
    }

    /**
     * Yields a code such as STC503 for a 503 status; the title and message come from the resource
     * ids the factory supplies, while serverMessage keeps the text passed in.
     */
    public void setErrorToUnexpectedStatusCode(ServerMessageFactoryInterface messageFactory, int statusCode, String serverMessage)
    {
        type = ServerErrorType.SERVER_REQUEST;
        
        code = STATUS_CODE + statusCode;
        userTitle = BritishAirwaysApplication.app.getResources().getString(messageFactory.getServerRequestErrorTitle());
        userMessage = BritishAirwaysApplication.app.getResources().getString(messageFactory.getServerRequestErrorMessage());
        this.serverMessage = serverMessage;
    }

    /**
     * Unlike the status-code setter, this leaves serverMessage untouched, so any earlier value
     * survives.
     */
    public void setErrorToGeneralRequestIssue(ServerMessageFactoryInterface messageFactory)
    {
        type = ServerErrorType.SERVER_REQUEST;
        
        code = REQUEST_GENERAL;
        userTitle = BritishAirwaysApplication.app.getResources().getString(messageFactory.getServerRequestErrorTitle());
        userMessage = BritishAirwaysApplication.app.getResources().getString(messageFactory.getServerRequestErrorMessage());
    }

    /**
     * Marks the error as a response problem with code RSP, but takes its title and message from
     * the same request-error resource ids the factory provides.
     */
    public void setErrorToGeneralResponseIssue(ServerMessageFactoryInterface messageFactory)
    {
        type = ServerErrorType.SERVER_RESPONSE;
        
        code = RESPONSE_GENERAL;
        userTitle = BritishAirwaysApplication.app.getResources().getString(messageFactory.getServerRequestErrorTitle());
        userMessage = BritishAirwaysApplication.app.getResources().getString(messageFactory.getServerRequestErrorMessage());
    }

    public String getCode()
    {
        return code;
    }

    public String getUserTitle()
    {
        return userTitle;
    }

    public String getUserMessage()
    {
        return userMessage;
    }

    public String getServerMessage()
    {
        return serverMessage;
    }

    /**
     * Only the constructor can set the EXCEPTION and SERVICE types; none of the setters above use
     * them.
     */
    public boolean isException()
    {
        return ServerErrorType.EXCEPTION.equals(type);
    }
    
    public boolean isIoException()
    {
        return ServerErrorType.IO_EXCEPTION.equals(type);
    }
    
    public boolean isServerRequestError()
    {
        return ServerErrorType.SERVER_REQUEST.equals(type);
    }

    public boolean isServiceError()
    {
        return ServerErrorType.SERVICE.equals(type);
    }

    private static String getIOErrorUserTitle()
    {
        return null;
    }
    
    private static String getIOErrorServerMessage()
    {
        return "IOException";
    }
    
    private static String getIOErrorUserMessage()
    {
        return BritishAirwaysApplication.app.getResources().getString(R.string.err_connection);
    }

}
