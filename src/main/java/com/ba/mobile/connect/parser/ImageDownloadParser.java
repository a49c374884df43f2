/*
 * Parser whose responses never pass validation, are retryable, and yield no error code or message.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;

import unnamed.ServerResponse;

public class ImageDownloadParser extends ServerParserImpl {

    @Override
    public boolean isValidResponse(ServerResponse responseObj) {
        // Returns false for every input, including null.
        return false;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }

    @Override
    public String extractCode(ServerResponse responseObj) {
        return null;
    }

    @Override
    public String extractMessage(ServerResponse responseObj) {
        return null;
    }
}
