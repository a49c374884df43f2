/*
 * Describes one failed server call: the code and message as received, the title and message shown
 * to the user, and a ServerErrorType category. Each setter puts the error in one category and
 * fills its code and texts. Request, response and status errors take their user texts from a
 * ServerMessageFactoryInterface, while IO and SSL errors use fixed resource strings. The
 * predicates read the code or type to classify the error.
 */
package com.ba.mobile.connect.model;

import com.ba.mobile.connect.ServerMessageFactoryInterface;

import unnamed.ResourceUtils;
import unnamed.StringRes4;
import unnamed.StringResourceIds;

public class ServerError
{
    /**
     * Prefix for HTTP status codes: setStatusError writes "STC" followed by the status, so a 401
     * gives "STC401", which equals AUTHENTICATION_ERROR.
     */
    public static final String STATUS_CODE = "STC";

    /**
     * Fixed codes written by setRequestError and setResponseError, which replace any code set
     * before.
     */
    private static final String REQUEST_GENERAL = "RQT";
    private static final String RESPONSE_GENERAL = "RSP";

    // These are server error codes that the app may receive
    public static final String AUTHENTICATION_ERROR = STATUS_CODE + "401";
    public static final String NO_RESOURCE_FOUND = "BAFLT_BAFAD_9002";
    /**
     * Null after the no-argument constructor until a setter runs, so isConnectionError and
     * isSslHandshakeError both return false.
     */
    private ServerErrorType type;

    // Server error codes and messages as received
    private String code;
    private String serverMessage;

    // User error codes and messages as changed for presentation to the user
    private String userTitle;
    private String userMessage;

    public ServerError() { }

    public ServerError(String errorCode, String errorMessage) {
        this.code = errorCode;
        this.serverMessage = errorMessage;
        // Errors built from a code and message are always typed SERVICE, with no user title or
        // message until the setters add them.
        type = ServerErrorType.SERVICE;
    }

    /**
     * Enum to list the possible error types
     * Holds the text representation of the error type
     */
    public static enum ServerErrorType {
        /**
         * Each display name is read from resources once, when the enum is first initialised.
         */
        SERVER_REQUEST(ResourceUtils.getString(StringResourceIds.SERVER_ERROR_TYPE_REQUEST)),
        SERVER_RESPONSE(ResourceUtils.getString(StringResourceIds.SERVER_ERROR_TYPE_RESPONSE)),
        SERVICE(ResourceUtils.getString(StringResourceIds.SERVER_ERROR_TYPE_SERVICE)),
        IO_EXCEPTION(ResourceUtils.getString(StringResourceIds.SERVER_ERROR_TYPE_IO_EXCEPTION)),
        SSL_HANDSHAKE_EXCEPTION(ResourceUtils.getString(StringResourceIds.SERVER_ERROR_TYPE_SSL_HANDSHAKE_EXCEPTION)),
        EXCEPTION(ResourceUtils.getString(StringResourceIds.SERVER_ERROR_TYPE_EXCEPTION));

        private String name;

        ServerErrorType(String name) {
            this.name = name;
        }

        /**
         * Static function to get the name of the error type when given the ServerErrorType
         */
        public static String nameOf(ServerErrorType error) {
            return error.getName();
        }

        /**
         * Returns the name of the error type
         */
        public String getName() {
            return name;
        }
    }

    public static String getIoExceptionServerMessage() {
        return "IOException";
    }

    public static String getIoExceptionUserTitle() {
        // A null title means only the message is given for connection failures.
        return null;
    }

    public static String getIoExceptionUserMessage() {
        return ResourceUtils.getString(StringRes4.err_connection);
    }

    public static String getSslServerMessage() {
        return ServerErrorType.SSL_HANDSHAKE_EXCEPTION.getName();
    }

    public static String getSslUserTitle() {
        return null;
    }

    public static String getSslUserMessage() {
        return ResourceUtils.getString(StringRes4.err_connection_ssl_handshake_exception);
    }

    public String getCode() {
        return code;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public boolean isAuthenticationError() {
        // The match ignores case, so "stc401" also counts as an authentication error.
        return code != null && code.equalsIgnoreCase(AUTHENTICATION_ERROR);
    }

    /** The call could not reach the server, or timed out on the way (an IOException). */
    public boolean isConnectionError() {
        return type == ServerErrorType.IO_EXCEPTION;
    }

    public boolean isSslHandshakeError() {
        // equals is called on the constant, so a null type returns false and does not throw.
        return ServerErrorType.SSL_HANDSHAKE_EXCEPTION.equals(type);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRequestError(ServerMessageFactoryInterface smfi) {
        this.type = ServerErrorType.SERVER_REQUEST;
        if (smfi != null) {
            // The title and message come from the resource ids returned by getTimeoutSeconds and
            // getRetryCount; with a null factory, any title and message already set are kept.
            this.userTitle = ResourceUtils.getString(smfi.getTimeoutSeconds());
            this.userMessage = ResourceUtils.getString(smfi.getRetryCount());
        }
        this.code = REQUEST_GENERAL;
    }

    public void setResponseError(ServerMessageFactoryInterface smfi) {
        this.type = ServerErrorType.SERVER_RESPONSE;
        if (smfi != null) {
            this.userTitle = ResourceUtils.getString(smfi.getTimeoutSeconds());
            this.userMessage = ResourceUtils.getString(smfi.getRetryCount());
        }
        this.code = RESPONSE_GENERAL;
    }

    public void setIoException() {
        this.type = ServerErrorType.IO_EXCEPTION;
        // The code becomes the type's localized display name, so it changes with the device
        // language.
        this.code = ServerErrorType.nameOf(ServerErrorType.IO_EXCEPTION);
        this.serverMessage = getIoExceptionServerMessage();
        this.userTitle = getIoExceptionUserTitle();
        this.userMessage = getIoExceptionUserMessage();
    }

    public void setSslHandshakeException() {
        this.type = ServerErrorType.SSL_HANDSHAKE_EXCEPTION;
        this.code = ServerErrorType.nameOf(ServerErrorType.SSL_HANDSHAKE_EXCEPTION);
        this.serverMessage = getSslServerMessage();
        this.userTitle = getSslUserTitle();
        this.userMessage = getSslUserMessage();
    }

    public void setStatusError(ServerMessageFactoryInterface smfi, int status, String statusMessage) {
        // Status errors share the SERVER_REQUEST type, so only the "STC" code tells them apart
        // from request errors.
        this.type = ServerErrorType.SERVER_REQUEST;
        this.code = STATUS_CODE + status;
        if (smfi != null) {
            this.userTitle = ResourceUtils.getString(smfi.getTimeoutSeconds());
            this.userMessage = ResourceUtils.getString(smfi.getRetryCount());
        }
        // The server message is set here, in the two-argument constructor and by the IO and SSL
        // setters; request and response errors leave it unchanged.
        this.serverMessage = statusMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }
}
