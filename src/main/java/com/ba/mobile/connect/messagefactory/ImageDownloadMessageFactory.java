/*
 * Builds the path of a city image from the map values "imageCityCode", "imageSizeAbbr" and
 * "imageResAbbr". The reply is read as a plain ServerResponse, and no SOAP items are used.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.R;
import com.ba.mobile.connect.ServerMessageFactoryImpl;

import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

/**
 * Composes image link and gets an image.
 */
public class ImageDownloadMessageFactory extends ServerMessageFactoryImpl {

    @Override
    public String buildBody(final Map<String, Object> reqObject) {
        final StringBuffer sb = new StringBuffer();
        // The city and size codes each appear twice. For example, city "LON", size "S" and
        // resolution "H" give "/LON/S/android-LON-S-H-1.jpg". A missing value is appended as the
        // text "null".
        sb.append("/").append((String) reqObject.get("imageCityCode")).append("/")
                .append((String) reqObject.get("imageSizeAbbr")).append("/").append("android")
                .append("-").append((String) reqObject.get("imageCityCode")).append("-")
                .append((String) reqObject.get("imageSizeAbbr")).append("-")
                .append((String) reqObject.get("imageResAbbr")).append("-").append("1")
                .append(".jpg");

        return sb.toString();
    }

    @Override
    public ServerResponse createResponseObject() {
        return new ServerResponse();
    }

    @Override
    public int getRetryCount() {

        return R.string.acc_transactions_error_message;
    }

    @Override
    public int getTimeoutSeconds() {

        return -1;
    }

    @Override
    public List<String[]> createBodyOuterItems() {

        return null;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {

        return null;
    }
}
