/*
 * Treats every reply as plain JSON. parseJson takes a FirstJsonElement from the factory, lets it
 * parse the raw text, and wraps it in a ServerParsedResponse with null as the first argument.
 * isValidJson only requires the element and its getJson() result to be non-null, and no error code
 * or message is ever extracted.
 */
package com.ba.mobile.connect.parser;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.ServerParserImpl;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.model.ServerParsedResponse;

import unnamed.ServerResponse;

/**
 * Parser class to read JSON content.
 */
public class JsonParser extends ServerParserImpl {

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isValidJson(final FirstJsonElement jsonElement) {
    return null != jsonElement && null != jsonElement.getJson();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String extractCode(final ServerResponse response) {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String extractMessage(final ServerResponse response) {
    return null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ServerParsedResponse parseJson(final String content, final ServerMessageFactoryImpl factory) {
    final FirstJsonElement jsonElement = factory.createJsonElement();
    // Parsing changes the element in place; isValidJson later checks the result through getJson.
    jsonElement.parseJson(content);
    return new ServerParsedResponse(null, jsonElement);
  }

  @Override
  public int getMaxRetries() {
    return -1;
  }

  @Override
  public int getTimeoutSeconds() {
    return -1;
  }

  @Override
  public boolean isEmptyResponse() {
    return true;
  }
}
