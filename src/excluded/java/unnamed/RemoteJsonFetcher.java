/*
 * Fetches a JSON object over HTTP and reports it to a JsonSource.Callback on the main thread.
 * fetch queues a task on a single-thread executor. The task opens the connection with fixed
 * timeouts and caching turned off, sets one request header, and reads and parses the body only
 * when the status is 200. A bad status, bad JSON or any other exception leaves the result null.
 * The connection is then always closed and the result goes to postResult, which calls onSuccess
 * for a JSON object and onFailure otherwise. The static initStrings methods fill the string fields
 * used for the method name, the header name and the log messages.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a JSON object from a URL on a background thread and delivers the result on the main thread.
 */
public final class RemoteJsonFetcher {
    public static String headerName;
    public static String errorPrefix;

    static {
        initStrings(false);
    }

    
    /**
     * There is one worker thread, so fetches run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public JsonSource.Callback callback;

    public RemoteJsonFetcher(JsonSource.Callback jsonResponseCallback) {
        this.callback = jsonResponseCallback;
    }

    /**
     * Hands the result to the main looper, so the callback always runs on the main thread even
     * though the work runs on the executor thread.
     */
    public final void postResult(final JSONObject result) {
        mainHandler.post(new Runnable() {
            public static String failureMessage;

            
            @Override
            public void run() {
                // A null result covers every failure path (bad status, parse error, exception or
                // failed submission), and all of them reach the same onFailure message.
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(failureMessage);
                }
            }

            public static void initStrings(boolean clinitCalled) {
                if (clinitCalled) {
                    initStrings(false);
                }
                failureMessage = FlightSegmentInfo.xorDecode("");
            }

            static {
                initStrings(false);
            }
        });
    }

    /**
     * Each call leads to exactly one post to the callback. The task's finally block posts when the
     * task runs, and the outer catch posts null when submitting the task throws.
     */
    public void fetch(final URL endpoint) {
        try {
            executor.execute(new Runnable() {
                public static String headerName;
                public static String logTag;
                public static String exceptionPrefix;
                public static String responseErrorPrefix;
                public static String requestMethod;
                public static String jsonErrorPrefix;
                
                @Override
                public void run() {
                    JSONObject resultJson = null;
                    HttpURLConnection urlConnection = null;
                    try {
                        urlConnection = (HttpURLConnection) endpoint.openConnection();
                        // Both timeouts are in milliseconds: 10 s to read and 15 s to connect.
                        urlConnection.setReadTimeout(10000);
                        urlConnection.setConnectTimeout(15000);
                        urlConnection.setRequestMethod(requestMethod);
                        urlConnection.setUseCaches(false);

                        urlConnection.setRequestProperty(headerName, RequestHeaders.headerValue());

                        int responseCode = urlConnection.getResponseCode();

                        // Any status other than 200, including other 2xx codes, is logged and
                        // leaves resultJson null.
                        if (responseCode != HttpURLConnection.HTTP_OK) {
                            Log.e(logTag, responseErrorPrefix + responseCode);
                        } else {
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                            StringBuffer stringBuffer = new StringBuffer();
                            String line;

                            // readLine strips line endings, so the lines are joined with nothing
                            // between them. This is harmless for JSON, because whitespace between
                            // tokens does not matter and string values cannot contain raw
                            // newlines.
                            while ((line = bufferedReader.readLine()) != null) {
                                stringBuffer.append(line);
                            }

                            bufferedReader.close();
                            resultJson = new JSONObject(stringBuffer.toString());
                        }
                    } catch (JSONException e) {
                        Log.e(logTag, jsonErrorPrefix + e.toString());
                    } catch (Exception e) {
                        Log.e(logTag, exceptionPrefix + e.toString());
                        e.printStackTrace();
                    } finally {
                        // The finally block runs on success and on every caught failure, so the
                        // connection is closed and the callback is notified either way.
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                        postResult(resultJson);
                    }
                }

                public static void initStrings(boolean clinitCalled) {
                    if (clinitCalled) {
                        initStrings(false);
                    }
                    logTag = FlightSegmentInfo.xorDecode("");
                    jsonErrorPrefix = FlightSegmentInfo.xorDecode("");
                    responseErrorPrefix = FlightSegmentInfo.xorDecode("");
                    exceptionPrefix = FlightSegmentInfo.xorDecode("");
                    headerName = FlightSegmentInfo.xorDecode("");
                    requestMethod = FlightSegmentInfo.xorDecode("");
                }

                static {
                    initStrings(false);
                }
            });
        } catch (Exception e) {
            // Reached only when handing the task to the executor throws. The failure is reported
            // to the callback as a null result.
            Log.e(errorPrefix, headerName + e);
            postResult(null);
        }
    }

    /**
     * Assigns the two static strings. Passing true only makes the method call itself with false
     * first, which performs the same assignment.
     */
    public static void initStrings(boolean clinitCalled) {
        if (clinitCalled) {
            initStrings(false);
        }
        headerName = FlightSegmentInfo.xorDecode("");
        errorPrefix = FlightSegmentInfo.xorDecode("");
    }

    
    /**
     * Static helpers that let other code post a result through an instance or read its callback.
     */
    public static void deliverResult(RemoteJsonFetcher remoteJsonFetcher, JSONObject result) {
        remoteJsonFetcher.postResult(result);
    }

    
    public static JsonSource.Callback getCallback(RemoteJsonFetcher remoteJsonFetcher) {
        return remoteJsonFetcher.callback;
    }
}
