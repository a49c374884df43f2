package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;

import unnamed.ResponseObject;

public class ImageDownloadParser extends ServerParserImpl {

    /**
     * Never reports success from the parsed object. The response is handled as binary, and no
     * error code or message is given.
     */
    @Override
    public boolean isSuccessResponse(ResponseObject responseObj) {
        return false;
    }

    @Override
    public boolean isBinaryResponse() {
        return true;
    }

    @Override
    public String getErrorCode(ResponseObject responseObj) {
        return null;
    }

    @Override
    public String getErrorMessage(ResponseObject responseObj) {
        return null;
    }
}
