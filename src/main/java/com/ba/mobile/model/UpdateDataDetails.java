/*
 * Holds version, file location and message values as plain public fields.
 */
package com.ba.mobile.model;

public class UpdateDataDetails {
	
	public String appVersion;
	public String databaseVersion;
	public String databaseFileUrl;
	public String loungeDataFile;
	public String message;
	public boolean alwaysDisplayMessage;

}
