/*
 * Builds and sends a server call. sendRequest asks the hook methods for SOAP namespaces, outer
 * body elements, body, query string, headers and JSON body, decides whether the payload goes in
 * the body or the URL, then hands everything to performRequest. performRequest opens the
 * connection through the injected URL factory, sets headers, picks a form post, POST, PUT or GET,
 * and wraps the connection with the parser in a response. The soapEnvelopeXmlnsItems and
 * bodyOuterItems fields are shared state that must be filled before the SOAP builders run;
 * sendRequest and buildSoapEnvelope both fill them first.
 */
package com.ba.mobile.connect;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.connect.json.FirstJsonElement;
import com.ba.mobile.connect.messagefactory.MessageFactoryConstants;
import com.ba.mobile.connect.model.ServerHttpURLResponse;
import com.ba.mobile.enums.ServerCallMethodEnum;
import com.ba.mobile.enums.UrlEnum;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AppInfo;
import unnamed.AppLogger;
import unnamed.AvailabilitySession;
import unnamed.ComponentFactory3;
import unnamed.ErrorLogger;
import unnamed.HeaderInterceptor;
import unnamed.DisplayUtils;
import unnamed.ServerResponse;

public abstract class ServerMessageFactoryImpl implements ServerMessageFactoryInterface, MessageFactoryConstants {

    private static final String HEADER_BA_CLIENT_DEVICE_TYPE_NAME = "ba_client_deviceType";
    private static final String HEADER_BA_CLIENT_DEVICE_TYPE_VALUE = "Android";

    protected static final String KEY_TRANSACTION_ID_KEY = "ba_client_transactionId";

    /**
     * Namespace prefix to URI pairs added to the Envelope element; createSoapEnvelopeXmlnsItems
     * must have set it before buildSoapHeader runs, since iterating a null map throws.
     */
    private Map<String, String> soapEnvelopeXmlnsItems;
    /**
     * Each entry is a prefix and element name pair wrapping the body, outermost first;
     * buildSoapBodyOpen and buildSoapFooter both need it set.
     */
    private List<String[]> bodyOuterItems;

    /**
     * The request is sent here, but the reply is not read: the returned response holds the live
     * connection together with serverParser.
     */
    public static ServerHttpURLResponse performRequest(final ServerCallMethodEnum method, String urlString,
                                                       @Nullable final String xmlString, boolean isSoapNeeded,
                                                       final Map<String, String> headerParatmers, final JSONObject jsonBody,
                                                       ServerParserInterface serverParser, int timeoutInMillis, final HeaderInterceptor secureHeaderManager) throws IOException {

        URL parsedUrl = new URL(urlString);
        String protocol = parsedUrl.getProtocol();
        if (!"http".equals(protocol) && !"https".equals(protocol)) {
            throw new MalformedURLException("invalid protocol");
        }

        // The connection comes from the single Holder that HolderProvider resolves.
        final HttpURLConnection httpURLConnection = HolderProvider.getHolder().urlFactory().open(parsedUrl);
        final MyHttpUrlConnection urlConnection = new MyHttpUrlConnection(httpURLConnection, timeoutInMillis, secureHeaderManager);

        // Watchdog thread: it sleeps for connect timeout plus read timeout, e.g. 10000 + 30000 ms
        // waits 40 s, then disconnects the connection whatever state the call is in, which bounds
        // how long a request can hang.
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(httpURLConnection.getConnectTimeout() + httpURLConnection.getReadTimeout());
                } catch (InterruptedException e) {
                    ErrorLogger.logException(e);
                }
                httpURLConnection.disconnect();
            }
        }.start();

        // Headers are set before any send call, because writing the body commits the request.
        urlConnection.setRequestHeaders(headerParatmers, isSoapNeeded);

        if (method == ServerCallMethodEnum.POST) {

            // Only the OAuth public grant URL, compared ignoring case, has its JSON body sent as a
            // form.
            if (urlString.equalsIgnoreCase(UrlEnum.OAUTH_PUBLIC_GRANT.getUrl())) {
                urlConnection.postForm(jsonBody);
            } else {
                // A JSON body takes priority over xmlString when both are present; with neither,
                // null is passed on.
                String payload = jsonBody != null ? jsonBody.toString() : xmlString;
                urlConnection.sendPost(payload);
            }

        } else {
            // With no string body, a JSON body makes the call a PUT and no body at all makes it a
            // GET.
            if (DisplayUtils.isEmpty(xmlString)) {
                if (jsonBody != null) {
                    urlConnection.sendPut(jsonBody.toString());
                } else {
                    urlConnection.sendGet();
                }

            } else {
                // A non-POST call that carries a string body is still sent through sendPost
                urlConnection.sendPost(xmlString);
            }
        }

        return new ServerHttpURLResponse(httpURLConnection, serverParser);
    }

    /**
     * The hook methods below return neutral defaults when not overridden: no retries, zero
     * timeout, no response object or JSON element, method NULL, not SOAP, an empty query string
     * and no body.
     */
    @Override
    public int getRetryCount() {
        return 0;
    }

    @Override
    public int getTimeoutSeconds() {
        return 0;
    }

    /**
     * parseXml reads the reply into this object's class, so with this null default, XML parsing
     * fails and returns an error.
     */
    public ServerResponse createResponseObject() {
        return null;
    }

    /**
     * parseJson calls parseJson on this element, so with this null default, JSON parsing fails and
     * returns an error.
     */
    public FirstJsonElement createJsonElement() {
        return null;
    }

    /**
     * With NULL, performRequest takes its non-POST path.
     */
    public ServerCallMethodEnum getMethod() {
        return ServerCallMethodEnum.NULL;
    }

    public boolean isSoap() {
        return false;
    }

    public String buildQueryString(Map<String, Object> parameters) {
        return "";
    }

    public String buildBody(Map<String, Object> parameters) {
        return null;
    }

    public JSONObject buildJsonBody(Map<String, Object> parameters) {
        return null;
    }

    /**
     * Opens the envelope with the fixed soapenv namespace plus one xmlns attribute per map entry.
     * For example, {"ns":"urn:x"} adds xmlns:ns="urn:x". Attribute order follows the map's
     * iteration order.
     */
    public final String buildSoapHeader() {
        StringBuilder builder = new StringBuilder();
        builder.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
        builder.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"");

        for (String key : soapEnvelopeXmlnsItems.keySet()) {
            builder.append(" xmlns:" + key + "=\"" + soapEnvelopeXmlnsItems.get(key) + "\"");
        }

        builder.append(">\n");
        builder.append("<soapenv:Header/>\n");

        return builder.toString();
    }

    /**
     * Opens each outer element in list order, e.g. the pair {"ns","Req"} yields <ns:Req>; entries
     * whose length is not two are logged and skipped.
     */
    public final String buildSoapBodyOpen() {
        StringBuilder builder = new StringBuilder();
        builder.append("<soapenv:Body>\n");

        for (int i = 0; i < bodyOuterItems.size(); i++) {

            if (bodyOuterItems.get(i).length == 2) {
                builder.append("<" + bodyOuterItems.get(i)[0] + ":" + bodyOuterItems.get(i)[1] + ">\n");
            } else {
                AppLogger.warn("Incorrect format for bodyOuterItems %s", Arrays.toString(bodyOuterItems.get(i)));
            }
        }

        return builder.toString();
    }

    /**
     * Closes the outer elements in reverse list order so they nest inside buildSoapBodyOpen's
     * tags, e.g. [{a,X},{b,Y}] closes </b:Y> then </a:X>. It skips the same malformed entries, so
     * open and close tags stay matched.
     */
    public final String buildSoapFooter() {
        StringBuilder builder = new StringBuilder();

        for (int i = bodyOuterItems.size() - 1; i > -1; i--) {

            if (bodyOuterItems.get(i).length == 2) {
                builder.append("</" + bodyOuterItems.get(i)[0] + ":" + bodyOuterItems.get(i)[1] + ">\n");
            } else {
                AppLogger.warn("Incorrect format for bodyOuterItems %s", Arrays.toString(bodyOuterItems.get(i)));
            }

        }

        builder.append("</soapenv:Body>\n");
        builder.append("</soapenv:Envelope>");

        return builder.toString();
    }

    public Map<String, String> createSoapEnvelopeXmlnsItems() {
        return null;
    }

    public List<String[]> createBodyOuterItems() {
        return null;
    }

    /**
     * Both shared fields are set before building, because the header, body-open and footer
     * builders read them.
     */
    public String buildSoapEnvelope(Map<String, Object> parameters) {
        soapEnvelopeXmlnsItems = createSoapEnvelopeXmlnsItems();
        bodyOuterItems = createBodyOuterItems();

        String header = buildSoapHeader();
        String bodyOpen = buildSoapBodyOpen();
        String body = buildBody(parameters);
        String footer = buildSoapFooter();

        return header + bodyOpen + body + footer;
    }

    /**
     * A map passed under HttpHeaders is returned as is, so it does not get the device-type header;
     * otherwise the device type is always included.
     */
    public Map<String, String> buildHeaders(Map<String, Object> parameters) {

        if (parameters != null && parameters.get("HttpHeaders") != null) {
            return (Map<String, String>) parameters.get("HttpHeaders");
        }

        Map<String, String> headers = new HashMap<>();
        headers.put(HEADER_BA_CLIENT_DEVICE_TYPE_NAME, HEADER_BA_CLIENT_DEVICE_TYPE_VALUE);

        // The client headers below are only added when isSoap() is true
        if (isSoap()) {
            headers.put("ba_client_applicationName", "BAFlights");
            headers.put("Authorization", createBasicAuthHeader("public", "public"));
            headers.put("ba_client_deviceVersion", String.valueOf(AppInfo.getSdkVersion()));
            headers.put("ba_client_deviceModel", Build.MANUFACTURER + " " + Build.MODEL);
            headers.put("ba_client_applicationVersion", AppInfo.getVersionName());
            headers.put(KEY_TRANSACTION_ID_KEY, AvailabilitySession.getSession(false).getTransactionId());
        }
        return headers;
    }

    /**
     * Base64 of username:password using the URL-safe alphabet without line breaks, prefixed by
     * Basic; getBytes uses the platform default charset.
     */
    public final String createBasicAuthHeader(String username, String password) {
        String userAndPass = username + ":" + password;
        String enc = Base64.encodeToString(userAndPass.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);

        return "Basic " + enc;
    }

    /**
     * Decides where the payload goes, in this priority: a namespace map means a full envelope
     * body, then isSoap means a query string, then POST means a body, and otherwise the body text
     * becomes a URL suffix.
     */
    public ServerHttpURLResponse sendRequest(ServerServiceEnum service, Map<String, Object> parameters,
                                             ServerParserInterface serverParser, HeaderInterceptor secureHeaderManager) throws IOException {

        String xmlString = null;

        // A non-null namespace map is what triggers a full SOAP envelope; isSoap alone does not.
        soapEnvelopeXmlnsItems = createSoapEnvelopeXmlnsItems();

        String urlString = service.getUrl();

        if (soapEnvelopeXmlnsItems != null) {
            bodyOuterItems = createBodyOuterItems();

            String header = buildSoapHeader();
            String bodyOpen = buildSoapBodyOpen();
            // The footer is built before the body, but the concatenation below still places the
            // body between the open tags and the footer.
            String footer = buildSoapFooter();
            String body = buildBody(parameters);

            xmlString = header + bodyOpen + body + footer;
        } else if (isSoap()) {
            // SOAP without namespaces carries its parameters in the query string and sends no
            // string body.
            urlString += buildQueryString(parameters);
        } else if (getMethod() == ServerCallMethodEnum.POST) {
            xmlString = buildBody(parameters);
        } else {
            // For other non-POST calls, buildBody's text is appended to the URL, and only when it
            // is non-null.
            String urlSuffix = buildBody(parameters);
            if (urlSuffix != null) {
                urlString += urlSuffix;
            }
        }

        // The JSON body is built on every branch, so for a POST, performRequest sends it in place
        // of xmlString whenever it is non-null.
        return performRequest(getMethod(), urlString, xmlString, isSoap(),
                buildHeaders(parameters), buildJsonBody(parameters), serverParser, service.getReadTimeoutInMillis(), secureHeaderManager);
    }

    /**
     * Supplies the URL factory that performRequest uses to open connections.
     */
    public interface Holder {
        ObsoleteUrlFactory urlFactory();
    }

    public static class HolderProvider {

        /**
         * Resolved once, when the class is first initialised, from the application context; every
         * request shares this Holder.
         */
        private static final Holder HOLDER = ComponentFactory3.get(BritishAirwaysApplication.getInstance().getApplicationContext(), Holder.class);

        public static Holder getHolder() {
            return HOLDER;
        }
    }
}
