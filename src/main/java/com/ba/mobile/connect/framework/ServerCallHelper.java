/*
 * Performs one complete server call inside its constructor. It checks the required parameters,
 * then sends the request or loads a canned demo response, parses the result and records analytics.
 * The outcome is left in fields read through isSuccess and getError. Failures are recorded as a
 * ServerError rather than thrown.
 */
package com.ba.mobile.connect.framework;

import android.util.Log;

import com.ba.mobile.analytics.GoogleAnalyticsHelper;
import com.ba.mobile.connect.messagefactory.CommonMessageFactory;
import com.ba.mobile.data.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class ServerCallHelper {
	
	private ServerCallAnalyticsData analyticsData;
	
	private ServerService service;
	private Map<String, Object> parameters;
	private ServerMessageFactoryImpl messageFactory;
	private ServerHttpResponse httpResponse;
	private ServerParserImpl parser;
	private ServerParsedResponse parsedResponse;
	private ServerError serverError;

	
	public ServerCallHelper(ServerService service, Map<String, Object> parameters) {
		this.service = service;
		this.parameters = parameters;
		// Missing names are thrown as a ServerException joined by commas, e.g. "a,b", and the
		// catch below turns that into a general request error. In that case no request is sent and
		// no analytics are recorded.
		try {
			//Check parameters
			List<String> missingRequiredParameters = missingRequiredParameters();
			if (missingRequiredParameters.size()>0) {
				ServerException ex = new ServerException(StringUtils.join(missingRequiredParameters, ","));
				throw ex;
			}
			//We have passed validation - can continue
			this.messageFactory = service.getMessageFactory();
			this.parser = service.getParser();
			sendRequest();
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
			serverError = new ServerError();
			// messageFactory is still null here if the failure came before it was assigned, so it is
			// taken from the service instead.
			serverError.setErrorToGeneralRequestIssue(messageFactory != null ? messageFactory : service.getMessageFactory());
		}
	}
	
	//Will return an empty list if all required parameters are present
	private List<String> missingRequiredParameters() {
		// If parameters is null, every required name is reported missing. If getRequiredParameters
		// fails, e.g. returns null, the error is logged and the names found so far are returned,
		// possibly none, so the call goes ahead.
		List<String> missingParameters = new ArrayList<String>();
		try {
			String[] requiredParameters = service.getRequiredParameters();
			for (int i=0;i<requiredParameters.length;i++) {
				if (parameters != null && parameters.containsKey(requiredParameters[i])) {
					continue;
				} else {
					missingParameters.add(requiredParameters[i]);
				}
			}
			return missingParameters;
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, false);
		}
		return missingParameters;
	}
	
	
	private void sendRequest() {
		// Timing starts just before the request, so the recorded duration covers both sending and
		// parsing.
		serverError = null;
		analyticsData = new ServerCallAnalyticsData();
		try {
			if (CommonMessageFactory.isDemoDemo()) {
				//If demo demo mode, load the canned response
				String demoDemoResponse = CommonMessageFactory.loadDemoDemo(service);
				if (Utils.debug) {
					Log.d(service.getServiceName(),"Demo demo account");
				}
				// A missing canned response becomes a general error. httpResponse stays null on
				// the demo path, so analytics record no length or status.
				if (demoDemoResponse == null) {
					serverError = new ServerError();
					serverError.setErrorToGeneralRequestIssue(messageFactory);
				} else {
					parsedResponse = parser.parse(demoDemoResponse, messageFactory);
					setServerErrorFromParsedResponse();
				}
			} else {
				//If not demo demo mode, send the message to the server, get the response and parse it
				httpResponse = this.messageFactory.sendRequest(service, parameters);
				if (Utils.debug) {
					Log.i(service.getServiceName(),"status: " + httpResponse.getStatusCode() + ", response: " + httpResponse.getResponseString() + ", error response: " + httpResponse.getResponseErrorString());
				}
				// Only status 200 is parsed. Any other code becomes an unexpected-status error
				// carrying the error body, and it is tracked.
				if (httpResponse.isStatus200()) {
					parsedResponse = parser.parse(httpResponse.getResponseString(), messageFactory);
					setServerErrorFromParsedResponse();
				} else {
					serverError = new ServerError();
					serverError.setErrorToUnexpectedStatusCode(messageFactory, httpResponse.getStatusCode(), httpResponse.getResponseErrorString());
					GoogleAnalyticsHelper.trackServerError(serverError.getServerMessage(), serverError.getCode(),service.getServiceName());
				}
			}
		} catch (IOException ioe) {
			if (Utils.debug) {
				Log.e(service.getServiceName(), "IO Exception " + ioe);
			}
			serverError = new ServerError();
			serverError.setErrorToIOException();
		} catch (Exception ex) {
			GoogleAnalyticsHelper.logException(ex, true);
			serverError = new ServerError();
			serverError.setErrorToGeneralRequestIssue(messageFactory);
		}
		// Reached after success and after every caught failure, so each sent or attempted request
		// adds exactly one analytics record.
		analyticsData.endCall();
		analyticsData.setData(httpResponse, serverError);
		ServerCallAnalyticsManager.addData(service, analyticsData);
	}
	
	private void setServerErrorFromParsedResponse() {
		// A parsing error takes priority. Only when parsing succeeded but the envelope reports
		// failure is a SERVICE error built from the envelope's code and message.
		serverError = parsedResponse.getServerParsingError();
		if (!parser.isSuccess(parsedResponse.getSoapEnvelope()) && serverError == null) {
			serverError = new ServerError(parser.getErrorCode(parsedResponse.getSoapEnvelope()), null, null, parser.getErrorMessage(parsedResponse.getSoapEnvelope()), ServerError.ServerErrorType.SERVICE);
			GoogleAnalyticsHelper.trackServerError(serverError.getServerMessage(), serverError.getCode(),service.getServiceName());
		}
	}
	
	/*********************************************** GETTERS ***********************************************/
	
	/**
	 * Returns true if request has been successful
	 */
	public boolean isSuccess() {
		// Requires no error, a parsed response, and an envelope that reports success. If the
		// constructor failed early, parser is null, but serverError is then set, so the check
		// stops before using parser.
		if (serverError == null && parsedResponse != null && parser.isSuccess(parsedResponse.getSoapEnvelope())) {
			return true;
		}
		return false;

	}
	
	/**
	 * Returns the error if the request has been unsuccessful
	 * This can be an empty object if the request has been successful
	 */
	public ServerError getError() {
		// Never returns null. On success it returns a new empty ServerError, so callers should
		// check isSuccess first.
		if (serverError != null) {
			return serverError;
		} else {
			return new ServerError();
		}
	}
	
}
