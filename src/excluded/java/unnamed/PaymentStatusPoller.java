/*
 * Runs a payment verification request as one shared polling task and reports the outcome through a
 * Listener. startPolling stores the listener and request data, then schedules a run unless the
 * state is 1 or 3. execute starts a thread that calls postVerification, which sends a JSON POST,
 * reads a JSON reply and keeps any returned token with an expiry time. An int state shared with
 * PollingTask coordinates this: postVerification sets 3 while its request runs. If stop or
 * updateState resets it to 0 meanwhile, the reply is dropped instead of reported.
 */
package unnamed;

import android.app.Application;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentStatusPoller extends PollingTask {
    public static final PaymentStatusPoller INSTANCE;
    public static int ticks = 4328;
    public static final String logTag;
    /**
     * Text given to onError: the HTTP status message for a non-200 reply, or a fixed text when the
     * request throws.
     */
    public String lastError;
    public PaymentStatusPoller.Listener listener;
    /**
     * Text from a negative reply; the next buildUrl sends it once as a query value and then clears
     * it.
     */
    public String message;
    /**
     * Value stored by startPolling, sent both in the POST body and by buildUrl in the URL query.
     */
    public String requestData;
    public String token;
    /**
     * Epoch milliseconds after which getToken stops returning token; it starts at construction
     * time.
     */
    public long tokenExpiry;

    public PaymentStatusPoller() {
        long currentTimeMillis = System.currentTimeMillis();
        // Guard only holds once ticks has dropped below its initial value
        if (ticks <= 4327) {
            while (true) {
                int i = ticks;
                int key = i + 13;
                if (key != 27) {
                    if (key != 152) {
                        if (key != 206) {
                            continue;
                        }
                    } else {
                        ticks = i * 6230;
                    }
                    while (true) {
                        ticks = ticks * 8 + i;
                    }
                }
                ticks = i % 106 + i >> 98;
            }
        }
        this.tokenExpiry = currentTimeMillis;
        this.message = "";
    }

    static {
        logTag = "";
        // Eager singleton created when the class loads; getInstance hands out this one object.
        INSTANCE = new PaymentStatusPoller();
    }

    public static PaymentStatusPoller getInstance() {
        return INSTANCE;
    }

    public static boolean doRequest(PaymentStatusPoller poller, String str) {
        return poller.postVerification(str);
    }

    /**
     * Returns true only when the server answered 200 with a true flag and the state was still 3
     * when the reply arrived. Setting state 3 first lets stop or updateState, which reset it to 0,
     * mark this request as abandoned.
     */
    public final boolean postVerification(String str) {
        setState(3);
        boolean z = false;
        try {
            HttpURLConnection connection = null;
            try {
                String url = getBaseUrl() + FlightSegmentInfo.xorDecode("");
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Reads wait up to 10 s and connecting up to 15 s; a timeout ends up in the
                // IOException branch below.
                connection.setReadTimeout(10000);
                connection.setConnectTimeout(15000);
                connection.setRequestMethod(FlightSegmentInfo.xorDecode(""));
                connection.setUseCaches(false);
                connection.setRequestProperty(FlightSegmentInfo.xorDecode(""), FlightSegmentInfo.xorDecode(""));
                connection.setRequestProperty(FlightSegmentInfo.xorDecode(""), ClientInfo.headerValue());
                JSONObject request = new JSONObject();
                request.put(FlightSegmentInfo.xorDecode(""), str);
                request.put(FlightSegmentInfo.xorDecode(""), this.requestData);
                DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                dataOutputStream.write(request.toString().getBytes(FlightSegmentInfo.xorDecode("")));
                dataOutputStream.flush();
                dataOutputStream.close();
                if (connection.getResponseCode() == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuffer.append(readLine);
                    }
                    bufferedReader.close();
                    JSONObject response = new JSONObject(stringBuffer.toString());
                    z = response.getBoolean(FlightSegmentInfo.xorDecode(""));
                    // The state left 3 while the request ran, so the reply is dropped: no token is
                    // stored and only onFinish is sent.
                    if (getState() != 3) {
                        DiagnosticLogger.i(logTag, FlightSegmentInfo.xorDecode(""));
                        this.listener.onFinish();
                        return false;
                    }
                    if (z) {
                        this.token = response.getString(FlightSegmentInfo.xorDecode(""));
                        // getExpirySeconds is turned into milliseconds with a long multiply; for
                        // example 600 seconds gives now plus 600000.
                        this.tokenExpiry = System.currentTimeMillis() + getExpirySeconds() * 1000L;
                    } else {
                        // A negative reply with a message starts a retry. The message is kept for
                        // the next buildUrl, progress resets to 0, the state goes to 0, and a new
                        // run is scheduled with the same call startPolling uses, without onFinish
                        // or onError.
                        if (response.has(FlightSegmentInfo.xorDecode(""))) {
                            this.message = response.getString(FlightSegmentInfo.xorDecode(""));
                            this.listener.onProgress(0.0f);
                            setState(0);
                            schedule(100L, 1);
                            return false;
                        }
                        z = false;
                    }
                    // Only whether a token is held reaches the log, never the token itself.
                    DiagnosticLogger.d(logTag, FlightSegmentInfo.xorDecode("") + z + FlightSegmentInfo.xorDecode("") + (this.token == null ? null : "<redacted>") + FlightSegmentInfo.xorDecode("") + this.lastError + FlightSegmentInfo.xorDecode("") + this.message);
                } else {
                    this.lastError = connection.getResponseMessage();
                    z = false;
                }
            } catch (MalformedURLException e) {
                DiagnosticLogger.e(logTag, e.toString());
                this.lastError = FlightSegmentInfo.xorDecode("");
                e.printStackTrace();
            } catch (ProtocolException e) {
                DiagnosticLogger.e(logTag, e.toString());
                this.lastError = FlightSegmentInfo.xorDecode("");
                e.printStackTrace();
            } catch (IOException e) {
                DiagnosticLogger.e(logTag, e.toString());
                this.lastError = FlightSegmentInfo.xorDecode("");
                e.printStackTrace();
            } catch (JSONException e) {
                DiagnosticLogger.e(logTag, e.toString());
                this.lastError = FlightSegmentInfo.xorDecode("");
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Only a request still in state 3 reports onSuccess or onError and sets the state back
            // to 0; an abandoned one skips both.
            if (getState() == 3) {
                if (z) {
                    this.listener.onSuccess();
                } else {
                    this.listener.onError(this.lastError);
                }
                setState(0);
            }
            this.listener.onFinish();
            return z;
        } catch (Exception e) {
            CrashReporter.report(e);
            return z;
        }
    }

    @Override
    public String buildUrl() {
        StringBuilder sb = new StringBuilder(getBaseUrl() + FlightSegmentInfo.xorDecode(""));
        try {
            String str = this.requestData;
            if (str != null && !str.equals("")) {
                sb.append(FlightSegmentInfo.xorDecode(""));
                sb.append(URLEncoder.encode(this.requestData, FlightSegmentInfo.xorDecode("")));
            }
            String str2 = this.message;
            if (str2 != null && !str2.equals("")) {
                sb.append(FlightSegmentInfo.xorDecode(""));
                sb.append(URLEncoder.encode(this.message, FlightSegmentInfo.xorDecode("")));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.message = "";
        return sb.toString();
    }

    @Override
    public void onConfigure(Application application, String str, JSONObject config) {
        init(application, str);
    }

    @Override
    public void onRequestFailed(String str) {
        DiagnosticLogger.e(logTag, FlightSegmentInfo.xorDecode("") + str);
        this.listener.onFinish();
        this.listener.onError(str);
    }

    @Override
    public void stop() {
        try {
            super.stop();
            this.listener.onFinish();
            this.listener.onCancel();
            setState(0);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public void execute() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PaymentStatusPoller.doRequest(PaymentStatusPoller.this, PaymentStatusPoller.this.getPendingValue());
                    } catch (Exception e) {
                        CrashReporter.report(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public void onTick(int i) {
        try {
            this.listener.onProgress(i / 10.0f);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * The listener is always replaced. A run is scheduled only when the state is neither 1 nor 3,
     * so a call made during those states keeps the earlier requestData.
     */
    public void startPolling(PaymentStatusPoller.Listener listener, String str) {
        try {
            this.listener = listener;
            if (getState() != 1 && getState() != 3) {
                this.requestData = str;
                schedule(100L, 1);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * Returns the token while the current time is at or before tokenExpiry, and an empty string
     * otherwise, including before any success.
     */
    public synchronized String getToken() {
        if (this.token != null && System.currentTimeMillis() <= this.tokenExpiry) {
            return this.token;
        }
        return "";
    }

    /**
     * Moves state 1 to 2 and state 3 to 0, leaving any other state as it is. Dropping 3 to 0 makes
     * a running postVerification discard its reply.
     */
    public void updateState() {
        try {
            if (getState() == 1) {
                setState(2);
            } else if (getState() == 3) {
                setState(0);
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * onProgress receives the onTick fraction, or 0 on a retry; onError receives lastError or the
     * text given to onRequestFailed.
     */
    public interface Listener {

        void onCancel();

        void onError(java.lang.String errorMessage);

        void onFinish();

        void onProgress(float progress);

        void onSuccess();
    }
}
