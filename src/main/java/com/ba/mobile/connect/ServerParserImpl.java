/*
 * Turns a raw server reply into a ServerParsedResponse that pairs an error with a parsed object.
 * parseXml reads XML into the class of the factory's response object, and parseJson fills the
 * factory's JSON element. On failure, both return an error built from the factory plus an empty
 * placeholder, so the object is non-null except when the XML read itself returns null. The other
 * methods are defaults a parser reports when it does not override them.
 */
package com.ba.mobile.connect;

import androidx.tracing.Trace;

import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.model.ServerError;
import com.ba.mobile.connect.model.ServerParsedResponse;
import com.ba.mobile.connect.xml.Body;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.List;

import org.simpleframework.xml.core.Persister;

import unnamed.AppLogger;
import unnamed.ErrorLogger;
import unnamed.SensitiveDataMasker;
import unnamed.DisplayUtils;
import unnamed.ServerResponse;

public class ServerParserImpl implements ServerParserInterface {

    // How long the last parse took, in milliseconds, as a parser records it.
    private long parseTime;

    public void setParseTime(long parseTime) {
        this.parseTime = parseTime;
    }

    /**
     * Defaults: no errors, not retryable, nothing valid, not empty, lenient, zero timeout and
     * retries, empty code and message, and no error types.
     */
    public boolean hasErrors() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    public boolean isValidResponse(ServerResponse responseObject) {
        return false;
    }

    /**
     * The body of a SOAP response; null for any other response.
     */
    protected Body getBody(ServerResponse responseObject) {
        return responseObject instanceof SoapEnvelope ? ((SoapEnvelope) responseObject).getBody() : null;
    }

    public boolean isEmptyResponse() {
        return false;
    }

    public boolean isValidJson(FirstJsonElement firstJsonElement) {
        return false;
    }

    public boolean isLenient() {
        return true;
    }

    public int getTimeoutSeconds() {
        return 0;
    }

    public int getMaxRetries() {
        return 0;
    }

    public String extractCode(ServerResponse firstElement) {
        return "";
    }

    public String extractMessage(ServerResponse firstElement) {
        return "";
    }

    public List<ServerErrorEnum> getErrorTypes() {
        return null;
    }

    /**
     * The error records the message factory whose call failed.
     */
    public ServerError buildError(ServerMessageFactoryImpl serverMessageFactory) {
        ServerError error = new ServerError();
        error.setResponseError(serverMessageFactory);
        return error;
    }

    public ServerParsedResponse parseXml(String xmlResponse, ServerMessageFactoryImpl serverMessageFactory) {

        try {
            ServerResponse responseObject;
            // The finally below ends this section on every return path, including the early
            // returns.
            Trace.beginSection("ServerParserImpl.parse");

            try {
                xmlResponse = DisplayUtils.normalizeInput(xmlResponse);

                // Only the class of a fresh response object is used; Persister builds a new
                // instance of that class from the XML.
                responseObject = new Persister().read(serverMessageFactory.createResponseObject().getClass(), xmlResponse);

                // A null read still gives an error, but paired with a null object rather than a
                // placeholder.
                if (responseObject == null) {
                    return new ServerParsedResponse(buildError(serverMessageFactory), responseObject);
                }

            } catch (Exception e) {
                // Secrets are masked before the reply is logged or placed in the exception text.
                String maskedResponse = SensitiveDataMasker.maskXmlSecrets(xmlResponse);
                AppLogger.error(e, "Response Object To Parse: %s", maskedResponse);
                ErrorLogger.logException(e);

                String exceptionReason = "Failed parsing for Response:" + maskedResponse + "  MessageFactory:" + serverMessageFactory;

                if (null != serverMessageFactory) {
                    exceptionReason += "  MessageFactory First Element:" + serverMessageFactory.createResponseObject();
                }

                AppLogger.debug("exceptionReason: %s", exceptionReason);

                ErrorLogger.logException(new Exception(exceptionReason));

                // On failure the result carries an empty ServerResponse rather than null.
                return new ServerParsedResponse(buildError(serverMessageFactory), new ServerResponse());
            }

            // Success carries no error.
            return new ServerParsedResponse(null, responseObject);

        } finally {
            Trace.endSection();
        }
    }

    public ServerParsedResponse parseJson(String jsonResponse, ServerMessageFactoryImpl serverMessageFactory) {
        try {
            Trace.beginSection("ServerParserImpl.parseJson");

            // FirstJsonElement.parseJson logs and swallows its own parse errors, so the catch
            // below is reached by failures outside it, such as a null element from the default
            // createJsonElement.
            jsonResponse = DisplayUtils.normalizeInput(jsonResponse);

            FirstJsonElement rootJsonElement = serverMessageFactory.createJsonElement();
            rootJsonElement.parseJson(jsonResponse);

            return new ServerParsedResponse(null, rootJsonElement);

        } catch (Exception e) {
            ErrorLogger.logException(e);
            // The placeholder element holds no JSON, so its getServerError reports code
            // BAFLT_BAFAD_9002.
            return new ServerParsedResponse(buildError(serverMessageFactory), new FirstJsonElement());

        } finally {
            Trace.endSection();
        }
    }
}
