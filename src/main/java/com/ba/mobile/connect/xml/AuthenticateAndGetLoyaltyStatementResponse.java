/*
 * Simple XML mapping of the statement response, holding an optional WSError and optional
 * LoyaltyStatements; strict=false lets unknown child elements pass without failing the parse.
 */
package com.ba.mobile.connect.xml;

import com.ba.mobile.connect.xml.sub.LoyaltyStatements;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="AuthenticateAndGetLoyaltyStatementResponse", strict=false)
public class AuthenticateAndGetLoyaltyStatementResponse {
    @Element(name="WSError", required=false)
    protected WSError wsError;
    @Element(name="LoyaltyStatements", required=false)
    protected LoyaltyStatements loyaltyStatements;

    
	public WSError getWsError() {
		return wsError;
	}

	public LoyaltyStatements getLoyaltyStatements() {
		return loyaltyStatements;
	}    
}
