/*
 * Builds a SOAP request as one string and posts it over HTTP for a service. sendRequest first
 * refreshes two fields from the overridable getters. It then builds the header, opening body, data
 * elements and closing body from them and joins them in that order, so the build methods depend on
 * those fields being set first. Subclasses supply namespaces, wrapper elements, payload and error
 * resource ids, and the base class supplies defaults. The response body is read before the client
 * shuts down.
 */
package com.ba.mobile.connect.framework;

import android.util.Log;

import com.ba.mobile.connect.HttpUtils;
import com.ba.mobile.connect.messagefactory.CommonMessageFactory;
import com.ba.mobile.data.Utils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 
 * The following needs to be set by the particular message factory to be used
 * 
 * soapEnvelopeXmlnsItems
 *            -the xmlns items that needs to be set as the attributes of the
 *            SOAP Evelope element
 * bodyOuterItems
 *            -the parent items of the whole service, surrounding all the
 *            elements of the pairs of strings consisting of namespace and item
 *            name, for example body
 * 
 * 
 */
public class ServerMessageFactoryImpl implements ServerMessageFactoryInterface
{

    /**
     * Set on every sendRequest call and read by the build methods; the instance held by a
     * ServerService is shared, so concurrent sends through it overwrite these fields.
     */
    private Map<String, String> soapEnvelopeXmlnsItems;
    private List<String[]> bodyOuterItems;

    public ServerHttpResponse sendRequest(ServerService serviceToSend, Map<String, Object> requestParams) throws IOException
    {
        soapEnvelopeXmlnsItems = getSoapEnvelopeXmlnsItems();
        bodyOuterItems = getBodyOuterItems();

        String xmlHeader = buildHeader();
        String xmlOpeningBody = buildOpeningBody();
        String xmlClosingBody = buildClosingBody();
        String xmlRequestDataElements = createRequestDataElements(requestParams);
        // The data elements sit between the opening wrappers (and mobile header) and their
        // matching closing tags.
        String request = xmlHeader + xmlOpeningBody + xmlRequestDataElements + xmlClosingBody;

        String urlToSend = serviceToSend.getUrl();

        // The full request text is logged only when Utils.debug is set.
        if (Utils.debug)
        {
            Log.d(serviceToSend.getServiceName(), "Sending request to " + urlToSend);
            Log.d(serviceToSend.getServiceName(), "Data sent:  " + request);
        }

        ServerHttpResponse response = executeCall(urlToSend, request);
        
        return response;
    }

    private String buildHeader()
    {
        StringBuffer requestBuffer = new StringBuffer("");
        requestBuffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        requestBuffer.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"");
        // Each map entry becomes an xmlns attribute, e.g. key ns1 with value urn:x gives
        // xmlns:ns1="urn:x"; the order follows the map's iteration.
        for (Iterator<String> iterator = soapEnvelopeXmlnsItems.keySet().iterator(); iterator.hasNext();)
        {
            String xmlns_item = iterator.next();
            String xmlns_item_value = soapEnvelopeXmlnsItems.get(xmlns_item);
            requestBuffer.append(" xmlns:" + xmlns_item + "=\"" + xmlns_item_value + "\"");
        }
        requestBuffer.append(">\n");

        requestBuffer.append("<soapenv:Header/>\n");
        return requestBuffer.toString();
    }

    /***
     * By using bodyOuterItems it will construct the opening body xml request
     * based on what the ServerService that is used points to
     * 
     */
    private String buildOpeningBody()
    {
        StringBuffer requestBuffer = new StringBuffer("");
        requestBuffer.append("<soapenv:Body>\n");

        // Each two-element entry opens a prefix:name element in list order; entries of any other
        // length are skipped and, in debug, logged.
        for (int i = 0; i < bodyOuterItems.size(); i++)
        {
            if (bodyOuterItems.get(i).length == 2)
            {
                requestBuffer.append("<" + bodyOuterItems.get(i)[0] + ":" + bodyOuterItems.get(i)[1] + ">\n");
            } else
            {
                if (Utils.debug)
                    Log.e("DEBUG", "Incorrect format for bodyOuterItems " + bodyOuterItems.get(i).toString());
            }
        }

        // The mobile header goes inside the innermost wrapper, ahead of the data elements.
        if (useMobileHeaderInRequest())
        {
            requestBuffer.append(CommonMessageFactory.buildMobileHeader());
        }
        return requestBuffer.toString();
    }

    private String buildClosingBody()
    {
        StringBuffer requestBuffer = new StringBuffer("");

        // Walks the list backwards so tags close in reverse: for [ns:A, ns:B] the opening gives
        // <ns:A><ns:B> and this gives </ns:B></ns:A>. It skips the same malformed entries as the
        // opening, so the tags stay balanced.
        for (int i = bodyOuterItems.size() - 1; i > -1; i--)
        {
            if (bodyOuterItems.get(i).length == 2)
            {
                requestBuffer.append("</" + bodyOuterItems.get(i)[0] + ":" + bodyOuterItems.get(i)[1] + ">\n");
            } else
            {
                if (Utils.debug)
                    Log.e("DEBUG", "Incorrect format for bodyOuterItems " + bodyOuterItems.get(i).toString());
            }
        }
        requestBuffer.append("</soapenv:Body>\n");
        requestBuffer.append("</soapenv:Envelope>");
        return requestBuffer.toString();
    }

    /**
     * Executes the HTTP post to the URL with the xml request
     * 
     * @param url
     * @param xmlRequest
     * @return the wrapped response, with its body already read
     * @throws IOException
     */
    @SuppressWarnings("deprecation")
    private static ServerHttpResponse executeCall(String url, String xmlRequest) throws IOException
    {
        // Both connect and read timeouts come from HttpUtils, so a stalled server surfaces as an
        // IOException from execute.
        HttpParams my_httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(my_httpParams, HttpUtils.CONNECTION_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(my_httpParams, HttpUtils.READ_TIMEOUT_MS);

        HttpClient httpclient = new DefaultHttpClient(my_httpParams);
        HttpPost httppost = new HttpPost(url);

        httppost.addHeader("Content-Type", "application/soap+xml;charset=UTF-8");
        httppost.addHeader("User-Agent", Utils.getUserAgent());

        StringEntity se = new StringEntity(xmlRequest, "UTF-8");
        httppost.setEntity(se);

        try
        {
            HttpResponse response = httpclient.execute(httppost);

            ServerHttpResponse serverResponse = new ServerHttpResponse(response);
        
            // Reads and caches the body now, because the finally block shuts down the connection
            // manager that owns the stream.
            serverResponse.getResponseString();
        
            return serverResponse;
        } finally
        {
            // Runs whether execute succeeds or throws, so each call releases its own client.
            httpclient.getConnectionManager().shutdown();
        }
    }
      
    /**
     * The following methods are there to be overriden if needed
     */
    public String createRequestDataElements(Map<String, Object> requestParams)
    {
        // The base payload is null; subclasses return the XML built from the request parameters.
        return null;
    }

    public int getServerRequestErrorTitle()
    {
        return 0;
    }

    public int getServerRequestErrorMessage()
    {    
        return 0;
    }
    
    public Map<String, String> getSoapEnvelopeXmlnsItems()
    {
        return null;
    }

    public List<String[]> getBodyOuterItems()
    {
        return null;
    }

    /**
     * Defaults to true, so the mobile header is added unless a subclass opts out.
     */
    public boolean useMobileHeaderInRequest()
    {
        return true;
    }
}
