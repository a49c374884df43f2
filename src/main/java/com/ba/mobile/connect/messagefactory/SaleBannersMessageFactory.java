/*
 * Describes a request with an empty body whose reply is parsed as a Sales object. No SOAP envelope
 * items are supplied, so both item methods give null, and the retry count and timeout are both -1.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.Sales;

import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

public class SaleBannersMessageFactory extends ServerMessageFactoryImpl {

	@Override
	public String buildBody(final Map<String, Object> req) {
		return "";
	}

	@Override
	public ServerResponse createResponseObject() {
		return new Sales();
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
	public List<String[]> createBodyOuterItems() {
		return null;
	}

	@Override
	public Map<String, String> createSoapEnvelopeXmlnsItems() {
		return null;
	}

}
