package com.ba.mobile.connect.xml.sub;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Request header model with optional session, language, tracking, selling-profile, credential and
 * diagnostics values, plus a wrapped list of parameters.
 */
@Root(strict = false)
@SuppressWarnings("ALL")
public class CAPHeader {

	// CAP HEADER
	@ElementList(name = "Parameters", required = false)
    public List<Parameter> parameters;
	/**
	 * Each String here stays null when its element is missing, and strict false on the root lets
	 * unknown elements pass without error.
	 */
	@Element(required = false, name = "CallerLoggingText")
	public String callerLoggingText;		
	@Element(required = false, name = "SessionID")
	public String sessionID;	
	@Element(required = false, name = "LanguageCode")
	public String languageCode;	
	@Element(required = false, name = "TrackingID")
	public String trackingID;	
	@Element(required = false, name = "UserSellingProfile")
	public UserSellingProfile userSellingProfile;	
	@Element(required = false, name = "AgentCredentials")
	public AgentCredentials agentCredentials;	
	/**
	 * A primitive boolean, so an absent CachingRequired element reads as false.
	 */
	@Element(required = false, name = "CachingRequired")
	public boolean cachingRequired;
    @Element(required = false, name = "DiagnosticsID")
	public String diagnosticsID;

}
