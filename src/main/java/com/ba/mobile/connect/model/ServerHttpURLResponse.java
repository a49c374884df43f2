/*
 * Reads an HTTP response when it is built: the status code is always stored, and the body is read
 * only for codes 200, 307, 400, 401, 404 and 500, and only when a parser is given. Codes 200 and
 * 307 are read from the input stream and the others from the error stream. A retryable parser gets
 * the raw bytes, and any other parser gets a string, unzipped when the response is gzip-encoded.
 * Read failures are logged, and the data or string then stays null.
 */
package com.ba.mobile.connect.model;

import com.ba.mobile.connect.ServerParserInterface;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import unnamed.ErrorLogger;
import unnamed.StreamUtils;

public class ServerHttpURLResponse {

    private byte[] responseData;
    private String responseString;
    private int responseCode;

    public ServerHttpURLResponse(HttpURLConnection urlConn, ServerParserInterface serverParser) throws IOException {
        // Outside the try, so an IOException from getResponseCode reaches the caller and no object
        // is built.
        responseCode = urlConn.getResponseCode();
        try {
            // Any other status, such as 403, or a null parser leaves both the bytes and the string
            // null.
            if ((isOk() || isNotFound() || isBadRequest() || isServerError() || isRedirect() || isUnauthorized()) && serverParser != null) {
                InputStream in;
                // HttpURLConnection serves the body of an error status on getErrorStream, which
                // may be null when there is none.
                if (isOk() || isRedirect()) {
                    in = urlConn.getInputStream();
                } else {
                    in = urlConn.getErrorStream();
                }
                if (in != null) {
                    // Retryable parsers get undecoded bytes: gzip is not unpacked on this path,
                    // and responseString stays null.
                    if (serverParser.isRetryable()) {
                        readBytes(in);
                    } else if ("gzip".equalsIgnoreCase(urlConn.getContentEncoding())) {
                        readGzipString(in);
                    } else {
                        readString(in);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void readBytes(final InputStream inputStream) {
        try {
            responseData = StreamUtils.readBytes(inputStream);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void readString(final InputStream inputStream) {
        try {
            responseString = StreamUtils.readString(inputStream);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public String getResponseString() {
        return responseString;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public boolean isOk() {
        return responseCode == HttpURLConnection.HTTP_OK;
    }

    public boolean isRedirect() {
        // 307 Temporary Redirect
        return responseCode == 307;
    }

    public boolean isBadRequest() {
        return responseCode == HttpURLConnection.HTTP_BAD_REQUEST;
    }

    public boolean isUnauthorized() {
        return responseCode == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    public boolean isNotFound() {
        return responseCode == HttpURLConnection.HTTP_NOT_FOUND;
    }

    public boolean isServerError() {
        return responseCode == HttpURLConnection.HTTP_INTERNAL_ERROR;
    }

    /**
     * Unzips and decodes as UTF-8, line by line, adding "\n" after every line, the last one
     * included, so "a\r\nb" becomes "a\nb\n". If reading throws, responseString is never assigned
     * and the constructor's catch logs the error.
     */
    public final void readGzipString(final InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        GZIPInputStream gZIPInputStream = null;
        InputStreamReader reader = null;
        BufferedReader in = null;
        try {
            gZIPInputStream = new GZIPInputStream(inputStream);
            reader = new InputStreamReader(gZIPInputStream, StandardCharsets.UTF_8);
            in = new BufferedReader(reader);
            String read;
            while ((read = in.readLine()) != null) {
                sb.append(read).append("\n");
            }
        } finally {
            // Errors while closing are printed and ignored, so they never hide the text that was
            // read.
            try {
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        responseString =  sb.toString();
    }
}
