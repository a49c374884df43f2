/*
 * Builds the relative path of the index.xml that lists the image variants for one city and image
 * size, and parses the reply into ImageVariants. No SOAP namespaces or outer body elements are
 * supplied; both methods return null.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.ImageVariants;

import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

public class ImageVarianceDownloadMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public String buildBody(Map<String, Object> params) {

        StringBuffer returnUrl = new StringBuffer();

        // Example: city code AAA with size abbreviation sm gives /AAA/sm/index.xml; a missing key
        // puts the text null in its place.
        returnUrl.append("/");
        returnUrl.append((String) params.get("imageCityCode"));
        returnUrl.append("/");
        returnUrl.append((String) params.get("imageSizeAbbr"));
        returnUrl.append("/");
        returnUrl.append("index.xml");

        return returnUrl.toString();
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }

    @Override
    public int getRetryCount() {
        return 2131886450;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        return null;
    }

    @Override
    public List<String[]> createBodyOuterItems() {
        return null;
    }

    @Override
    public ServerResponse createResponseObject() {
        return new ImageVariants();
    }

}
