/*
 * Accepts an RTAD JSON reply only when the element and its parsed JSON exist and the JSON holds an
 * array under the "flight" key. optJSONArray returns null when the key is missing or its value is
 * not an array, so either case fails validation. getErrorTypes names the single server error
 * BAFLT_BAFAD_9002.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerErrorEnum;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.json.FirstJsonElement;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringResourceIds;

/**
 * Parser class to read RTAD API content.
 */
public class RtadResponseParser extends ServerParserImpl {

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidJson(final FirstJsonElement jsonElement) {
    return null != jsonElement && null != jsonElement.getJson() && null != jsonElement.getJson().optJSONArray("flight");
  }

  @Override
  public int getMaxRetries() {
    return StringResourceIds.rtad_err_general_message;
  }

  @Override
  public int getTimeoutSeconds() {
    return StringResourceIds.rtad_err_general_title;
  }

  @Override
  public List<ServerErrorEnum> getErrorTypes() {
    // A new list is built on each call, so callers may change it.
    final List<ServerErrorEnum> errorTypes = new ArrayList<>();
    errorTypes.add(ServerErrorEnum.BAFLT_BAFAD_9002);
    return errorTypes;
  }

  @Override
  public boolean isEmptyResponse() {
    return true;
  }
}
