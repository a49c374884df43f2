/*
 * Wraps one HttpURLConnection for a single request. The constructor sets the timeouts and turns
 * caching off. The caller then sets headers and calls one of sendGet, sendPost, postForm or
 * sendPut. Each of these first attaches the secure headers for the connection's URL through
 * HeaderInterceptor, then sets the method, and writes the body if there is one. Headers must be
 * set before a body is sent, because getOutputStream connects, and HttpURLConnection refuses new
 * request properties once it is connected.
 */
package com.ba.mobile.connect;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringRes3;
import unnamed.ResourceUtils;
import unnamed.HeaderInterceptor;
import unnamed.AppLogger;

@SuppressWarnings({"PMD"})
public class MyHttpUrlConnection {

    private HeaderInterceptor secureHeaderManager;
    private HttpURLConnection httpURLConnection;

    // timeout becomes only the read timeout; the connect timeout comes from a resource value in
    // configureTimeouts.
    public MyHttpUrlConnection(HttpURLConnection httpURLConnection, int timeout, HeaderInterceptor secureHeaders) {
        this.httpURLConnection = httpURLConnection;
        this.secureHeaderManager = secureHeaders;
        configureTimeouts(timeout);
    }

    public final void addSecureHeaders() {
        String url = httpURLConnection.getURL().toString();
        // addRequestProperty appends to any value already set under the same name rather than
        // replacing it.
        secureHeaderManager.attachHeaders(url, (name, value) -> httpURLConnection.addRequestProperty(name, value));
    }

    public void sendGet() throws ProtocolException {
        addSecureHeaders();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setDoInput(true);
    }

    // Joins the keys and values in the order the JSONObject iterates them, each URL-encoded as
    // UTF-8. For example {"q":"a b","n":1} gives "q=a+b&n=1". If an exception occurs it is logged,
    // and the pairs built up to that point are returned.
    public final String toFormEncoded(final JSONObject params) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        Iterator<String> iter = params.keys();
        try {
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = params.get(key);
                if (first) {
                    first = false;
                } else {
                    result.append("&");
                }
                result.append(URLEncoder.encode(key, "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(value.toString(), "UTF-8"));
            }
        } catch (Exception ex) {
            AppLogger.log("Error : %s", ex.toString());
        }
        return result.toString();
    }

    // Given headers replace earlier values of the same name. The Content-Type test is an exact,
    // case-sensitive match on "Content-Type". With no such header, JSON requests get
    // application/json and all others get SOAP XML in UTF-8. User-Agent is set last, so it always
    // overrides one passed in headers.
    public void setRequestHeaders(Map<String, String> headers, boolean isJson) {

        boolean hasContentTypeHeader = false;
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                httpURLConnection.setRequestProperty(header.getKey(), header.getValue());
                if (header.getKey().equals("Content-Type")) {
                    hasContentTypeHeader = true;
                }
            }
        }

        if (!hasContentTypeHeader) {
            if (isJson) {
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
            } else {
                httpURLConnection.setRequestProperty("Content-Type", "application/soap+xml;charset=UTF-8");
            }
        }

        httpURLConnection.setRequestProperty("User-Agent", ServerCallHelper.getUserAgent());
    }

    public void configureTimeouts(int timeout) {
        httpURLConnection.setConnectTimeout(ResourceUtils.getInteger(StringRes3.server_read_timeout_milliseconds_15_seconds));
        httpURLConnection.setReadTimeout(timeout);
        // GIVEN no caching
        httpURLConnection.setUseCaches(false);
    }

    public void sendPost(String data) throws IOException {
        addSecureHeaders();
        httpURLConnection.setRequestMethod("POST");
        // setDoOutput must be true before getOutputStream, or HttpURLConnection refuses to return
        // a stream.
        httpURLConnection.setDoOutput(true);
        // GIVEN we define the character encoding UTF - 8
        // Closing the writer flushes it and ends the request body.
        try (OutputStreamWriter os = new OutputStreamWriter(httpURLConnection.getOutputStream(), StandardCharsets.UTF_8)) {
            os.write(data);
        }
    }

    public void postForm(JSONObject params) throws IOException {
        sendPost(toFormEncoded(params));
    }

    public void sendPut(String data) throws IOException {
        addSecureHeaders();
        httpURLConnection.setRequestMethod("PUT");
        httpURLConnection.setDoOutput(true);
        try (OutputStreamWriter os = new OutputStreamWriter(httpURLConnection.getOutputStream())) {
            os.write(data);
        }
    }
}
