/*
 * Lists each callable SOAP service with everything needed to call it: name, required parameters,
 * production and development URLs, a demo data file, and the message factory and parser that build
 * the request and read the reply. getUrl chooses the endpoint at call time from the configured
 * service URL, so switching environments needs no change here.
 */
package com.ba.mobile.connect.framework;

import com.ba.mobile.connect.URLS;
import com.ba.mobile.connect.xmlhandler.AddBookingParser;
import com.ba.mobile.data.Utils;

public enum ServerService
{
    // @formatter:off
    ADD_BOOKING("SetUniversalCustomerIDInformationV1", 
    new String[] {"bookingReference"},
    "https://www.airline.example/WebserviceExt/mobilebookingservices/WSSetUniversalCustomerIDInformationV1.jws",
    null, true, 
    "AddBookingData.xml", new AddBookingMessageFactory(), new AddBookingParser());
    // @formatter:on

    // values used for creating the request
    private String serviceName;
    /**
     * Names of the parameters the service's request needs, e.g. bookingReference for ADD_BOOKING.
     */
    private String[] requiredParameters;
    private ServerMessageFactoryImpl messageFactory;
    private ServerParserImpl parser;

    // info used for executing the request
    private String url;
    private String devUrl;
    private boolean replaceHttpsForDevUrl;

    // demo file that corresponds to the service
    private String demoDemoFile;

    private ServerService(String serviceName, String[] requiredParameters, String url, String devUrl, boolean replaceHttpsForDevUrl, String demoDemoFile, ServerMessageFactoryImpl messageFactory,
            ServerParserImpl parser)
    {
        this.serviceName = serviceName;
        this.requiredParameters = requiredParameters;
        this.url = url;
        this.devUrl = devUrl;
        this.replaceHttpsForDevUrl = replaceHttpsForDevUrl;
        this.demoDemoFile = demoDemoFile;

        this.messageFactory = messageFactory;
        this.parser = parser;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    public String[] getRequiredParameters()
    {
        return requiredParameters;
    }

    public ServerMessageFactoryImpl getMessageFactory()
    {
        return messageFactory;
    }

    public ServerParserImpl getParser()
    {
        return parser;
    }

    public String getDemoDemoFileName()
    {
        return demoDemoFile;
    }

    public String getUrl()
    {
        if (Utils.getServiceUrl().indexOf("capext006") != -1)
        {
            return devUrl != null ? devUrl : URLS.createDevURL(url, replaceHttpsForDevUrl, Utils.getServiceUrl());
        }
        else if (Utils.getServiceUrl().indexOf("www.airline") != -1)
        {
            return url;
        }
        else
        {
            return URLS.createDevURL(url, false, Utils.getServiceUrl());
        }
    }

}
