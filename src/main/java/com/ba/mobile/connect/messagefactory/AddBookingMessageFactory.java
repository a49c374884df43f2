/*
 * Builds a SOAP request body from a customer name and booking reference, read from the map keys
 * firstName, lastName and bookingReference. buildBody appends RequestHelper fragments in a fixed
 * order: mobile header, client identifier, customer name, booking reference. The mob and tset
 * prefixes used in createBodyOuterItems are each mapped to a namespace in
 * createSoapEnvelopeXmlnsItems, and replies are parsed into a SoapEnvelope.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.R_string;
import unnamed.ServerResponse;

public class AddBookingMessageFactory extends ServerMessageFactoryImpl
{

    @Override
    public ServerResponse createResponseObject()
    {
        return new SoapEnvelope();
    }

    @Override
    public String buildBody(Map<String, Object> pRequestParameters)
    {
        StringBuilder lRequestBody = new StringBuilder();
        lRequestBody.append(RequestHelper.buildMobileHeader());
        lRequestBody.append(RequestHelper.buildClientIdentifier());
        // A value under these keys that is not a String makes the cast throw a ClassCastException;
        // a missing key passes null to RequestHelper.
        lRequestBody.append(RequestHelper.buildCustomerName((String) pRequestParameters.get("firstName"),
                (String) pRequestParameters.get("lastName")));
        lRequestBody.append(RequestHelper.buildBookingReference((String) pRequestParameters.get("bookingReference")));

        return lRequestBody.toString();
    }

    @Override
    public List<String[]> createBodyOuterItems()
    {
        // Two {prefix, element name} pairs, kept in insertion order; each prefix must also be a
        // key in createSoapEnvelopeXmlnsItems.
        List<String[]> lSoapActions = new ArrayList<String[]>();
        lSoapActions.add(new String[]
                { "mob", "setUniversalCustomerIDInformation" });
        lSoapActions.add(new String[]
                { "tset", "SetUniversalCustomerIDInformationRequest" });

        return lSoapActions;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems()
    {
        // The keys are the prefixes used in createBodyOuterItems; renaming one here without the
        // other leaves a prefix with no namespace.
        Map<String, String> lNamespaceList = new HashMap<String, String>();
        lNamespaceList.put("mob", "http://www.ba.com/wsdl/mobilebookingservicesv1");
        lNamespaceList.put("tset", "http://www.ba.com/schema/ws/tSetUniversalCustomerIDInformationV1");

        return lNamespaceList;
    }

    @Override
    public int getRetryCount()
    {
        return R_string.mbk_addbook_err_general_message;
    }

    @Override
    public int getTimeoutSeconds()
    {
        return R_string.mbk_addbook_err_general_title;
    }
}
