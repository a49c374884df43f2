// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which no registry here
// serves). It keeps in-app defaults from an XML resource, fetches the values of the environment's
// remote config service (the stand-in server's /remoteconfig/v1/fetch, at the api host of the
// app's EnvironmentManager) and activates them; getters read the active value, then the default.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.ba.mobile.BritishAirwaysApplication;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.EnvironmentManager;

/**
 * Keeps in-app defaults read from an XML resource and a map of active values fetched from the app
 * environment's API host. getString reads the active value, then the default, and finally gives an
 * empty string; the typed getters parse that string. Fetching and activating happen together on
 * one background thread, throttled by the settings' minimum interval.
 */
public class FirebaseRemoteConfig {

    static final String FETCH_PATH = "/remoteconfig/v1/fetch";

    private static FirebaseRemoteConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Held in memory only, as is lastFetchMillis, so activated values and the throttle are lost
     * when the process ends, unlike Firebase, which keeps activated values on disk across
     * launches.
     */
    private volatile Map<String, String> active = new HashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile long lastFetchMillis;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads defaults from an XML resource of entry elements, each with a key and a value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return Tasks.call(executor, () -> {
            Map<String, String> read = new HashMap<>();
            try (XmlResourceParser parser = context().getResources().getXml(resourceId)) {
                String tag = null;
                String key = null;
                String value = null;
                for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlResourceParser.START_TAG) {
                        tag = parser.getName();
                    } else if (event == XmlResourceParser.TEXT) {
                        if ("key".equals(tag)) {
                            key = parser.getText();
                        } else if ("value".equals(tag)) {
                            value = parser.getText();
                        }
                    } else if (event == XmlResourceParser.END_TAG) {
                        if ("entry".equals(parser.getName()) && key != null) {
                            read.put(key.trim(), value == null ? "" : value.trim());
                            key = null;
                            value = null;
                        }
                        tag = null;
                    }
                }
            }
            synchronized (defaults) {
                defaults.putAll(read);
            }
            return null;
        });
    }

    /**
     * Fetches unless the last fetch is newer than the minimum interval, then activates. The result
     * is true when the activated values differ from the ones active before.
     */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, () -> {
            long now = System.currentTimeMillis();
            if (lastFetchMillis != 0 && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
                return false;
            }
            Map<String, String> fetched = fetch();
            lastFetchMillis = now;
            boolean changed = !fetched.equals(active);
            active = fetched;
            return changed;
        });
    }

    private Map<String, String> fetch() throws Exception {
        EnvironmentManager environment = BritishAirwaysApplication.getInstance().getEnvironmentManager();
        String version = "";
        try {
            Context context = context();
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
            // an unknown version is sent empty
        }
        URL url = new URL(environment.getApiHost() + FETCH_PATH + "?appVersion="
                + URLEncoder.encode(version == null ? "" : version, StandardCharsets.UTF_8.name()));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        int timeout = (int) Math.min(Integer.MAX_VALUE, settings.getFetchTimeoutInSeconds() * 1000);
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("fetch failed with HTTP " + connection.getResponseCode());
            }
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject body = JsonParser.parseReader(reader).getAsJsonObject();
                Map<String, String> values = new HashMap<>();
                if (body.has("entries")) {
                    for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject("entries").entrySet()) {
                        values.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
                return values;
            }
        } finally {
            connection.disconnect();
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            synchronized (defaults) {
                value = defaults.get(key);
            }
        }
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on") || value.equals("y");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    private static Context context() {
        return BritishAirwaysApplication.getAppContext();
    }
}
