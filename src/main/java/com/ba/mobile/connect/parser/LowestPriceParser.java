/*
 * Accepts a JSON reply when the element and its parsed JSON are non-null and optString("response")
 * does not give null. Everything else comes from ServerParserImpl, except that isEmptyResponse
 * returns true.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.json.FirstJsonElement;

/**
 * Parser class to read LowestPrice API content.
 */
@Deprecated
public class LowestPriceParser extends ServerParserImpl {

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidJson(final FirstJsonElement jsonElement) {
    return null != jsonElement && null != jsonElement.getJson() && null != jsonElement.getJson().optString("response");
  }

  @Override
  public boolean isEmptyResponse() {
    return true;
  }
}
