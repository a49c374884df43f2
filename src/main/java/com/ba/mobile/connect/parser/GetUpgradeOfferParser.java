/*
 * Reads the offer details response inside a SOAP envelope in the same way. WsError supplies the
 * code and reason, and validity needs offer details present and no WsError.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.Body;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class GetUpgradeOfferParser extends ServerParserImpl {

    @Override
    public String extractCode(ServerResponse responseObj) {
        if (responseObj != null) {
            if (responseObj instanceof SoapEnvelope) {
                Body b = getBody(responseObj);
                // Non-SOAP input, a null body or a response without a WsError all give null, so
                // the code is null whenever no error is reported.
                if (b != null && b.getOfferDetailsResponse() != null && b.getOfferDetailsResponse().getWsError() != null) {
                    return b.getOfferDetailsResponse().getWsError().getCode();
                }
            }
        }
        return null;
    }

    @Override
    public String extractMessage(ServerResponse responseObj) {
        if (responseObj != null) {
            if (responseObj instanceof SoapEnvelope) {
                Body b = getBody(responseObj);
                // Mirrors extractCode but returns the WsError reason text instead of its code.
                if (b != null && b.getOfferDetailsResponse() != null && b.getOfferDetailsResponse().getWsError() != null) {
                    return b.getOfferDetailsResponse().getWsError().getReason();
                }
            }
        }
        return null;
    }

    @Override
    public boolean isValidResponse(ServerResponse responseObj) {
        if (!(responseObj instanceof SoapEnvelope)) {
            return false;
        }
        Body b = getBody(responseObj);
        // Example: offer details present with a WsError set gives false, and offer details absent
        // with no WsError also gives false.
        return b != null && b.getOfferDetailsResponse() != null && b.getOfferDetailsResponse().getPouOfferDetails() != null && b.getOfferDetailsResponse().getWsError() == null;
    }
}
