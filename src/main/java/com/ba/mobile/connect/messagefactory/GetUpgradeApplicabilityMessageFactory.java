/*
 * Builds a SOAP request body from channel details, the bookingReference key and the firstName and
 * lastName keys, appended in that order. The name comes after the reference here, the reverse of
 * the add booking factory. The mob and tget prefixes in createBodyOuterItems each map to a
 * namespace in createSoapEnvelopeXmlnsItems. Replies are parsed into a SoapEnvelope.
 */
package com.ba.mobile.connect.messagefactory;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ServerResponse;

public class GetUpgradeApplicabilityMessageFactory extends ServerMessageFactoryImpl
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

        // The body starts with channel details, and no client identifier is added.
        lRequestBody.append(RequestHelper.getChannelDetails());
        // A non-String value under either key makes its cast throw a ClassCastException; a missing
        // key passes null.
        lRequestBody.append(RequestHelper.buildBookingReference((String) pRequestParameters.get("bookingReference")));
        lRequestBody.append(RequestHelper.buildCustomerName((String) pRequestParameters.get("firstName"),
                (String) pRequestParameters.get("lastName")));

        return lRequestBody.toString();
    }

    @Override
    public List<String[]> createBodyOuterItems()
    {
        // Two {prefix, element name} pairs in insertion order; both prefixes must be keys in the
        // namespace map below.
        List<String[]> lSoapActions = new ArrayList<String[]>();
        lSoapActions.add(new String[]
                { "mob", "getMobileUpgradeApplicabilityAndPriceV2" });
        lSoapActions.add(new String[]
                { "tget", "GetMobileUpgradeApplicabilityAndPriceRequest" });

        return lSoapActions;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems()
    {
        // The keys must match the prefixes used in createBodyOuterItems.
        Map<String, String> lNamespaceList = new HashMap<String, String>();
        lNamespaceList.put("mob", "http://www.ba.com/wsdl/mobilebookingservicesv2");
        lNamespaceList.put("tget", "http://www.ba.com/schema/ws/tGetMobileUpgradeApplicabilityAndPriceV2");

        return lNamespaceList;
    }

    @Override
    public int getRetryCount()
    {
        return -1;
    }

    @Override
    public int getTimeoutSeconds()
    {
        return -1;
    }
}
