/*
 * Reads the incremental price response inside a SOAP envelope. Its WsError supplies the error code
 * and reason, and a response is valid only when it has a quote summary and no WsError.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.Body;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ServerResponse;

public class GetUpgradeIncrementalPriceParser extends ServerParserImpl {

    /**
     * Returns -1, the same value that getErrorStatusCode returns.
     */
    public int getSuccessStatusCode() {
        return -1;
    }

    public int getErrorStatusCode() {
        return -1;
    }

    @Override
    public String extractCode(ServerResponse responseObj) {
        if (responseObj != null) {
            if (responseObj instanceof SoapEnvelope) {
                Body b = getBody(responseObj);
                // Each link of the chain is null-checked, so a missing body, price response or
                // WsError yields null rather than an exception.
                if (b != null && b.getIncrementalPriceResponse() != null && b.getIncrementalPriceResponse().getWsError() != null) {
                    return b.getIncrementalPriceResponse().getWsError().getCode();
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
                if (b != null && b.getIncrementalPriceResponse() != null && b.getIncrementalPriceResponse().getWsError() != null) {
                    return b.getIncrementalPriceResponse().getWsError().getReason();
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
        // A response that carries both a quote summary and a WsError is still invalid, because any
        // WsError rejects it.
        Body b = getBody(responseObj);
        return b != null && b.getIncrementalPriceResponse() != null && b.getIncrementalPriceResponse().getQuoteSummary() != null && b.getIncrementalPriceResponse().getWsError() == null;
    }
}
