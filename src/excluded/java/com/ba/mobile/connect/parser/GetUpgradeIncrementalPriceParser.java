package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.Body;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ResponseObject;

public class GetUpgradeIncrementalPriceParser extends ServerParserImpl {

    /**
     * Both status codes are overridden to -1. Success and errors are read from the SOAP body
     * instead.
     */
    @Override
    public int getSuccessStatusCode() {
        return -1;
    }

    @Override
    public int getErrorStatusCode() {
        return -1;
    }

    /**
     * Returns null unless the response is a SOAP envelope whose body holds an incremental price
     * response that carries an error.
     */
    @Override
    public String getErrorCode(ResponseObject responseObj) {
        if (responseObj != null) {
            if (responseObj instanceof SoapEnvelope) {
                Body b = getBody(responseObj);
                if (b != null && b.getIncrementalPriceResponse() != null && b.getIncrementalPriceResponse().getError() != null) {
                    return b.getIncrementalPriceResponse().getError().getCode();
                }
            }
        }
        return null;
    }

    @Override
    public String getErrorMessage(ResponseObject responseObj) {
        if (responseObj != null) {
            if (responseObj instanceof SoapEnvelope) {
                Body b = getBody(responseObj);
                if (b != null && b.getIncrementalPriceResponse() != null && b.getIncrementalPriceResponse().getError() != null) {
                    return b.getIncrementalPriceResponse().getError().getMessage();
                }
            }
        }
        return null;
    }

    /**
     * Success needs a result and no error. A body carrying both counts as failure. Null fails the
     * instanceof check.
     */
    @Override
    public boolean isSuccessResponse(ResponseObject responseObj) {
        if (!(responseObj instanceof SoapEnvelope)) {
            return false;
        }
        Body b = getBody(responseObj);
        return b != null && b.getIncrementalPriceResponse() != null && b.getIncrementalPriceResponse().getResult() != null && b.getIncrementalPriceResponse().getError() == null;
    }
}
