package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.xml.Body;
import com.ba.mobile.connect.xml.SoapEnvelope;

import unnamed.ResponseObject;

public class GetUpgradeOfferParser extends ServerParserImpl {

    /**
     * Returns null unless the SOAP body holds an offer details response that carries an error.
     */
    @Override
    public String getErrorCode(ResponseObject responseObj) {
        if (responseObj != null) {
            if (responseObj instanceof SoapEnvelope) {
                Body b = getBody(responseObj);
                if (b != null && b.getOfferDetailsResponse() != null && b.getOfferDetailsResponse().getError() != null) {
                    return b.getOfferDetailsResponse().getError().getCode();
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as the error code, but returns the error's message.
     */
    @Override
    public String getErrorMessage(ResponseObject responseObj) {
        if (responseObj != null) {
            if (responseObj instanceof SoapEnvelope) {
                Body b = getBody(responseObj);
                if (b != null && b.getOfferDetailsResponse() != null && b.getOfferDetailsResponse().getError() != null) {
                    return b.getOfferDetailsResponse().getError().getMessage();
                }
            }
        }
        return null;
    }

    /**
     * Success needs a result and no error. A response carrying both counts as failure, and so does
     * null.
     */
    @Override
    public boolean isSuccessResponse(ResponseObject responseObj) {
        if (!(responseObj instanceof SoapEnvelope)) {
            return false;
        }
        Body b = getBody(responseObj);
        return b != null && b.getOfferDetailsResponse() != null && b.getOfferDetailsResponse().getResult() != null && b.getOfferDetailsResponse().getError() == null;
    }
}
