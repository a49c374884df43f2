/*
 * Records the timing and outcome of one server call for ServerCallAnalyticsManager to aggregate.
 * The start time is taken at construction, endCall stamps the end, and setData captures the
 * response length, status code and error details.
 */
package com.ba.mobile.connect.framework;

public class ServerCallAnalyticsData {

	private long startTime;
	private long endTime;
	private int dataLength;
	private boolean isIOError;
	private String statusCode;
	private String serverErrorCode;
	
	public ServerCallAnalyticsData() {
		startTime = System.currentTimeMillis();
	}
	
	public void endCall() {
		endTime = System.currentTimeMillis();
	}

	/**
	 * With no error, serverErrorCode is null and isIOError stays false. With an error but no
	 * response, statusCode becomes null.
	 */
	public void setData(ServerHttpResponse httpResponse, ServerError serverError) {
		if (httpResponse != null) {
			dataLength = httpResponse.getResponseString().length();
			statusCode = "" + httpResponse.getStatusCode();
		}
		if (serverError == null) {
			serverErrorCode = null;
		} else {
			isIOError = serverError.isIoException();
			if (httpResponse != null) {
				statusCode = "" + httpResponse.getStatusCode();
			} else {
				statusCode = null;
			}
			serverErrorCode = serverError.getCode();
		}
	}

	public long getStart() {
		return startTime;
	}

	public long getEnd() {
		return endTime;
	}

	public int getDuration() {
		// In milliseconds. endCall must run first, otherwise endTime is still 0.
		return (int)(endTime - startTime);
	}

	public int getLength() {
		return dataLength;
	}

	public boolean isIOError() {
		return isIOError;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public String getServerErrorCode() {
		return serverErrorCode;
	}

	
}
