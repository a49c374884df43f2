package com.ba.mobile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP for the first-generation message factories: a GET, or a POST of a SOAP request.
 */
public class HttpUtils {

	public static final int CONNECTION_TIMEOUT_MS = 20000;

	public static final int READ_TIMEOUT_MS = 20000;

	/** The body of a GET of the URL, lines ending in "\n". */
	public static String getUrlContents(String url) throws IOException {
		HttpURLConnection connection = open(url);
		return read(connection);
	}

	/** Posts the SOAP request and returns the body of the answer. */
	public static String getUrlContents(String url, String request, boolean withContentLength) throws IOException {
		HttpURLConnection connection = open(url);
		connection.setRequestProperty("Content-Type", "application/soap+xml;charset=UTF-8");
		byte[] body = request.getBytes("UTF-8");
		if (withContentLength) {
			connection.setFixedLengthStreamingMode(body.length);
		}
		return post(connection, body);
	}

	/** Posts the request with the given headers and returns the body of the answer. */
	public static String postContents(String url, Map<String, String> requestHeaders, String request) throws IOException {
		HttpURLConnection connection = open(url);
		if (requestHeaders != null) {
			for (Map.Entry<String, String> header : requestHeaders.entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		return post(connection, request.getBytes("UTF-8"));
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(CONNECTION_TIMEOUT_MS);
		connection.setReadTimeout(READ_TIMEOUT_MS);
		return connection;
	}

	private static String post(HttpURLConnection connection, byte[] body) throws IOException {
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
		return read(connection);
	}

	private static String read(HttpURLConnection connection) throws IOException {
		InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
		StringBuilder content = new StringBuilder();
		if (in == null) {
			return "";
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				content.append(line).append('\n');
			}
		} finally {
			reader.close();
			connection.disconnect();
		}
		return content.toString();
	}
}
