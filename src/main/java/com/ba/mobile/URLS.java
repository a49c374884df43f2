package com.ba.mobile;

import java.util.HashMap;
import java.util.Map;

import unnamed.EnvironmentManagerImpl;

/**
 * The first-generation app's table of keyed service URLs. Each key is a path on the web host: the
 * environment setting (system property app.environment.url) when it is set, else the live host.
 */
public class URLS {

	private static final String LIVE_HOST = "https://www.airline.example";

	private static final Map<String, String> PATHS = new HashMap<String, String>();

	static {
		PATHS.put("rtad", "/travel/rtad/public/flightstatus");
		PATHS.put("twitter", "/travel/twitter/public/feed");
		PATHS.put("upcomingFlights", "/travel/mobile/customer/upcomingflights");
		PATHS.put("nonecgetbooking", "/travel/mobile/customer/getbooking");
		PATHS.put("boardingPass", "/travel/mobile/checkin/boardingpass");
		PATHS.put("nonECboardingPass", "/travel/mobile/checkin/nonec/boardingpass");
		PATHS.put("setFrequentFlyer", "/travel/mobile/customer/frequentflyer");
		PATHS.put("mobileCheckin", "/travel/mobile/checkin");
		PATHS.put("prefilMobileCheckin", "/travel/mobile/checkin/prefill");
		PATHS.put("mobileBookFlight", "/travel/mobile/book");
		PATHS.put("joinExecClub", "/travel/mobile/execclub/join");
	}

	private static String host;

	/** The URL for the key, on the current host; an unknown key gives the host alone. */
	public static synchronized String getUrl(String key) {
		if (host == null) {
			reloadURLS();
		}
		String path = PATHS.get(key);
		return path == null ? host : host + path;
	}

	/** Reads the host again, after the environment setting changed. */
	public static synchronized void reloadURLS() {
		String setting = System.getProperty(EnvironmentManagerImpl.SETTING);
		host = setting == null || setting.trim().length() == 0 ? LIVE_HOST : trimSlash(setting.trim());
	}

	/**
	 * The URL with its host replaced by the given service host; https becomes http when asked.
	 */
	public static String createDevURL(String url, boolean replaceHttps, String serviceUrl) {
		String result = url;
		if (replaceHttps && result.startsWith("https://")) {
			result = "http://" + result.substring("https://".length());
		}
		if (serviceUrl == null || serviceUrl.length() == 0) {
			return result;
		}
		int schemeEnd = result.indexOf("://");
		int hostStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
		int hostEnd = result.indexOf('/', hostStart);
		return result.substring(0, hostStart) + serviceUrl + (hostEnd < 0 ? "" : result.substring(hostEnd));
	}

	private static String trimSlash(String url) {
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}
}
