/*
 * Each instance makes one call to a ServerServiceEnum service, and does so inside its constructor.
 * The constructor checks the required parameters, validates the service and takes its message
 * factory and parser, then runs executeCall. executeCall either loads stub or demo data or sends
 * the real request. It parses the result as JSON or XML according to the parser's flags and fills
 * the shared fields httpResponse, parsedResponse and serverError. Callers then read those fields
 * through hasValidResponse, getResponseData, getErrorCode, resolveServerError or showError. The
 * constructor never throws, because failures are caught and may only leave serverError set.
 */
package com.ba.mobile.connect;

import android.content.Context;
import android.os.Build;

import androidx.tracing.Trace;

import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.messagefactory.RequestHelper;
import com.ba.mobile.connect.model.ServerError;
import com.ba.mobile.connect.model.ServerException;
import com.ba.mobile.connect.model.ServerHttpURLResponse;
import com.ba.mobile.connect.model.ServerParsedResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang3.StringUtils;

import unnamed.StringUtils2;
import unnamed.ServerResponse;
import unnamed.AppInfo;
import unnamed.ErrorLogger;
import unnamed.AccountManager;
import unnamed.HeaderInterceptor;
import unnamed.StubResponseProvider;
import unnamed.AwayPlaceholderResolver;
import unnamed.AppLogger;
import unnamed.ServiceValidator;
import unnamed.DialogUtils;
import unnamed.DateTimeUtils;
import unnamed.ServiceUpdateTimes;
import unnamed.ServerRequestManager;

@SuppressWarnings({"PMD"})
public class ServerCallHelper {

    private static final String ANDROID = "Android";
    private final ServerServiceEnum service;
    private final Map<String, Object> parameters;
    private final Context context;
    private final HeaderInterceptor secureHeaderManager;
    private ServerMessageFactoryImpl messageFactory;
    private ServerParserImpl parser;
    private ServerHttpURLResponse httpResponse;
    private ServerParsedResponse parsedResponse;
    private ServerError serverError;
    private final boolean shouldStub;

    public ServerCallHelper(ServerServiceEnum service,
                            Map<String, Object> parameters,
                            Context context,
                            HeaderInterceptor secureHeaderManager) {
        this.service = service;
        this.parameters = parameters;
        this.context = context;
        this.secureHeaderManager = secureHeaderManager;
        // Stubbing needs both automation mode and a service that StubResponseProvider can stub;
        // the flag is fixed for the helper's lifetime.
        this.shouldStub = AwayPlaceholderResolver.isAutomation() && StubResponseProvider.isStubbable(service);
        try {
            List<String> requiredParameters = findMissingParameters();
            // The missing names are joined with commas, for example ["pnr","surname"] gives
            // "pnr,surname". The exception is caught just below, where an error is recorded only
            // if no customer summary is loaded.
            if (requiredParameters.size() > 0) {
                throw new ServerException(StringUtils.join(requiredParameters, ","));
            }
            ServiceValidator.validate(service);
            messageFactory = service.getMessageFactory();
            parser = service.getParser();
            executeCall();
        } catch (Exception e) {
            ErrorLogger.logException(e);
            if (!AccountManager.getInstance().hasCustomerSummary()) {
                serverError = new ServerError();
                serverError.setRequestError(messageFactory);
            }
        }
    }

    // Spaces are replaced after formatting. For example, version 1.2, model "AB 12" and release 14
    // give "Android-BA2Go/1.2/AB-12/14".
    public static String getUserAgent() {
        return String.format("%s-BA2Go/%s/%s/%s",
                ANDROID,
                AppInfo.getVersionName(),
                Build.MODEL,
                Build.VERSION.RELEASE).replace(" ", "-");
    }

    // Never returns null: when no error was recorded it returns a fresh, empty ServerError.
    public ServerError getServerError() {
        if (serverError != null) {
            return serverError;
        }
        return new ServerError();
    }

    public ServerResponse getResponseData() {
        if (parsedResponse != null) {
            return parsedResponse.getFirstXmlElement();
        }
        return null;
    }

    // Meant to be called only once a response has been parsed, because parsedResponse stays null
    // otherwise.
    public FirstJsonElement getFirstJsonElement() {
        return parsedResponse.getFirstJsonElement();
    }

    // getServerError never returns null, so only the code is really checked. Without a code it
    // falls back to the HTTP status, for example 404 gives "STC_404". It returns null when no HTTP
    // response exists.
    public String getErrorCode() {
        if (getServerError() != null && getServerError().getCode() != null) {
            return getServerError().getCode();
        } else {
            return httpResponse == null ? null : String.format(Locale.ENGLISH, "STC_%d", httpResponse.getResponseCode());
        }
    }

    public String getResponseBody() {
        return shouldStub ? getStubOrDemoResponse(service) : httpResponse != null ? httpResponse.getResponseString() : null;
    }

    // Creates a response error if none is recorded. A blank user message is then filled from the
    // parser: the ints from getTimeoutSeconds and getMaxRetries are used as string resource IDs,
    // with -1 meaning null. Next, each parser error type is matched against the error code or the
    // server message. The loop does not stop at a match, so the last matching entry sets the title
    // and message.
    public ServerError resolveServerError() {
        if (serverError == null) {
            serverError = new ServerError();
            serverError.setResponseError(messageFactory);
        }
        if (serverError != null && StringUtils2.isBlank(serverError.getUserMessage())) {

            // Set no response messages
            serverError.setUserTitle(parser.getTimeoutSeconds() == -1 ? null : context.getString(parser.getTimeoutSeconds()));
            serverError.setUserMessage(parser.getMaxRetries() == -1 ? null : context.getString(parser.getMaxRetries()));

            // Check for custom message for error code
            String code = serverError.getCode();
            String serverMessage = serverError.getServerMessage();
            if (!StringUtils2.isBlank(code) && parser.getErrorTypes() != null) {
                for (ServerErrorEnum errorType : parser.getErrorTypes()) {
                    if (code.equals(errorType.getErrorCode())) {
                        serverError.setUserTitle(errorType.getErrorTitle());
                        serverError.setUserMessage(errorType.getErrorMessage());
                    } else if (serverMessage != null && serverMessage.equals(errorType.getErrorCode())) {
                        serverError.setUserTitle(errorType.getErrorTitle());
                        serverError.setUserMessage(errorType.getErrorMessage());
                    }
                }
            }
        }
        return serverError;
    }

    public ServerServiceEnum getService() {
        return service;
    }

    public final String getStubOrDemoResponse(ServerServiceEnum service) {
        if (shouldStub) {
            AppLogger.debug("Stubbing service: %s", service.getServiceName());
            return StubResponseProvider.loadStub(service);
        } else {
            AppLogger.debug(service.getServiceName(), "Demo demo account");
            return RequestHelper.loadDemoResponse(service);
        }
    }

    public boolean hasServerError() {
        return serverError != null;
    }

    // Only authentication errors count as retryable; a missing error gives false.
    public boolean isRetryableError() {
        return serverError != null && serverError.isAuthenticationError();
    }

    /**
     * The call ended in a redirect (307) that the parser did not take as a valid response.
     */
    public boolean isRedirectFailure() {
        return httpResponse != null && httpResponse.isRedirect() && !hasValidResponse();
    }

    public boolean isStubbed() {
        return shouldStub;
    }

    // Picks the same branch order as parseHttpResponse. Retryable parsers need raw response data
    // and error-listing parsers need a response string, each with a 2xx status and no error. JSON
    // parsers accept any stored stubbed response, or else need a 2xx status and valid JSON. Every
    // other parser needs a parsed XML element that the parser accepts.
    public boolean hasValidResponse() {
        if (parser.isRetryable()) {
            return serverError == null && httpResponse != null && httpResponse.isOk() && httpResponse.getResponseData() != null;
        } else if (parser.hasErrors()) {
            return serverError == null && httpResponse != null && httpResponse.isOk() && httpResponse.getResponseString() != null;
        } else if (parser.isEmptyResponse()) {
            if (serverError != null) {
                return false;
            }
            if (service.getStubbedResponse() != null) {
                return true;
            }
            return httpResponse != null && httpResponse.isOk() && parser.isValidJson(parsedResponse.getFirstJsonElement());
        } else {
            return serverError == null && parsedResponse != null && parser.isValidResponse(parsedResponse.getFirstXmlElement());
        }
    }

    // A null parameters map marks every required parameter as missing. If reading the list throws,
    // the exception is logged and the names found so far are returned.
    public final List<String> findMissingParameters() {
        List<String> missingParameters = new ArrayList<>();
        try {
            List<String> requiredParameters = service.getRequiredParameters();
            for (int i = 0; i < requiredParameters.size(); i++) {
                if (parameters == null || !parameters.containsKey(requiredParameters.get(i))) {
                    missingParameters.add(requiredParameters.get(i));
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return missingParameters;
    }

    // Retryable and error-listing parsers get no parsed response here; their results stay only in
    // httpResponse.
    public final void parseHttpResponse() {
        if (parser.isEmptyResponse()) {
            parsedResponse = parser.parseJson(httpResponse.getResponseString(), messageFactory);
            resolveParsedErrorFromJson();
        } else if (!parser.isRetryable() && !parser.hasErrors()) {
            parsedResponse = parser.parseXml(httpResponse.getResponseString(), messageFactory);
            resolveParsedError();
        }
    }

    public final void executeCall() {
        Trace.beginSection("ServerCallHelper." + service.getServiceName());
        // Registered so that ServerRequestManager.cancel can interrupt this call.
        ServerRequestManager.begin(service);
        // Cleared first so that a second run does not keep the previous call's error.
        serverError = null;
        try {

            if (shouldStub || RequestHelper.isDemoRequest(service, parameters)) {
                String stubData = getStubOrDemoResponse(service);
                if (stubData == null) {
                    serverError = new ServerError();
                    serverError.setUserTitle("Stubbed Data Unavailable");
                    serverError.setUserMessage("No stubbed data available for " + service.getServiceName());
                } else if (parser.isEmptyResponse()) {
                    parsedResponse = parser.parseJson(stubData, messageFactory);
                    service.setStubbedResponse(stubData);
                    resolveParsedErrorFromJson();
                } else {
                    parsedResponse = parser.parseXml(stubData, messageFactory);
                    service.setStubbedResponse(stubData);
                    resolveParsedError();
                }
            } else {
                // Clears any earlier stub, because hasValidResponse treats a stored stubbed
                // response as valid for JSON parsers.
                service.setStubbedResponse(null);
                httpResponse = messageFactory.sendRequest(service, parameters, parser, secureHeaderManager);
                secureHeaderManager.shouldRetryResponse(service.getUrl(), httpResponse.getResponseCode(), httpResponse.getResponseString(), parser.isEmptyResponse());

                // Parses on 2xx or redirect, and also on 400, 401, 404 or 5xx when the parser is
                // lenient. For example, a 401 with a non-lenient parser records a status error
                // with code 401, unless a customer summary is loaded, in which case no error is
                // recorded.
                if (httpResponse.isOk() || httpResponse.isRedirect() || ((httpResponse.isBadRequest() || httpResponse.isUnauthorized() || httpResponse.isNotFound() || httpResponse.isServerError()) && parser.isLenient())) {
                    parseHttpResponse();
                } else if (!AccountManager.getInstance().hasCustomerSummary()) {
                    serverError = new ServerError();
                    serverError.setStatusError(messageFactory, httpResponse.getResponseCode(), "");
                }
            }
            // ServiceUpdateUtils reads this time to decide when the service needs refreshing.
            if (hasValidResponse()) {
                // Records the update time only for a valid response, so a failed call leaves the
                // last successful time in place.
                ServiceUpdateTimes.setLastUpdate(service, DateTimeUtils.nowMillis());
            }
        } catch (IOException e) {
            ErrorLogger.logException(e);
            AppLogger.error(service.getServiceName() + ": IO Exception: " + e);
            // An IOException always records an error, whatever the customer-summary state. SSL
            // handshake failures are marked separately from other I/O errors.
            serverError = new ServerError();
            if (e instanceof SSLHandshakeException) {
                serverError.setSslHandshakeException();
            } else {
                serverError.setIoException();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
            if (!AccountManager.getInstance().hasCustomerSummary()) {
                serverError = new ServerError();
                serverError.setRequestError(messageFactory);
            }
        } finally {
            // Runs on every path and pairs with ServerRequestManager.begin and Trace.beginSection
            // at the top, so the registration and the trace section always close.
            ServerRequestManager.end(service);
            Trace.endSection();
        }
    }

    public final void resolveParsedError() {
        // An error found while parsing takes priority. Only when there is none and the XML fails
        // the parser's validity check is an error built from the code and message taken from that
        // XML.
        serverError = parsedResponse.getServerParsingError();
        if (!parser.isValidResponse(parsedResponse.getFirstXmlElement()) && serverError == null) {
            serverError = new ServerError(parser.extractCode(parsedResponse.getFirstXmlElement()), parser.extractMessage(parsedResponse.getFirstXmlElement()));
        }
    }

    public final void resolveParsedErrorFromJson() {
        // For JSON, the error comes only from the first JSON element and replaces any earlier
        // value.
        serverError = parsedResponse.getFirstJsonElement().getServerError();
    }

    public void showError(Context context) {
        try {
            // GIVEN we are showing an error dialog
            serverError = resolveServerError();
            String title = serverError.getUserTitle();
            String messageText = serverError.getUserMessage();
            DialogUtils.showDialog(context, title, messageText);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
