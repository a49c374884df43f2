/*
 * Accepts any non-null ServerResponse as valid without looking inside it. It never reports an
 * error code or message, and both isRetryable and isLenient return false.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;

import unnamed.ServerResponse;

public class DatafileDownloadParser extends ServerParserImpl {

  @Override
  public boolean isValidResponse(ServerResponse response) {
    return response != null;
  }

  @Override
  public String extractCode(ServerResponse response) {
    return null;
  }

  @Override
  public String extractMessage(ServerResponse response) {
    return null;
  }

  @Override
  public boolean isRetryable() {
    return false;
  }

  @Override
  public boolean isLenient() {
    return false;
  }
}
