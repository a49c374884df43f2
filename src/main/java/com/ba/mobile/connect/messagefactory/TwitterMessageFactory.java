/*
 * Fetches the content at the endpoint configured under the "twitter" key with a plain request,
 * logs the URL and the reply, and returns the raw response text.
 */
package com.ba.mobile.connect.messagefactory;

import android.util.Log;

import com.ba.mobile.connect.HttpUtils;
import com.ba.mobile.connect.URLS;

public class TwitterMessageFactory {
	public static final int DEFAULT_TIMEOUT = 20;

	public static String sendRequest() throws Exception {
		String url = URLS.getUrl("twitter");

		Log.d("TwitterMessageFactory", "sending to " + url);
		String resp = HttpUtils.getUrlContents(url);
		Log.d("TwitterMessageFactory", "response " + resp);

		return resp;
	}

}
