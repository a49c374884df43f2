/*
 * Lets code written against HttpURLConnection send its requests through an OkHttpClient. open
 * pairs a URL with the shared client. The connection buffers any written body in memory, and the
 * first getter that needs a reply calls execute. execute turns the request properties, method and
 * body into one OkHttp request and runs it on a client derived with this connection's timeouts and
 * redirect setting. The response, or the IOException the call threw, is cached for every later
 * getter, and disconnect cancels the call and closes the response.
 */
package com.ba.mobile.connect;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Opens HttpURLConnections whose requests are carried by an OkHttpClient, so the connection code
 * written against HttpURLConnection gets the client's interceptors, TLS and connection pool.
 */
public final class ObsoleteUrlFactory {

    private final OkHttpClient client;

    public ObsoleteUrlFactory(OkHttpClient client) {
        this.client = client;
    }

    public HttpURLConnection open(URL url) {
        return new OkHttpURLConnection(url, client);
    }

    /**
     * Headers, method and body are collected until the response is first read; the request then
     * runs once and every response getter reads from its result.
     */
    static final class OkHttpURLConnection extends HttpURLConnection {

        private final OkHttpClient client;
        /**
         * The whole body is kept in memory and sent as a single byte array.
         */
        private final ByteArrayOutputStream requestBody = new ByteArrayOutputStream();
        /**
         * Recorded so that a written body is sent even for methods other than POST, PUT and PATCH.
         */
        private boolean bodyOpened;
        private Call call;
        private Response response;
        /**
         * Kept so that once a call has failed, every later execute rethrows the same exception
         * instead of sending the request again.
         */
        private IOException failure;

        OkHttpURLConnection(URL url, OkHttpClient client) {
            super(url);
            this.client = client;
        }

        @Override
        public void connect() {
            // The request is sent lazily, once its body is complete and a response is asked for.
        }

        @Override
        public void disconnect() {
            // Both are null until execute runs, so disconnecting before any getter is called does
            // nothing.
            if (call != null) {
                call.cancel();
            }
            if (response != null) {
                response.close();
            }
        }

        @Override
        public boolean usingProxy() {
            // This reports true only for a proxy set directly on the client; a proxy chosen by a
            // ProxySelector reports false.
            return client.proxy() != null;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            // Once the request has been sent, or has failed, its body can no longer change.
            if (response != null || failure != null) {
                throw new ProtocolException("request body cannot be written after the request was sent");
            }
            bodyOpened = true;
            if ("GET".equals(method)) {
                // As with the platform connection, writing a body turns a GET into a POST.
                method = "POST";
            }
            return requestBody;
        }

        private Response execute() throws IOException {
            // The cached response lets every getter after the first reuse the same exchange.
            if (response != null) {
                return response;
            }
            if (failure != null) {
                throw failure;
            }
            Request.Builder builder = new Request.Builder().url(url.toString());
            for (Map.Entry<String, List<String>> header : getRequestProperties().entrySet()) {
                // Entries with a null name are skipped, because a request header needs a name.
                if (header.getKey() == null) {
                    continue;
                }
                for (String value : header.getValue()) {
                    // A header set to null is left out, as OkHttp's URL connections do.
                    if (value != null) {
                        builder.addHeader(header.getKey(), value);
                    }
                }
            }
            RequestBody body = null;
            // OkHttp rejects POST, PUT and PATCH requests that have no body, so these get an empty
            // body when nothing was written.
            if (bodyOpened || "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
                String contentType = getRequestProperty("Content-Type");
                // An unparseable Content-Type makes MediaType.parse return null, and the body is
                // then sent with no media type.
                body = RequestBody.create(requestBody.toByteArray(), contentType == null ? null : MediaType.parse(contentType));
            }
            builder.method(method, body);

            // newBuilder shares the client's connection pool and dispatcher while leaving the
            // given client unchanged, so the settings below stay with this connection.
            OkHttpClient.Builder configured = client.newBuilder().followRedirects(getInstanceFollowRedirects());
            // A timeout of 0, the HttpURLConnection default, keeps the client's own timeout rather
            // than meaning no limit. For example, setReadTimeout(5000) gives a 5-second read
            // timeout.
            if (getConnectTimeout() > 0) {
                configured.connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS);
            }
            if (getReadTimeout() > 0) {
                configured.readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            call = configured.build().newCall(builder.build());
            // From here on, URLConnection's setters such as setRequestProperty throw
            // IllegalStateException, because the request can no longer change.
            connected = true;
            try {
                response = call.execute();
                return response;
            } catch (IOException e) {
                // The failure is cached before it is rethrown; execute is not retried.
                failure = e;
                throw e;
            }
        }

        @Override
        public int getResponseCode() throws IOException {
            return execute().code();
        }

        @Override
        public String getResponseMessage() throws IOException {
            return execute().message();
        }

        @Override
        public InputStream getInputStream() throws IOException {
            Response result = execute();
            // HTTP_BAD_REQUEST is 400, so a 404 or 500 throws FileNotFoundException here, and its
            // body is read through getErrorStream instead.
            if (result.code() >= HTTP_BAD_REQUEST) {
                throw new FileNotFoundException(url.toString());
            }
            return result.body().byteStream();
        }

        @Override
        public InputStream getErrorStream() {
            try {
                Response result = execute();
                // Returns null for success codes, and also when the request failed, rather than
                // throwing.
                return result.code() >= HTTP_BAD_REQUEST ? result.body().byteStream() : null;
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public String getHeaderField(String name) {
            try {
                // A failed request gives null rather than an exception, the same as a header that
                // is absent.
                return execute().header(name);
            } catch (IOException e) {
                return null;
            }
        }

        @Override
        public Map<String, List<String>> getHeaderFields() {
            try {
                return execute().headers().toMultimap();
            } catch (IOException e) {
                // If the request failed, this falls back to URLConnection's result, which is an
                // empty map.
                return super.getHeaderFields();
            }
        }
    }
}
