/*
 * Hooks a message factory supplies: the request payload, SOAP namespaces and wrapper elements, the
 * mobile-header choice, and the error title and message resource ids.
 */
package com.ba.mobile.connect.framework;

import java.util.List;
import java.util.Map;

public interface ServerMessageFactoryInterface
{

    String createRequestDataElements(Map<String, Object> requestParams);

    int getServerRequestErrorTitle();

    int getServerRequestErrorMessage();

    Map<String, String> getSoapEnvelopeXmlnsItems();

    List<String[]> getBodyOuterItems();

    boolean useMobileHeaderInRequest();

}
