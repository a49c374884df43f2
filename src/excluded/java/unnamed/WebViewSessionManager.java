package unnamed;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lormeto.cyfsecurity.CYFWebViewService;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Starts and stops CYFWebViewService and runs a ServiceSession that collects
 * the BMP and CPR channel data, reporting the status of each channel.
 */
public class WebViewSessionManager {
    public volatile String url, appKey, token, secret;
    public Application application = null;
    public volatile boolean enabled = true;
    public volatile String[] segments;
    public volatile String payload;
    public volatile int resultCode = 0;
    public volatile String cachedKey;
    public volatile String resolvedKey;
    public volatile String rawResponse;
    public volatile String signature;
    public volatile String extractedValue;
    public final AtomicBoolean bmpReady = new AtomicBoolean(false);
    public final AtomicBoolean cprReady = new AtomicBoolean(false);
    public final AtomicBoolean pendingCancel = new AtomicBoolean(false);
    public final AtomicBoolean stopping = new AtomicBoolean(false);
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final AtomicBoolean bmpRetry = new AtomicBoolean(false);
    public final AtomicBoolean cprRetry = new AtomicBoolean(false);
    public final AtomicBoolean bmpWait = new AtomicBoolean(false);
    public final AtomicBoolean cprWait = new AtomicBoolean(false);
    public Runnable pendingStart;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference<Runnable> pendingTask = new AtomicReference<>(null);
    public volatile String initialFirst, initialSecond, initialThird, initialFourth;
    public static final String LOG_TAG = WebViewSessionManager.class.toString();

    /**
     * Constructor to initialize WebViewSessionManager with application context and credentials.
     * Sets up all required fields and starts the WebView service if the arguments are valid.
     *
     * @param application Android application context
     * @param url - The url value
     * @param appKey Application or kit identifier (BMP channel)
     * @param token Authentication token (CPR channel)
     * @param secret Secret key for request signing (CPR channel)
     */
    public WebViewSessionManager(Application application, String url, String appKey, String token, String secret) {
        initializeFields(application, url, appKey, token, secret);
    }

    /**
     * Starts or restarts the WebView service with the provided credentials.
     * - No-op if the application is null or the URL is not valid
     * - Clears the stopping flag
     * - No-op if the same args are already initialized
     * - Resets readiness/cancel flags
     * - Stores the arguments and starts the service
     *
     * @param application Android application context
     * @param url The url string
     * @param appKey Application or kit identifier (BMP channel)
     * @param token Authentication token (CPR channel)
     * @param secret Secret key for request signing (CPR channel)
     */
    public void initialize(Application application, String url, String appKey, String token, String secret) {
        try {
            if (application == null) {
                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                return;
            }
            if (!isValidUrl(url)) {
                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                return;
            }

            stopping.set(false);
            if (matchesInitialArgs(url, appKey, token, secret)) {
                return; // already initialized with identical arguments; do nothing
            }

            bmpReady.set(false);
            cprReady.set(false);
            pendingCancel.set(false);

            this.application = application;
            this.url = url;
            this.appKey = appKey;
            this.token = token;
            this.secret = secret;

            // record these as the initial args (first-class), so future identical calls no-op
            this.initialFirst = url;
            this.initialSecond = appKey;
            this.initialThird = token;
            this.initialFourth = secret;

            // reset retry/wait flags
            resetRetryFlags();
            resetWaitFlags();

            // start the service
            startWebViewService();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            CrashReporter.report(e);
        }
    }

    /**
     * Cancels pending tasks, closes the session, clears the CPR data and the secret
     * (also as an initial arg), and resets the CPR ready, cancel and wait flags.
     */
    public void reset() {
        try {
            stopping.set(false);
            cancelPendingStart();
            cancelPendingTask();
            closeSession();
            handler.removeCallbacksAndMessages(null);
            rawResponse = null;
            signature = null;
            secret = null;
            initialFourth = null;
            cprReady.set(false);
            pendingCancel.set(false);
            resetWaitFlags();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Returns the current session payload if the session is enabled.
     */
    public String getPayload() {
        if (!enabled) return null;
        return payload;
    }

    /**
     * Returns the segments array from the current session response.
     */
    public String[] getSegments() { return segments; }

    /**
     * Returns the result code from the current session (BMP channel).
     */
    public int getResultCode() { return resultCode; }

    /**
     * Returns the cached app key value from the last session initialization.
     */
    public String getCachedKey() { return cachedKey; }

    /**
     * Returns the key made of the first three parts of the CPR payload,
     * falling back to the stored key, or "" if neither is available.
     */
    public String getResolvedKey() {
        if (resolvedKey == null || resolvedKey.isEmpty() || "".equals(resolvedKey)) {
            String stored = SessionStore.getInstance().getStoredKey(); // fallback
            return stored == null || stored.isEmpty() || "".equals(stored) ? "" : stored;
        }
        return resolvedKey;
    }

    /**
     * The raw payload captured from the CPR response.
     */
    public String getRawResponse() {
        if (rawResponse == null || rawResponse.isEmpty()) return null;
        return rawResponse;
    }

    /**
     * Signature from CPR response, falling back to the stored signature.
     * Returns "" if unavailable.
     */
    public String getSignature() {
        if (signature == null || signature.isEmpty() || "".equals(signature)) {
            String stored = SessionStore.getInstance().getStoredSignature(); // fallback
            return stored == null || stored.isEmpty() || "".equals(stored) ? "" : stored;
        }
        return signature;
    }

    /**
     * Returns the extracted 4th part of the CPR payload if available,
     * otherwise falls back to SessionStore value.
     * Returns "" if unavailable.
     */
    public String getExtractedValue() {
        if (extractedValue != null && !extractedValue.isEmpty()) {
            return extractedValue;
        }
        String stored = SessionStore.getInstance().getStoredExtractedValue(); // fallback
        return stored != null && !stored.isEmpty() ? stored : "";
    }

    /**
     * Returns whether the session is fully initialized (key and payload available).
     */
    public Boolean isFullyInitialized() {
        try {
            return (cachedKey != null) && (getPayload() != null);
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            return false;
        }
    }

    /**
     * Returns whether the service has been stopped.
     */
    public boolean isStopped() { return stopped.get(); }

    /**
     * Cancels the delayed service check and keeps a later stop from stopping the running service.
     */
    public void cancelPending() {
        try {
            pendingCancel.set(true);
            cancelPendingStart();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Sets the CPR retry flag once and then evaluates the stopping conditions.
     */
    public void requestCprRetry() {
        if (cprRetry.compareAndSet(false, true)) {
            evaluateState();
        }
    }

    /**
     * Returns the first three delimited parts of the payload, or the payload itself
     * if it has fewer than four parts.
     */
    public final String keepFirstThreeParts(String payload) {
        try {
            if (payload == null || payload.isEmpty() || "".equals(payload)) return payload;
            String[] parts = payload.split(FlightSegmentInfo.xorDecode(""));
            if (parts.length >= 4) {
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < 3 && i < parts.length; i++) {
                    if (i > 0) result.append("");
                    result.append(parts[i]);
                }
                return result.toString();
            }

            return payload; // If less than 4 parts, return the original payload
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            return payload; // Return original on error
        }
    }

    /**
     * Sets the BMP retry flag once and then evaluates the stopping conditions.
     */
    public void requestBmpRetry() {
        if (bmpRetry.compareAndSet(false, true)) {
            evaluateState();
        }
    }

    /**
     * Helper method to reset all wait flags.
     */
    public final void resetWaitFlags() {
        bmpWait.set(false);
        cprWait.set(false);
    }

    /**
     * Sets the CPR wait flag once and then evaluates the stopping conditions.
     */
    public void requestCprWait() {
        if (cprWait.compareAndSet(false, true)) {
            evaluateState();
        }
    }

    /**
     * Marks the CPR channel ready after a usable response and reports status 1.
     */
    public final void reportCprSuccess() {
        cprReady.set(true);
        try { StatusReporter.getInstance().setCprStatus(Boolean.TRUE); } catch (Exception ignore) {}
        try {
            com.lormeto.cyfsecurity.b.t().a0(1);
            com.lormeto.cyfsecurity.b.t().k0();
        } catch (Exception e) { DiagnosticLogger.e(LOG_TAG,FlightSegmentInfo.xorDecode("")+e.getMessage()); }
    }

    public final boolean hasTokenAndSecret() {
        if (token == null || token.trim().isEmpty()) return false;
        return secret != null && !secret.trim().isEmpty();
    }

    /**
     * Sets the BMP wait flag once and then evaluates the stopping conditions.
     */
    public void requestBmpWait() {
        if (bmpWait.compareAndSet(false, true)) {
            evaluateState();
        }
    }

    /**
     * Marks the BMP channel ready without a usable payload and reports the
     * BMP status that fits the device and the current status.
     */
    public final void reportBmpState() {
        bmpReady.set(true);
        try { StatusReporter.getInstance().setBmpStatus(Boolean.FALSE); } catch (Exception ignore) {}
        cacheKey();
        try {
            if (DeviceChecks.isEligible()) {
                int bmpStatus = com.lormeto.cyfsecurity.b.t().M();
                if (bmpStatus == 2) {
                    com.lormeto.cyfsecurity.b.t().b0(5);
                } else if (bmpStatus == 4) {
                    com.lormeto.cyfsecurity.b.t().b0(7);
                } else {
                    com.lormeto.cyfsecurity.b.t().b0(8);
                }
            } else {
                com.lormeto.cyfsecurity.b.t().b0(6);
            }
        } catch (Exception e) { DiagnosticLogger.e(LOG_TAG,FlightSegmentInfo.xorDecode("")+e.getMessage()); }
    }

    public void stopQuietly() { stopService(false); }

    public final void cancelPendingStart() {
        try {
            if (pendingStart != null) { handler.removeCallbacks(pendingStart); pendingStart = null; }
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Marks the CPR channel ready without a usable response and reports the
     * CPR status that fits the device.
     */
    public final void reportCprState() {
        cprReady.set(true);
        try { StatusReporter.getInstance().setCprStatus(Boolean.FALSE); } catch (Exception ignore) {}
        try {
            if (DeviceChecks.isEligible()) {
                com.lormeto.cyfsecurity.b.t().a0(8);
            } else {
                com.lormeto.cyfsecurity.b.t().a0(6);
            }
        } catch (Exception e) { DiagnosticLogger.e(LOG_TAG,FlightSegmentInfo.xorDecode("")+e.getMessage()); }
    }

    public void setEnabled(boolean enabled) {
         this.enabled = enabled;
    }

    /**
     * Returns the trimmed fourth delimited part of the payload, or null if there is none.
     */
    public final String extractFourthPart(String payload) {
        try {
            if (payload == null || payload.isEmpty() || "".equals(payload)) return null;
            String[] parts = payload.split(FlightSegmentInfo.xorDecode(""));
            if (parts.length >= 4) {
                String fourth = parts[3].trim(); // Get 4th part (index 3)
                return fourth.isEmpty() ? null : fourth;
            }
            return null; // If less than 4 parts, null
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            return null;
        }
    }

    public void clearSession() {
        try {
            reportBmpState();
            payload = null;
            segments = null;
            resultCode = 0;
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Caches the app key locally and stores its decoded form.
     */
    public final void cacheKey() {
        try {
            cachedKey = appKey;
            if (appKey != null) {
                String decoded = CodecHelper.decode(appKey);
                if (decoded != null) {
                    SessionStore.getInstance().storeKey(decoded);
                }
            }
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Reports BMP status 14.
     */
    public void notifyBmpSpecial() {
        try {
            com.lormeto.cyfsecurity.b.t().b0(14);
        } catch (Exception ignore) {}
    }

    public final void cancelPendingTask() {
        try {
            Runnable task = pendingTask.getAndSet(null);
            if (task != null) handler.removeCallbacks(task);
        } catch (Exception e1) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e1.getMessage());
        }
    }

    public void setPayload(String payload) {
        try {
            if (!isPayloadAcceptable(payload)) {
                clearSession();
                return;
            }
            this.payload = payload;
            reportBmpStarted();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Checks current state of WebViewService running flag.
     */
    public final boolean isWebViewRunning() {
        try { return CYFWebViewService.w.get(); }
        catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            return false;
        }
    }

    public void setSegments(String[] segments) {
        this.segments = segments;
    }

    public final void closeSession() {
        try {
            synchronized (sessionLock) {
                if (session != null) {
                    session.stop();
                    session = null;
                }
            }
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    public void setResultCode(int resultCode) {
         this.resultCode = resultCode;
    }

    public ServiceSession session = null;
    public final Object sessionLock = new Object();

    /**
     * Posts a task to the main thread that creates and starts a new ServiceSession
     * whose events update the BMP and CPR channels.
     */
    public final void scheduleSession() {
        try {
            cancelPendingStart();
            cancelPendingTask();

            if (application == null || url == null || url.trim().isEmpty()) {
                DiagnosticLogger.e(LOG_TAG,FlightSegmentInfo.xorDecode(""));
                return;
            }

            bmpReady.set(false);
            cprReady.set(false);
            closeSession();
            Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Create the session with context, URL, credentials and launch time.
                    final ServiceSession s = new ServiceSession(application, url, appKey, token, secret, Long.toString(LaunchTimer.launchTimeMillis), new ServiceSession.Listener() {
                        @Override public void onEvent(ServiceSession.Event event) {
                            if (event == null) return;
                            try {
                                switch (SessionEventMapper.sessionEventCodes[event.kind.ordinal()]) {
                                case 1:
                                    if (event.channel == ServiceSession.Event.Channel.BMP && !bmpReady.get()) {
                                        bmpReady.set(true);
                                        // Store response data from the BMP request
                                        try { setResultCode(event.resultCode != null ? event.resultCode : 0); } catch (Exception ex) { DiagnosticLogger.warn(LOG_TAG,FlightSegmentInfo.xorDecode("")+ex.getMessage()); }
                                        try { setSegments(event.segments); } catch (Exception ex) { DiagnosticLogger.warn(LOG_TAG,FlightSegmentInfo.xorDecode("")+ex.getMessage()); }
                                        try { setEnabled(event.enabled != null ? event.enabled : true); } catch (Exception ex) { DiagnosticLogger.warn(LOG_TAG,FlightSegmentInfo.xorDecode("")+ex.getMessage()); }
                                        try { setPayload(event.payload); } catch (Exception ex) { DiagnosticLogger.warn(LOG_TAG,FlightSegmentInfo.xorDecode("")+ex.getMessage()); }
                                    } else if (event.channel == ServiceSession.Event.Channel.CPR && !cprReady.get()) {
                                        cprReady.set(true);
                                        // Store response data from the CPR request
                                        try { handleResponse(event.payload, event.signature); } catch (Exception ex) { DiagnosticLogger.warn(LOG_TAG,FlightSegmentInfo.xorDecode("")+ex.getMessage()); }
                                    }
                                    break;
                                case 2:
                                    if (event.channel == ServiceSession.Event.Channel.BMP && !bmpReady.get()) {
                                        bmpReady.set(true);
                                        reportBmpState();
                                    } else if (event.channel == ServiceSession.Event.Channel.CPR && !cprReady.get()) {
                                        cprReady.set(true);
                                        reportCprState();
                                    }
                                    break;
                                case 3:
                                    if (event.channel == ServiceSession.Event.Channel.BMP && bmpReady.compareAndSet(false, true)) {
                                        // Update BMP status only if URL and API key are both available
                                        if (hasUrlAndKey()) { reportBmpState(); }
                                        // Mark CPR ready flag if credentials are missing (CPR will be skipped)
                                        if (!hasTokenAndSecret()) { cprReady.set(true); }
                                    } else if (event.channel == ServiceSession.Event.Channel.CPR && cprReady.compareAndSet(false, true)) {
                                        // Update CPR status only if both token and secret are present
                                        if (hasTokenAndSecret()) { reportCprState(); }
                                        // Mark BMP ready flag if URL or API key is missing (BMP will be skipped)
                                        if (!hasUrlAndKey()) { bmpReady.set(true); }
                                    }
                                    break;
                                default:
                                    break;
                                }
                                if (isBothChannelsEligible()) {
                                    stopped.set(true);
                                    closeSession();
                                    com.lormeto.cyfsecurity.b.q(true);
                                }
                            } catch (Exception ex) {
                                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("")+ex.getMessage());
                                bmpReady.set(true);
                                cprReady.set(true);
                                if (hasUrlAndKey()) { reportBmpState(); }
                                if (hasTokenAndSecret()) { reportCprState(); }
                                closeSession();
                                com.lormeto.cyfsecurity.b.s(5);
                            }
                        }
                    });
                    synchronized (sessionLock) { session = s; }
                    // Report BMP status 14 if URL and API key are present
                    if (hasUrlAndKey()) {
                        try {
                            notifyBmpSpecial();
                        } catch (Exception ex) {
                            DiagnosticLogger.warn(LOG_TAG, FlightSegmentInfo.xorDecode("")+ex.getMessage());
                        }
                    }
                    // Report CPR status 14 if token and secret are present
                    if (hasTokenAndSecret()) {
                        try {
                            notifyCprSpecial();
                        } catch (Exception ex) {
                            DiagnosticLogger.warn(LOG_TAG, FlightSegmentInfo.xorDecode("")+ex.getMessage());
                        }
                    }
                    s.start();
                } catch (Exception e2) {
                    DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("")+e2.getMessage());
                    CrashReporter.report(e2);
                    bmpReady.set(true);
                    cprReady.set(true);
                    if (hasUrlAndKey()) { reportBmpState(); }
                    if (hasTokenAndSecret()) { reportCprState(); }
                    closeSession();
                    com.lormeto.cyfsecurity.b.s(6);
                }
            }
            };
            // Ensure only one scheduled task at a time
            if (pendingTask.compareAndSet(null, task)) {
                handler.post(task);
            }
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    public void reportCprFailure() {
        try {
            reportCprState();

            // Clear raw response and signature on error
            rawResponse = null;
            signature = null;
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Returns true when each channel is either ready or not configured.
     */
    public final boolean isBothChannelsEligible() {
        boolean bmp = bmpReady.get() || !hasUrlAndKey();
        boolean cpr = cprReady.get() || !hasTokenAndSecret();
        return bmp && cpr;
    }

    /**
     * Reports CPR status 14.
     */
    public void notifyCprSpecial() {
        try {
            com.lormeto.cyfsecurity.b.t().a0(14);
        } catch (Exception ignore) {}
    }

    /** Null-safe equality. */
    public final boolean equalsNullSafe(String a, String b) {
        if (a == null) return (b == null);
        return a.equals(b);
    }

    public void handleResponse(String payloadValue, String sig) {
        try {
            String cleanedPayload = payloadValue;
            // Reject payloads that are not acceptable
            if (!isPayloadAcceptable(cleanedPayload)) {
                DiagnosticLogger.warn(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                reportCprFailure();
                return;
            }
            
            // Signature must not be null or blank
            if (sig == null || sig.trim().isEmpty()) {
                DiagnosticLogger.warn(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                reportCprFailure();
                return;
            }
            
            // Payload must not be null or blank
            if (cleanedPayload == null || cleanedPayload.trim().isEmpty()) {
                DiagnosticLogger.warn(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                reportCprFailure();
                return;
            }
            
            if (com.lormeto.cyfsecurity.b.z()) {
                String extracted = extractFourthPart(cleanedPayload);
                if (extracted != null && !extracted.isEmpty()) {
                    extractedValue = extracted;
                    SessionStore.getInstance().storeExtracted(extracted);
                }
            }

            String parsed = keepFirstThreeParts(cleanedPayload);
            
            // Store the raw payload, the parsed key and the signature
            this.rawResponse = cleanedPayload;
            this.resolvedKey = parsed;
            this.signature = sig;
            SessionStore.getInstance().storeSignatureAndKey(sig, parsed);
            reportCprSuccess();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    public final boolean isValidUrl(String candidate) {
        if (candidate == null) return false;
        try {
            String s = candidate.trim();
            if (s.isEmpty()) return false;
            Uri u = Uri.parse(s);
            if (u == null) return false;
            String scheme = u.getScheme();
            return scheme != null && scheme.equalsIgnoreCase(FlightSegmentInfo.xorDecode(""));
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            return false;
        }
    }

    /**
     * Shuts down the WebViewSessionManager. Reports status 15 for each configured channel,
     * marks bmpReady and cprReady as true, closes the session and stops the service.
     */
    public void shutdown() {
        try {
            cacheKey();

            if (hasUrlAndKey()) {
                com.lormeto.cyfsecurity.b.t().b0(15);
            }
            if (hasTokenAndSecret()){
                com.lormeto.cyfsecurity.b.t().a0(15);
            }

            bmpReady.set(true);
            cprReady.set(true);
            closeSession();
            stopQuietly();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    public final void evaluateState() {
        try {
            // Each group counts as done when one of its flags is set or its channel is not configured
            int bmpEligible = (bmpRetry.get() || cprRetry.get() || !hasUrlAndKey()) ? 1 : 0;
            int cprEligible = (bmpWait.get() || cprWait.get() || !hasTokenAndSecret()) ? 1 : 0;

            if (bmpEligible != 0 && cprEligible != 0) {
                if ((hasUrlAndKey() && cprRetry.get()) || (hasTokenAndSecret() && cprWait.get())) {
                    if (!stopping.get()) {
                        stopService(false);
                    }
                } else {
                    com.lormeto.cyfsecurity.b.q(true);
                }
            }
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
    }

    /**
     * Null is acceptable. Otherwise the payload must contain none of the blocked markers
     * and be at most 10000 characters long.
     */
    public final boolean isPayloadAcceptable(String p) {
        if (p == null) return true;
        try {
            boolean unacceptable =
                    p.contains(FlightSegmentInfo.xorDecode("")) ||
                            p.contains(FlightSegmentInfo.xorDecode("")) ||
                            p.contains(FlightSegmentInfo.xorDecode("")) ||
                            p.contains(FlightSegmentInfo.xorDecode(""));
                if (unacceptable) return false;

            return p.length() <= 10000;
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            return false;
        }
    }

    public final boolean hasUrlAndKey() {
        return url != null && !url.trim().isEmpty() && appKey != null && !appKey.trim().isEmpty();
    }

    public final Intent buildServiceIntent() {
        Intent intent = new Intent(application, CYFWebViewService.class);
        intent.putExtra(FlightSegmentInfo.xorDecode(""), url);
        intent.putExtra(FlightSegmentInfo.xorDecode(""), appKey);
        intent.putExtra(FlightSegmentInfo.xorDecode(""), token);
        intent.putExtra(FlightSegmentInfo.xorDecode(""), secret);
        intent.putExtra(FlightSegmentInfo.xorDecode(""), Long.toString(LaunchTimer.launchTimeMillis));
        return intent;
    }

    public final void reportBmpStarted() {
        bmpReady.set(true);
        try { StatusReporter.getInstance().setBmpStatus(Boolean.TRUE); } catch (Exception ignore) {}
        cacheKey();
        try {
            int currentStatus = com.lormeto.cyfsecurity.b.t().M();
            if (currentStatus == 3) {
                com.lormeto.cyfsecurity.b.t().b0(11);
                return;
            }
            if (currentStatus == 2) {
                com.lormeto.cyfsecurity.b.t().b0(10);
                return;
            }
            if (appKey == null) {
                com.lormeto.cyfsecurity.b.t().b0(9);
                return;
            }
            com.lormeto.cyfsecurity.b.t().b0(1);
        } catch (Exception e) { 
            DiagnosticLogger.e(LOG_TAG,FlightSegmentInfo.xorDecode("")+e.getMessage()); 
            return;
        }
        try { com.lormeto.cyfsecurity.b.t().k0(); } catch (Exception ignore4) {}
    }

    /**
     * Stops the service and reports the stop status for each configured channel.
     */
    public final void stopWithReportNow() {
        stopService(true);
    }

    /**
     * Compares the proposed args against the stored "first-class" initial args with null-safe equality.
     */
    public final boolean matchesInitialArgs(String url, String appKey, String token, String secret) {
        return equalsNullSafe(initialFirst, url)
            && equalsNullSafe(initialSecond, appKey)
            && equalsNullSafe(initialThird, token)
            && equalsNullSafe(initialFourth, secret);
    }

    /**
     * Validates the arguments, stores them and starts the WebView service.
     *
     * @param application Android application context
     * @param url Target URL for WebView initialization
     * @param appKey Application or kit identifier (BMP channel)
     * @param token Authentication token (CPR channel)
     * @param secret Secret key for request signing (CPR channel)
     */
    public final void initializeFields(Application application, String url, String appKey, String token, String secret) {
        try {
            // Validate non-null application context
            if (application == null) {
                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                return;
            }
            
            // The URL must have the expected scheme
            if (!isValidUrl(url)) {
                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                return;
            }
            
            // Store provided credentials and context
            this.application = application;
            this.url = url;
            this.appKey = appKey;
            this.token = token;
            this.secret = secret;

            // Record these arguments as the "first class" initial args for future no-op comparisons
            this.initialFirst = url;
            this.initialSecond = appKey;
            this.initialThird = token;
            this.initialFourth = secret;
            
            // Reset retry and wait flags
            resetRetryFlags();
            resetWaitFlags();
            
            // Start WebView service
            startWebViewService();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            CrashReporter.report(e);
        }
    }

    /**
     * Helper method to reset retry flags.
     */
    public final void resetRetryFlags() {
        bmpRetry.set(false);
        cprRetry.set(false);
    }

    /**
     * Stops the service once and schedules a new session.
     * Reports status 16 for each configured channel if withReport is true.
     */
    public final void stopService(boolean withReport) {
        if (!stopping.compareAndSet(false, true)) {
            return;
        }
        cancelPendingStart();
        stopped.compareAndSet(false, true);
        try {
            if (!pendingCancel.get() && isWebViewRunning()) {
                if (application != null) {
                    application.stopService(buildServiceIntent());
                }
            }
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
        }
        if (withReport) {
            try {
                if (hasUrlAndKey()) {
                    int currentStatus = com.lormeto.cyfsecurity.b.t().M();
                    // Leave statuses 15 and 16 unchanged
                    if (currentStatus != 15 && currentStatus != 16) {
                        com.lormeto.cyfsecurity.b.t().b0(16);
                    }
                }
                if (hasTokenAndSecret()) {
                    int currentCprStatus = com.lormeto.cyfsecurity.b.t().J();
                    // Leave statuses 15 and 16 unchanged
                    if (currentCprStatus != 15 && currentCprStatus != 16) {
                        com.lormeto.cyfsecurity.b.t().a0(16);
                    }
                }
            } catch (Exception e) {
                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            }
        }

        scheduleSession();
    }

    public final void scheduleDelayedCheck() {
        cancelPendingStart();
        pendingStart = new Runnable() {
            @Override public void run() {
                try {
                    if (pendingCancel.get()) return;
                    if (CYFWebViewService.w.get()) {
                        cancelPending();
                    } else {
                        DiagnosticLogger.warn(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                        stopWithReportNow();
                    }
                } catch (Exception e) {
                    DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
                }
            }
        };
        handler.postDelayed(pendingStart, DELAY_MS);
        if (CYFWebViewService.w.get()) cancelPending();
    }

    public final void startWebViewService() {
        try {
            if (!com.lormeto.cyfsecurity.b.y()) return;
            
            // Check if WebView service is already running before attempting to start
            if (isWebViewRunning()) return;
            
            // Verify application context is available before service startup
            if (application == null) {
                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                stopWithReportNow();
                return;
            }
            
            // The URL must have the expected scheme
            if (!isValidUrl(url)) {
                DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode(""));
                stopWithReportNow();
                return;
            }

            application.startService(buildServiceIntent());
            scheduleDelayedCheck();
        } catch (Exception e) {
            DiagnosticLogger.e(LOG_TAG, FlightSegmentInfo.xorDecode("") + e.getMessage());
            CrashReporter.report(e);
            stopWithReportNow();
        }
    }

    /** How many ms to wait before checking whether the service is running. */
    private static final long DELAY_MS = 10_000;
}
