/*
 * Runs one ServiceSession per distinct set of launch parameters and reports its per-product
 * verdicts to CYFWebViewBroadCastReceiver as broadcast extras. onStartCommand posts handleIntent
 * to the main looper, which reads the intent extras, checks the URL scheme, skips repeats, builds
 * the session in startClient and starts it in resumeClient. The session callback accepts at most
 * one verdict per product through the bmpFlag and cprFlag atomics, copies result data into this
 * object's fields and broadcasts it. Once both flags are set, or on a failure, shutdown releases
 * the session and stops the service, and the stopped latch then turns later intents and callbacks
 * into no-ops.
 */
package com.lormeto.cyfsecurity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.CrashReporter;
import unnamed.DiagnosticLogger;
import unnamed.ServiceSession;
import unnamed.StringDecoder;

public class CYFWebViewService extends Service {
    /**
     * Static, so it tracks the process-wide lifecycle: set in onCreate and cleared only in
     * onDestroy.
     */
    public static final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set once BMP is settled, either by a callback verdict or by initFlags when its inputs are
     * missing; compareAndSet from false is what keeps a second BMP verdict from being processed.
     */
    public final AtomicBoolean bmpFlag = new AtomicBoolean(false);
    public final AtomicBoolean cprFlag = new AtomicBoolean(false);
    /**
     * Bound to the main looper, so handleIntent calls run on the main thread in posting order and
     * onDestroy can drop the ones still queued.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the live session between startClient and releaseClient; getAndSet(null) on release
     * lets only one caller close it.
     */
    public final AtomicReference<ServiceSession> clientRef = new AtomicReference<>(null);
    /**
     * Latched by shutdown or onDestroy and never reset here, so a stopped instance ignores later
     * intents and session callbacks.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * True only after a verdict with a non-blank client id was accepted for BMP; broadcastStatus
     * and the callback's error path test it.
     */
    public boolean bmpActive = false;
    public boolean cprActive = false;
    /**
     * primaryKey through quaternaryKey keep the last accepted start for de-duplication, while the
     * other fields are overwritten by every intent and clientId and sessionId are later replaced
     * by session results.
     */
    public String extra, targetUrl, secondaryKey, primaryKey, tertiaryKey, quaternaryKey, clientId, token, tokenValue, sessionId;
    public Integer statusCode;
    /**
     * Starts false as a Java default and becomes true in resetState; a BMP SAFE verdict sets it
     * from result.ok, where null counts as false.
     */
    public boolean ok;
    public String[] certificates;

    /**
     * No trim is applied here, unlike isSessionReady, so " " counts as non-blank.
     */
    public final boolean isNonBlank(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Trims and parses the string, then accepts it only if its scheme equals the decoded constant
     * ignoring case; null, blank, scheme-less or unparsable input yields false, and errors are
     * logged rather than thrown.
     */
    public final boolean isValidUrl(String urlStr) {
        if (urlStr == null) return false;
        try {
            String s = urlStr.trim();
            if (s.isEmpty()) return false;
            Uri u = Uri.parse(s);
            if (u == null) return false;
            String scheme = u.getScheme();
            return scheme != null && scheme.equalsIgnoreCase(StringDecoder.decode(""));
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return false;
        }
    }

    /**
     * Both values must contain a non-whitespace character; a clientId of "  " makes this false,
     * and initFlags then settles BMP before any verdict arrives.
     */
    public final boolean isSessionReady() {
        return targetUrl != null && !targetUrl.trim().isEmpty() && clientId != null && !clientId.trim().isEmpty();
    }

    /**
     * Gates CPR the same way, requiring token and sessionId to be non-blank after trimming.
     */
    public final boolean hasCredentials() {
        return token != null && !token.trim().isEmpty() && sessionId != null && !sessionId.trim().isEmpty();
    }

    // Null-safe equality check.
    public final boolean valuesMatch(String expected, String actual) {
        return expected == null ? actual == null : expected.equals(actual);
    }

    /**
     * Compares against the values saved by storeParams; extra is not compared. The stored keys
     * start null and the URL must already have passed isValidUrl, so the first start never
     * matches.
     */
    public final boolean matchesStoredParams(String url, String clientId, String token, String sessionId) {
        return valuesMatch(primaryKey, url) && valuesMatch(secondaryKey, clientId) && valuesMatch(tertiaryKey, token) && valuesMatch(quaternaryKey, sessionId);
    }

    public final void storeParams(String url, String clientId, String token, String sessionId) {
        primaryKey = url;
        secondaryKey = clientId;
        tertiaryKey = token;
        quaternaryKey = sessionId;
    }

    /**
     * Restores BMP result fields to defaults: no certificates, a status code that getStatusCode
     * reports as 0, and ok true so getClientId can return an id.
     */
    public final void resetState() {
        try {
            certificates = null;
            statusCode = null;
            ok = true;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    // Marks a product as already handled when its inputs are missing.
    public final void initFlags() {
        try {
            if (!isSessionReady()) bmpFlag.compareAndSet(false, true);
            if (!hasCredentials()) cprFlag.compareAndSet(false, true);
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Wipes the CPR values so a later broadcastCprState would report them as absent.
     */
    public final void clearTokens() {
        try {
            tokenValue = null;
            sessionId = null;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    public final void logState(String msg) {
        DiagnosticLogger.d(StringDecoder.decode(""), msg + StringDecoder.decode("") + bmpFlag.get() + StringDecoder.decode("") + cprFlag.get() + StringDecoder.decode("") + bmpActive + StringDecoder.decode("") + cprActive + StringDecoder.decode("") + stopped.get());
    }

    /**
     * Every broadcast is an explicit intent addressed to CYFWebViewBroadCastReceiver with one
     * fixed action; callers only add extras.
     */
    public final Intent createIntent() {
        Intent b = new Intent(this, CYFWebViewBroadCastReceiver.class);
        b.setAction(StringDecoder.decode(""));
        return b;
    }

    /**
     * Send failures are logged with the key and swallowed, so callers such as reportFailure still
     * go on to shutdown.
     */
    public final void sendBooleanBroadcast(String key, boolean value) {
        try {
            Intent b = createIntent();
            b.putExtra(key, value);
            sendBroadcast(b);
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Maps the product to its own extra key and broadcasts it as true; a product other than BMP or
     * CPR leaves the key null and sends nothing.
     */
    public final void broadcastTypeResult(ServiceSession.Result.Product type) {
        try {
            String key = null;
            switch (type) {
                case BMP:
                    key = StringDecoder.decode("");
                    break;
                case CPR:
                    key = StringDecoder.decode("");
                    break;
            }
            if (key != null) {
                sendBooleanBroadcast(key, true);
            }
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Sends BMP details only after a BMP verdict was accepted. The client id extra is added only
     * when getClientId returns one, with a boolean telling the receiver which case applies;
     * certificates may be null and the status code falls back to 0.
     */
    public final void broadcastStatus() {
        if (!bmpActive) return;
        try {
            String clientId = getClientId();
            Intent b = createIntent();
            if (clientId != null) {
                b.putExtra(StringDecoder.decode(""), true);
                b.putExtra(StringDecoder.decode(""), clientId);
            } else {
                b.putExtra(StringDecoder.decode(""), false);
            }
            b.putExtra(StringDecoder.decode(""), getCertificates());
            b.putExtra(StringDecoder.decode(""), isOk());
            b.putExtra(StringDecoder.decode(""), getStatusCode());
            sendBroadcast(b);
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Sends token value and session id with a true flag only when both are non-empty; a session id
     * of "" takes the false branch and sends only the flag.
     */
    public final void broadcastCprState() {
        if (!cprActive) return;
        try {
            String t = getTokenValue();
            String s = getSessionId();
            Intent b = createIntent();
            if (t != null && s != null && !s.isEmpty()) {
                b.putExtra(StringDecoder.decode(""), true);
                b.putExtra(StringDecoder.decode(""), t);
                b.putExtra(StringDecoder.decode(""), s);
            } else {
                b.putExtra(StringDecoder.decode(""), false);
            }
            sendBroadcast(b);
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Returns null while ok is false, so a SAFE BMP verdict whose result.ok was false or null is
     * broadcast without a client id.
     */
    public final String getClientId() {
        try {
            if (isOk() && clientId != null && !clientId.isEmpty()) return clientId;
            return null;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return null;
        }
    }

    public final String[] getCertificates() {
        try {
            return certificates;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return null;
        }
    }

    public final boolean isOk() {
        try {
            return ok;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return true;
        }
    }

    public final Integer getStatusCode() {
        try {
            return statusCode != null ? statusCode : 0;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return 0;
        }
    }

    /**
     * Empty strings are normalised to null, as in getSessionId, so callers test a single case.
     */
    public final String getTokenValue() {
        try {
            return (tokenValue != null && !tokenValue.isEmpty()) ? tokenValue : null;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return null;
        }
    }

    public final String getSessionId() {
        try {
            return (sessionId != null && !sessionId.isEmpty()) ? sessionId : null;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            return null;
        }
    }

    // Stops the service once both products have been handled.
    public final void finishIfBmpReady() {
        // Called after each handled verdict and after initFlags, so whichever product settles last
        // triggers shutdown; with one flag set the service keeps running.
        if (!bmpFlag.get()) return;
        if (cprFlag.get()) shutdown();
    }

    /**
     * Common exit for fatal errors: broadcasts a true failure flag, then shutdown, which does
     * nothing if already stopped.
     */
    public final void reportFailure() {
        sendBooleanBroadcast(StringDecoder.decode(""), true);
        shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Marks the instance running and announces creation with a boolean broadcast before any start
     * command is handled.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        running.set(true);
        try {
            sendBooleanBroadcast(StringDecoder.decode(""), true);
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * A null intent gives nothing to act on, so the service reports failure and stops. Otherwise
     * the work is posted to the main handler, and START_NOT_STICKY tells the system not to
     * recreate the service after killing it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent == null) {
                DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                reportFailure();
                return START_NOT_STICKY;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleIntent(intent);
                }

            });
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            CrashReporter.report(e);
            reportFailure();
        }
        return START_NOT_STICKY;
    }

    public final void handleIntent(Intent intent) {
        try {
            // Posted runnables can still run after shutdown, so this keeps a stopped instance from
            // building a new session.
            if (stopped.get()) {
                DiagnosticLogger.i(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }
            // Fields are overwritten before validation, so a rejected intent still replaces the
            // previous values.
            targetUrl = intent.getStringExtra(StringDecoder.decode(""));
            token = intent.getStringExtra(StringDecoder.decode(""));
            sessionId = intent.getStringExtra(StringDecoder.decode(""));
            clientId = intent.getStringExtra(StringDecoder.decode(""));
            extra = intent.getStringExtra(StringDecoder.decode(""));
            if (!isValidUrl(targetUrl)) {
                DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                reportFailure();
                return;
            }
            // Ignore repeated starts with the same parameters.
            if (matchesStoredParams(targetUrl, clientId, token, sessionId)) return;
            // Stored before startClient, so a repeat of these parameters is ignored even if this
            // start fails.
            storeParams(targetUrl, clientId, token, sessionId);
            if (!startClient()) {
                reportFailure();
                return;
            }
            resumeClient();
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            CrashReporter.report(e);
            reportFailure();
        }
    }

    /**
     * Builds the session from the current fields, publishes it, then settles products whose inputs
     * are missing. If initFlags sets both flags, finishIfBmpReady shuts down here; this method
     * still returns true, and resumeClient then finds clientRef null and sends its error broadcast
     * instead of starting.
     */
    public final boolean startClient() {
        try {
            if (stopped.get()) {
                DiagnosticLogger.i(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            Context app = getApplicationContext();
            if (app == null) {
                DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                return false;
            }
            ServiceSession client = new ServiceSession(app, targetUrl, clientId, token, sessionId, extra, new ServiceSession.Callback() {
                @Override
                public void onResult(ServiceSession.Result result) {
                    try {
                        // Verdicts arriving after shutdown are dropped so released state is not
                        // filled again.
                        if (stopped.get()) {
                            DiagnosticLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
                            return;
                        }
                        if (result == null) {
                            DiagnosticLogger.i(StringDecoder.decode(""), StringDecoder.decode(""));
                            return;
                        }
                        // Each branch runs compareAndSet before checking the data, so the first
                        // verdict for a product settles it even without a usable client id; a SAFE
                        // BMP verdict with a blank id sets bmpFlag but broadcasts nothing.
                        switch (result.outcome) {
                            case SAFE:
                                switch (result.product) {
                                    case BMP:
                                        if (bmpFlag.compareAndSet(false, true) && isNonBlank(result.clientId)) {
                                            bmpActive = true;
                                            // Replaces the launch clientId with the session's;
                                            // getClientId and broadcastStatus report this one.
                                            clientId = result.clientId;
                                            certificates = result.certificates;
                                            statusCode = result.statusCode;
                                            ok = Boolean.TRUE.equals(result.ok);
                                            broadcastStatus();
                                        }
                                        break;

                                    case CPR:
                                        if (cprFlag.compareAndSet(false, true) && isNonBlank(result.clientId)) {
                                            cprActive = true;
                                            // The CPR result's clientId is kept as tokenValue, and
                                            // its sessionId replaces the launch sessionId.
                                            tokenValue = result.clientId;
                                            sessionId = result.sessionId;
                                            broadcastCprState();
                                        }
                                        break;
                                }
                                logState(StringDecoder.decode(""));
                                break;

                            case INVALID:
                                switch (result.product) {
                                    case BMP:
                                        // INVALID sends only the per-product boolean, without
                                        // result data.
                                        if (bmpFlag.compareAndSet(false, true) && isNonBlank(result.clientId)) {
                                            bmpActive = true;
                                            broadcastTypeResult(ServiceSession.Result.Product.BMP);
                                        }
                                        break;

                                    case CPR:
                                        if (cprFlag.compareAndSet(false, true) && isNonBlank(result.clientId)) {
                                            cprActive = true;
                                            broadcastTypeResult(ServiceSession.Result.Product.CPR);
                                        }
                                        break;
                                }
                                logState(StringDecoder.decode(""));
                                break;

                            case BLOCKED:
                                if (result.product == ServiceSession.Result.Product.BMP) {
                                    // For BLOCKED the broadcast depends on the launch inputs
                                    // rather than the result: it is sent only if that product's
                                    // inputs were usable.
                                    if (bmpFlag.compareAndSet(false, true) && isSessionReady()) {
                                        broadcastTypeResult(ServiceSession.Result.Product.BMP);
                                    }
                                } else if (result.product == ServiceSession.Result.Product.CPR) {
                                    if (cprFlag.compareAndSet(false, true) && hasCredentials()) {
                                        broadcastTypeResult(ServiceSession.Result.Product.CPR);
                                    }
                                }
                                logState(StringDecoder.decode(""));
                                break;

                            // Unknown outcomes return before finishIfBmpReady, so they neither
                            // settle a product nor stop the service.
                            default:
                                return;
                        }
                        finishIfBmpReady();
                    } catch (Exception e) {
                        DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
                        CrashReporter.report(e);
                        // Settles any product still unsettled so the service can reach shutdown
                        // instead of waiting for a verdict.
                        if (bmpFlag.compareAndSet(false, true) && bmpActive)
                            broadcastTypeResult(ServiceSession.Result.Product.BMP);
                        if (cprFlag.compareAndSet(false, true) && cprActive)
                            broadcastTypeResult(ServiceSession.Result.Product.CPR);
                        logState(StringDecoder.decode(""));
                        finishIfBmpReady();
                    }
                }

            });
            // Published before initFlags so a shutdown triggered just below can find and close it.
            clientRef.set(client);
            initFlags();
            logState(StringDecoder.decode(""));
            finishIfBmpReady();
            return true;
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            CrashReporter.report(e);
            return false;
        }
    }

    /**
     * Announces which products will be attempted, then starts the session; errors here are logged
     * and reported but do not stop the service.
     */
    public final void resumeClient() {
        try {
            ServiceSession c = clientRef.get();
            if (c == null) {
                DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                sendBooleanBroadcast(StringDecoder.decode(""), true);
                return;
            }
            if (isSessionReady()) sendBooleanBroadcast(StringDecoder.decode(""), true);
            if (hasCredentials()) sendBooleanBroadcast(StringDecoder.decode(""), true);
            c.start();
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            CrashReporter.report(e);
        }
    }

    /**
     * Clears results and tokens and closes the session at most once; the error path still nulls
     * the reference so a failed close is not repeated.
     */
    public final void releaseClient() {
        try {
            resetState();
            clearTokens();
            ServiceSession c = clientRef.getAndSet(null);
            if (c != null && !c.isClosed()) c.close();
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            CrashReporter.report(e);
            clientRef.set(null);
        }
    }

    public final void shutdown() {
        // compareAndSet makes this idempotent: the callback, failure paths and initFlags can all
        // call it, and only the first releases and stops.
        if (!stopped.compareAndSet(false, true)) return;
        releaseClient();
        try {
            stopSelf();
            DiagnosticLogger.d(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
        }
    }

    /**
     * Drops queued handleIntent runnables, releases the session if shutdown did not, and in
     * finally clears running and latches stopped even when release throws.
     */
    @Override
    public void onDestroy() {
        try {
            mainHandler.removeCallbacksAndMessages(null);
            releaseClient();
        } catch (Exception e) {
            DiagnosticLogger.e(StringDecoder.decode(""), StringDecoder.decode("") + e.getMessage());
            CrashReporter.report(e);
        } finally {
            running.set(false);
            stopped.set(true);
        }
        super.onDestroy();
    }
}
