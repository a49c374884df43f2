package unnamed;

import android.net.Uri;
import android.util.Log;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class UriUtils {
	
	public static final String TAG = "tc0";

	/**
	 * Extract the query parameters from a URI (the fragment is used when there is no query)
	 *
	 * @param uri the URI or URL coming from the callback
	 * @return an empty {@link Map} or one with the query parameters as key:value
	 */
	@NonNull
	public static Map<String, String> getQueryParams(@Nullable final Uri uri) {
		if (uri == null) {
			return Collections.emptyMap();
		}
		final String params = uri.getQuery() != null ? uri.getQuery() : uri.getFragment();
		return parseQueryParams(params);
	}
	
	public static Map<String, String> parseQueryParams(@Nullable final String params) {
		if (params == null) {
			// A null string gives a new mutable map, while a null uri above gives the immutable
			// empty map.
			return new HashMap<String, String>();
		}
		final String queries[] = (params.length() > 0) ? params.split("&") : new String[0];

		final Map<String, String> queryMap = new HashMap<String, String>(queries.length);
		for (final String query : queries) {
			final int index = query.indexOf("=");
			// Pieces with no '=', a leading '=' or nothing after '=' are dropped;
			// "a=1&b&c=&=d&e=x=y" gives {a=1, e=x=y}. A repeated key keeps its last value.
			final String key = (index > 0) ? query.substring(0, index) : query;
			final String value = (index > 0 && query.length() > index + 1) ? query.substring(index + 1) : null;

			if (value != null) {
				queryMap.put(key, value);
			}
		}
		return queryMap;
	}
	
	/**
	 * Build the callback URI in the following format: scheme://domain/android/client_id/callback.
	 * Returns null if the domain is not a valid URL.
	 *
	 * @return the callback URI, or null
	 */
	@Nullable
	public static String buildCallbackUri(@NonNull final String scheme,
	                                      @NonNull final String clientId,
	                                      @NonNull final String domain) {
		if (!URLUtil.isValidUrl(domain)) {
			Log.e(TAG, "The Domain is invalid and the Callback URI will not be set. You used: " + domain);
			return null;
		}
		
		final Uri callbackUri = Uri.parse(domain).buildUpon().scheme(scheme)
		                          .appendPath("android")
		                          .appendPath(clientId)
		                          .appendPath("callback").build();
		
		Log.v(TAG, "The Callback URI is: " + callbackUri);
		return callbackUri.toString();
	}
}
