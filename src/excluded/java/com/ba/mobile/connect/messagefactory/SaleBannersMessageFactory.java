package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.Sales;

import java.util.List;
import java.util.Map;

import unnamed.ResponseParser;

/**
 * Response is parsed by Sales. Builds no request body, and returns null for the SOAP elements and
 * namespaces.
 */
public class SaleBannersMessageFactory extends ServerMessageFactoryImpl {

	@Override
	public String buildRequest(final Map<String, Object> req) {
		return "";
	}

	@Override
	public ResponseParser getResponseParser() {
		return new Sales();
	}

	@Override
	public int getErrorMessageId() {
		return -1;
	}

	@Override
	public int getErrorTitleId() {
		return -1;
	}

	@Override
	public List<String[]> getSoapElements() {
		return null;
	}

	@Override
	public Map<String, String> getNamespaces() {
		return null;
	}

}
