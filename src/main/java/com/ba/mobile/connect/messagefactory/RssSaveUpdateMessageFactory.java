/*
 * Builds the SOAP request that saves one recent flight search. createRequestBody puts the
 * RecentSearchData under the RssObject key and wraps the output of the inherited buildSoapEnvelope
 * in an OkHttp RequestBody of type application/soap+xml. buildBody writes the mobile header, the
 * access token, a CustomerSearch list of name/value parameters, a Create operation and a
 * MaximumSearchesInResponse of zero. createBodyOuterItems names two prefixed elements whose
 * prefixes createSoapEnvelopeXmlnsItems maps to namespaces. createResponseObject supplies a
 * SoapEnvelope.
 */
package com.ba.mobile.connect.messagefactory;

import androidx.annotation.NonNull;

import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.connect.xml.SoapEnvelope;
import com.ba.mobile.selling.recentsearches.domain.RecentSearchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.RecentSearchesFactoryFacade;
import unnamed.ServerResponse;
import unnamed.ErrorLogger;
import unnamed.StringUtils;

public class RssSaveUpdateMessageFactory extends ServerMessageFactoryImpl implements RecentSearchesFactoryFacade {

    @Override
    public int getRetryCount() {
        return -1;
    }

    @Override
    @NonNull
    public String getMobileHeader() {
        return RequestHelper.buildMobileHeader();
    }

    @NonNull
    @Override
    public String getAccessToken() {
        return RequestHelper.buildCurrentAccessToken();
    }

    @Override
    public int getTimeoutSeconds() {
        return -1;
    }

    @Override
    @NonNull
    public RequestBody createRequestBody(@NonNull RecentSearchData paramObject) {
        Map<String, Object> requestParams = new HashMap<>();
        // The key RssObject must match the key buildBody reads back. With any other key buildBody
        // gets null, logs the failure and returns an empty body.
        requestParams.put("RssObject", paramObject);
        return RequestBody.create(buildSoapEnvelope(requestParams), MediaType.get("application/soap+xml"));
    }

    @Override
    public String buildBody(Map<String, Object> params) {

        String body = "";
        // A null RssObject makes the first getter below throw. The exception is logged and the
        // still-empty body is returned.
        RecentSearchData rssObject = (RecentSearchData) params.get("RssObject");
        try {
            // Every value passes through StringUtils.defaultIfNull, and the parameters are written
            // in a fixed order.
            body = RequestHelper.buildMobileHeader() + getAccessToken()
                    + "<CustomerSearch>"
                    + "<Parameter>"
                    + "<Name>" + "departureCityOrAirportCode" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getDepartureAirportCode()) + "</Value>"
                    + "</Parameter>"
                    + "<Parameter>"
                    + "<Name>" + "arrivalCityOrAirportCode" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getArrivalAirportCode()) + "</Value>"
                    + "</Parameter>"
                    + "<Parameter>"
                    + "<Name>" + "cabinCode" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getCabinCode()) + "</Value>"
                    + "</Parameter>"
                    + "<Parameter>"
                    + "<Name>" + "depatureDate" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getDepartureDate()) + "</Value>"
                    + "</Parameter>";

            // returnDate is included only when a return date is present, so a search without one
            // omits that parameter entirely.
            if (!StringUtils.isEmpty(rssObject.getReturnDate())) {
                body = body + "<Parameter>"
                        + "<Name>" + "returnDate" + "</Name>"
                        + "<Value>" + StringUtils.defaultIfNull(rssObject.getReturnDate()) + "</Value>"
                        + "</Parameter>";
            }

            body = body + "<Parameter>"
                    + "<Name>" + "numberOfYoungAdult" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getNumberOfYoungAdults()) + "</Value>"
                    + "</Parameter>";

            body = body + "<Parameter>"
                    + "<Name>" + "numberOfAdult" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getNumberOfAdults()) + "</Value>"
                    + "</Parameter>"
                    + "<Parameter>"
                    + "<Name>" + "numberOfChild" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getNumberOfChild()) + "</Value>"
                    + "</Parameter>"
                    + "<Parameter>"
                    + "<Name>" + "numberOfInfant" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getNumberOfInfants()) + "</Value>"
                    + "</Parameter>"
                    + "<Parameter>"
                    + "<Name>" + "fixedDateIndicator" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getFixedDateIndicator()) + "</Value>"
                    + "</Parameter>"
                    + "<Parameter>"
                    + "<Name>" + "ticketType" + "</Name>"
                    + "<Value>" + StringUtils.defaultIfNull(rssObject.getTicketType()) + "</Value>"
                    + "</Parameter>"
                    + "</CustomerSearch>"
                    + "<Operation>" + "Create" + "</Operation>"
                    + "<MaximumSearchesInResponse>0</MaximumSearchesInResponse>";
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        return body;
    }

    @Override
    public List<String[]> createBodyOuterItems() {
        List<String[]> items = new ArrayList<>();
        // Each pair is a namespace prefix and an element name. Both prefixes must have matching
        // keys in createSoapEnvelopeXmlnsItems.
        items.add(new String[]{"mob", "updateSearch"});
        items.add(new String[]{"tup", "UpdateSearchRequest"});
        return items;
    }

    @Override
    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        Map<String, String> items = new HashMap<>();
        // The keys are the prefixes used in createBodyOuterItems, and the values are their
        // namespace URIs.
        items.put("mob", "http://www.ba.com/wsdl/mobilecustomercontrollerv1");
        items.put("tup", "http://www.ba.com/schema/ws/tUpdateSearchV1");
        return items;
    }

    @Override
    public ServerResponse createResponseObject() {
        return new SoapEnvelope();
    }
}
