/*
 * Builds the inner XML of a SOAP request for the incremental price of an upgrade. buildBody reads
 * the transaction id, the booking reference, the passenger title and names, and the list under
 * "UpgradeFlightSegment" from the map. It joins the fragments RequestHelper makes from them, in
 * that order, after the channel details. createBodyOuterItems gives the two prefixed wrapper
 * elements, createSoapEnvelopeXmlnsItems maps those prefixes to namespaces, and the reply is
 * parsed as a SoapEnvelope.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

/**
 * Builds the String for the server request for getting the upgrades price
 */
public class GetUpgradeIncrementalPriceMessageFactory extends ServerMessageFactoryImpl {


    public int getErrorMessageId() {
        return -1;
    }

    public int getErrorTitleId() {
        return -1;
    }

    @Override
    public String buildBody(Map<String, Object> reqObject) {

        final StringBuffer soapRequest = new StringBuffer();

        final String transactionID = (String) reqObject.get("TransactionID");
        final String bookingReference = (String) reqObject.get("bookingReference");
        final String title = (String) reqObject.get("title");
        final String firstName = (String) reqObject.get("firstName");
        final String lastName = (String) reqObject.get("lastName");
        // The key here is singular, while the offer request reads "UpgradeFlightSegments". Callers
        // must use this exact key, or the list passed on is null.
        final List upgradeFlightSegments = (List) reqObject.get("UpgradeFlightSegment");

        soapRequest.append(RequestHelper.getChannelDetails())
                .append(RequestHelper.buildTransactionIdElement(transactionID))
                .append(RequestHelper.buildBookingReference(bookingReference))
                .append(RequestHelper.buildCustomerNameWithTitle(title, firstName, lastName))
                .append(RequestHelper.buildIncrementalPriceSegments(upgradeFlightSegments));

        return soapRequest.toString();
    }

    @Override
    public List<String[]> createBodyOuterItems() {

        List<String[]> headers = new ArrayList<String[]>();
        // Each pair is a namespace prefix and an element name, and both prefixes must match keys
        // in createSoapEnvelopeXmlnsItems.
        headers.add(new String[]{"mob", "getMobileUpgradeIncrementalPrice"});
        headers.add(new String[]{"tget", "GetMobileUpgradeIncrementalPriceRequest"});
        return headers;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {

        Map<String, String> namespaces = new HashMap<String, String>();
        namespaces.put("mob", "http://www.ba.com/wsdl/mobilebookingservicesv1");
        namespaces.put("tget", "http://www.ba.com/schema/ws/tGetMobileUpgradeIncrementalPriceV1");

        return namespaces;

    }

    @Override
    public ServerResponse createResponseObject() {

        return new SoapEnvelope();
    }
}
