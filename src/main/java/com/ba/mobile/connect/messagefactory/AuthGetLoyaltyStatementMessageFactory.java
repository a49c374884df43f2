/*
 * Builds the SOAP request that authenticates with the current access token and fetches the loyalty
 * statement, parsing the reply into a SoapEnvelope. The body is the mobile header and the token,
 * followed by fixed search parameters asking for all recent transactions, up to 100 records. The
 * params map is never read. The envelope's namespaces and the prefixed outer body elements are set
 * in two separate methods whose prefixes must line up.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

public class AuthGetLoyaltyStatementMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public String buildBody(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        // The header and the access token come first, ahead of the search parameters. The body is
        // otherwise constant, so every call sends the same request apart from the token.
        String msg = RequestHelper.buildMobileHeader() + RequestHelper.buildCurrentAccessToken() +
            "<LoyaltyStatementSearchParameters>\n" +
            "<RetrievalMode>Recent Transaction</RetrievalMode>\n"+
            "<FilterType>All Transaction</FilterType>\n"+
            "<SearchParameters>\n"+
            "<NumberOfRecords>100</NumberOfRecords>\n"+
            "</SearchParameters>\n"+
            "</LoyaltyStatementSearchParameters>\n";
        return builder.append(msg).toString();
    }

    @Override
    public ServerResponse createResponseObject() {
        return new SoapEnvelope();
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }

    @Override
    public int getRetryCount() {
        return 2131886450;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        // The prefixes here must be the same as the ones used in createBodyOuterItems.
        Map<String, String> namespace = new HashMap<>();
        namespace.put("mob", "http://www.airline.example/wsdl/mobilecustomercontrollerv1");
        namespace.put("taut", "http://www.airline.example/schema/ws/tAuthenticateAndGetLoyaltyStatementV1");
        return namespace;
    }

    @Override
    public List<String[]> createBodyOuterItems() {
        List<String[]> opString = new ArrayList<>();
        // Each entry pairs a namespace prefix from createSoapEnvelopeXmlnsItems with an element name.
        opString.add(new String[] {"mob", "authenticateAndGetLoyaltyStatement"});
        opString.add(new String[] {"taut", "AuthenticateAndGetLoyaltyStatementRequest"});
        return opString;
    }
}
