/*
 * Supplies the parts of a SOAP retrieveSearches request: the prefixed elements that wrap the body,
 * the prefix-to-namespace map for the envelope, a SoapEnvelope as the response object, and the
 * body text itself.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

public class RssMessageFactory extends ServerMessageFactoryImpl {

	@Override
	public List<String[]> createBodyOuterItems() {
		// Each pair is a namespace prefix and an element name. The prefixes must match keys
		// returned by createSoapEnvelopeXmlnsItems.
		final List<String[]> namespaces = new ArrayList<String[]>();
		
		namespaces.add(new String[] {"mob", "retrieveSearches"});
		namespaces.add(new String[] {"tret", "RetrieveSearchesRequest"});
		
		return namespaces;
	}

	@Override
	public Map<String, String> createSoapEnvelopeXmlnsItems() {
		Map<String, String> namespaceList = new HashMap<String, String>();
		namespaceList.put("mob", "http://www.ba.com/wsdl/mobilecustomercontrollerv1");
		namespaceList.put("tret", "http://www.ba.com/schema/ws/tRetrieveSearchesV1");
		
		return namespaceList;
	}
	
	@Override
	public ServerResponse createResponseObject() {
		return new SoapEnvelope();
	}

	@Override
	public int getRetryCount() {
		return -1;
	}

	@Override
	public int getTimeoutSeconds() {
		return -1;
	}
	
	@Override
	public String buildBody(Map<String, Object> outboundMessageData) {
		
		StringBuffer message = new StringBuffer();
		
		// The body opens with the shared mobile header and the current access token from
		// RequestHelper, followed by a single request element.
		message.append(RequestHelper.buildMobileHeader() + RequestHelper.buildCurrentAccessToken());

		// The value is cast to String, so a non-String entry throws ClassCastException; a value of
		// "5" yields "<MaximumSearchesInResponse>5</MaximumSearchesInResponse>" plus a newline.
		message.append("<MaximumSearchesInResponse>" + ((String) outboundMessageData.get("MaximumSearchesInResponse")) + "</MaximumSearchesInResponse>\n");
		
		return message.toString();
	}
}
