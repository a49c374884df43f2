/*
 * Judges a parsed SOAP loyalty statement response. It is valid only when the envelope, its body
 * and the loyalty statement response all exist and carry no WSError. The error reason and code are
 * read from that same WSError path.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class AuthGetLoyaltyStatementParser extends ServerParserImpl {

	@Override
	public boolean isValidResponse(ServerResponse parsedData) {		
		// Null and any other ServerResponse type fail here, since instanceof is false for null.
		if(!(parsedData instanceof SoapEnvelope)) return false;
		SoapEnvelope splay = (SoapEnvelope) parsedData;
		
		return (splay != null && splay.getBody() != null && splay.getBody().getLoyaltyStatementResponse() != null && splay.getBody().getLoyaltyStatementResponse().getWsError() == null);
	}

	@Override
	public String extractMessage(ServerResponse parsedData) {
		if(parsedData == null || !(parsedData instanceof SoapEnvelope)) return null;
		SoapEnvelope splay = (SoapEnvelope) parsedData;
		// Returns the reason only when every step of the path is present and an error exists, so a
		// valid response yields null.
		if(splay != null && splay.getBody() != null && splay.getBody().getLoyaltyStatementResponse() != null
				&& splay.getBody().getLoyaltyStatementResponse().getWsError() != null) {
			return splay.getBody().getLoyaltyStatementResponse().getWsError().getReason();
		}
		else {
			return null;
		}
	}

	@Override
	public String extractCode(ServerResponse parsedData) {
		if(parsedData == null || !(parsedData instanceof SoapEnvelope)) return null;
		SoapEnvelope splay = (SoapEnvelope) parsedData;
		if(splay != null && splay.getBody() != null && splay.getBody().getLoyaltyStatementResponse() != null
				&& splay.getBody().getLoyaltyStatementResponse().getWsError() != null) {
			return splay.getBody().getLoyaltyStatementResponse().getWsError().getCode();
		}
		else {
			return null;
		}
	}

	@Override
	public int getTimeoutSeconds() {
		return 2131886769;
	}

	@Override
	public int getMaxRetries() {
		return 2131886770;
	}
}
