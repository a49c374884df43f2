/*
 * Pairs a parsed response payload of any type with an error flag, a server error code and reason,
 * and a title and text string. Only the payload is set by the constructor; the error flag starts
 * false and the strings null until their setters run. getData returns the plain Object, so callers
 * must cast it to the type they expect.
 */
package com.ba.mobile.model;

public class ParsedResponse {
	
	private boolean isError;
	private String serverErrorCode;
	private String serverErrorReason;
	private String textTitle;
	private String textString;
	private Object data;
	
	public ParsedResponse(Object data){
		this.data = data;
	}
	
	public Object getData() {
		return data;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public boolean isError() {
		return isError;
	}
	public void setError(boolean isError) {
		this.isError = isError;
	}
	public String getServerErrorReason() {
		return serverErrorReason;
	}
	public void setServerErrorReason(String serverErrorReason) {
		this.serverErrorReason = serverErrorReason;
	}
	public String getServerErrorCode() {
		return serverErrorCode;
	}
	public void setServerErrorCode(String serverErrorCode) {
		this.serverErrorCode = serverErrorCode;
	}
	public String getTextTitle() {
		return textTitle;
	}
	public void setTextTitle(String textTitle) {
		this.textTitle = textTitle;
	}
	public String getTextString() {
		return textString;
	}
	public void setTextString(String textString) {
		this.textString = textString;
	}
	
}
