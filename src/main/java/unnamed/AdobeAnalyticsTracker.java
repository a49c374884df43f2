/*
 * Sends analytics actions and screen states through AnalyticsDispatcher and the Adobe mobile
 * Config, gated by an ANALYTICS_ENABLED flag kept in settings. Each action or screen is first
 * written to the event logger. A Completable that calls sendActionData or sendScreenData is then
 * passed to the scheduler configurer and subscribed, but only if no earlier send of the same kind
 * is still in flight; otherwise the event is logged and not dispatched. Outgoing context data
 * merges caller data with platform, brand, tracking id and session id.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AdobeAnalyticsTracker implements AnalyticsManager {
    public final Context context;
    public final DataStoreManager settings;
    public final AnalyticsSessionManager sessionIdSource;
    public final ObservableConfigurer scheduler;
    public final AnalyticsEventLog eventLogger;
    public final AdobeEvarsProvider contextBuilder;

    /**
     * Each holds the running send of its kind; while one is non-null and not disposed, new sends
     * of that kind are skipped.
     */
    public Disposable screenSubscription;
    public Disposable actionSubscription;

    /**
     * Reported as the previous page on the next screen; since built page names always start with
     * "APP: ", the empty start value never matches, so the first screen is always tracked.
     */
    @VisibleForTesting
    public String lastPageName = "";

    public AdobeAnalyticsTracker(
            Context context, DataStoreManager settings, AnalyticsSessionManager sessionIdSource,
            ObservableConfigurer scheduler, AnalyticsEventLog eventLogger, AdobeEvarsProvider contextBuilder
    ) {
        this.settings = settings;
        this.context = context;
        this.sessionIdSource = sessionIdSource;
        this.scheduler = scheduler;

        this.eventLogger = eventLogger;
        this.contextBuilder = contextBuilder;
    }

    @Override
    public boolean isActive() {
        // Reads ANALYTICS_SETTING_CHANGED, which flush sets to true, and not the ANALYTICS_ENABLED
        // flag that gates sending.
        return settings.getBoolean("ANALYTICS_SETTING_CHANGED", false);
    }

    @Override
    public void logException(@NonNull Exception e, @NonNull String stackTrace, @Nullable Map<String, Object> details, @Nullable String format) {
        // The default format joins the exception's simple class name and the stack trace with a
        // colon, for example "IOException:" followed by the trace.
        if(format == null) format = "%s:%s";
        logMessage(String.format(format, e.getClass().getSimpleName(), stackTrace), details);
    }

    @Override
    public void logEvent(String key, Map<String, Object> event, Map<String, Object> map) {
        sendAction(key, event, map);
    }

    @Override
    public void setCollectionEnabled(boolean isEnabled, boolean useProduction) {
        // Stored before the early return, so turning collection off persists and isEnabled then
        // makes both send methods drop their events.
        settings.putBoolean("ANALYTICS_ENABLED", isEnabled);

        if (!isEnabled) {
            return;
        }

        if (useProduction) {
            // Load production version of analytics config
            try {
                AssetManager assetManager = context.getAssets();
                InputStream open = assetManager.open("ADBMobileConfigLive.json");
                // With useProduction, the live config asset replaces the Adobe config before
                // setContext runs; a failure is logged and setContext still runs.
                com.adobe.mobile.Config.overrideConfigStream(open);
            } catch (Exception e) {
                AppLogger.error("Failed to setup analytics. Error : %s", e.getMessage());
            }
        }

        com.adobe.mobile.Config.setContext(context);
    }

    @Override
    public void logTransaction(String category, String subcategory, String name, Map<String, Object> properties) {
        sendScreen(category, subcategory, name, properties, false);
    }

    @Override
    public void logMessage(String message, @Nullable Map<String, Object> userInfo) {
        Map<String, Object> data = new HashMap<>();
        ContextDataKey formError = ContextDataKey.FORM_ERROR;
        // The message goes under the FORM_ERROR key; a userInfo entry with the same key, added
        // next, replaces it.
        data.put(formError.contextDataKey, message);

        if (userInfo != null) {
            data.putAll(userInfo);

        }
        // These evars become the params that sendActionData merges into the context data through
        // buildContextData.
        Map<String, Object> evars = contextBuilder.buildEvars(AppSection.LOG, formError);

        logEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, data, evars);
    }

    @Override
    public void flush() {
        settings.putBoolean("ANALYTICS_SETTING_CHANGED", true);
    }

    @Override
    public boolean isEnabled() {
        return settings.getBoolean("ANALYTICS_ENABLED", false);
    }

    /*** Helper method to send action data ***/
    public final void sendAction(String name, Map<String, Object> data, Map<String, Object> params) {
        // Log action
        eventLogger.log(name, data, params);

        // Only send action if previous call has already finished
        if (actionSubscription == null || actionSubscription.isDisposed()) {
            // doFinally disposes the subscription once the send completes or fails, which reopens
            // the slot for the next action.
            actionSubscription = scheduler.configure(
                    Completable.fromAction(() -> sendActionData(name, data, params))
                           .doOnError(e -> AppLogger.error("Failed to send Analytics action %s. Error: %s", name, e.getMessage()))
            )
            .doFinally(() -> {
                if (actionSubscription != null && !actionSubscription.isDisposed()) {
                    actionSubscription.dispose();
                }
            })
            .doOnError(e -> AppLogger.error("Failed to send Analytics action %s. Error: %s", name, e.getMessage()))
            .subscribe();
        }
    }

    /*** Helper method to send screen data ***/
    public final void sendScreen(String type, String subtype, String info, Map<String, Object> data, boolean forceScreenUpdate) {
        // Log screen
        eventLogger.logScreen(type, subtype, info, data);

        // Only send new screen if previous call has already finished
        if (screenSubscription == null || screenSubscription.isDisposed()) {
            // Same in-flight guard as for actions: doFinally disposing the subscription lets the
            // next screen be sent.
            screenSubscription = scheduler.configure(Completable.fromAction(() -> sendScreenData(type, subtype, info, data, forceScreenUpdate))
                    .doOnError(e -> AppLogger.error("Failed to send Analytics screen data %s:%s. Error: %s", type, subtype, e.getMessage())))
                    .doFinally(() -> {
                        if (screenSubscription != null && !screenSubscription.isDisposed()) {
                            screenSubscription.dispose();
                        }
                    })
                    .doOnError(e -> AppLogger.error("Failed to send Analytics screen data %s:%s. Error: %s", type, subtype, e.getMessage()))
                    .subscribe();
        }
    }

    /**
     * Examples: ("Home", "", "") gives "APP: Home"; ("Home", "Search", "") gives "APP: Home:
     * Search"; ("Home", "Search", "Results") gives "APP: Results: Search", with firstPart left out
     * once thirdPart is not blank.
     */
    public final String buildPageName(String firstPart, String secondPart, String thirdPart) {
        StringBuilder builder = new StringBuilder();
        builder.append("APP: ");
        if (StringUtils.isNotBlank(thirdPart)) {
            builder.append(thirdPart);
            builder.append(": ");
            builder.append(secondPart);
        }
        else if (StringUtils.isNotBlank(secondPart)) {
            builder.append(firstPart);
            builder.append(": ");
            builder.append(secondPart);
        }
        else {
            builder.append(firstPart);
        }

        return builder.toString();
    }

    /**
     * The base keys are put first, so caller data with the same keys replaces them; null data
     * yields only the base keys.
     */
    public final HashMap<String, Object> buildContextData(Map<String, Object> data) {
        HashMap<String, Object> contextData = new HashMap<>();
        contextData.put(ContextDataKey.PLATFORM.contextDataKey, "App: Android");
        contextData.put(ContextDataKey.BRAND.contextDataKey, "BA");
        contextData.put(ContextDataKey.TRACKING_ID.contextDataKey, com.adobe.mobile.Analytics.getTrackingIdentifier());
        contextData.put(ContextDataKey.SESSION_ID.contextDataKey, sessionIdSource.getSessionId());

        // Add extra context data props(optional)
        if (data != null) {
            contextData.putAll(data);
        }
        return contextData;
    }

    @VisibleForTesting()
    public void sendActionData(String name, Map<String, Object> data, Map<String, Object> params) {
        try {
            if (isEnabled()) {
                // Add needed data to contextData
                Map<String, Object> contextData = new HashMap<>();
                // Caller data goes in first, so on a key clash the base keys and params from
                // buildContextData win.
                contextData.putAll(data);
                contextData.putAll(buildContextData(params));

                // Track action
                AnalyticsDispatcher.trackAction(name, contextData);
            }
        }
        catch(Exception ex) {
            // On failure the exception is stored in the caller's own map under FORM_ERROR, and
            // that map is sent without the base context data.
            data.put(ContextDataKey.FORM_ERROR.contextDataKey, ex);
            AnalyticsDispatcher.trackAction(name, data);
        }
    }

    @VisibleForTesting()
    public void sendScreenData(String type, String subtype, String info, Map<String, Object> data, boolean forceScreenUpdate) {
        // Checked before the try, so a disabled tracker sends nothing, not even the failure
        // fallback below.
        if(!isEnabled()) {
            AppLogger.info("Analytics not enabled. Ignoring analytics events");
            return;
        }

        try {

            // Add needed data to contextData
            if(StringUtils.isNotBlank(type)) {
                HashMap<String, Object> contextData = buildContextData(data);
                contextData.put(ContextDataKey.PREVIOUS_PAGE.contextDataKey, lastPageName);
                contextData.put(ContextDataKey.SECTION.contextDataKey, type);
                String fullPageName = buildPageName(type, subtype, info);
                AppLogger.debug("AdobeAnalytics - fullPageName: %1$s, contextData: %2$s", fullPageName, contextData);

                // Track the page unless it repeats the last one and no update is forced
                if (forceScreenUpdate || !lastPageName.equals(fullPageName)) {
                    AnalyticsDispatcher.trackState(fullPageName, contextData);
                    // Updated only when the page is actually tracked, so a skipped repeat leaves
                    // the previous page name unchanged.
                    lastPageName = buildPageName(type, subtype, info);
                }
            }
            else {
                AppLogger.info("Invalid Analytics Data");
            }
        }
        catch(Exception e) {
            // Fallback tracks the page with the caller's map, after adding the exception to it
            // under FORM_ERROR.
            String fullPageName = buildPageName(type, subtype, info);
            data.put(ContextDataKey.FORM_ERROR.contextDataKey, e);
            AnalyticsDispatcher.trackState(fullPageName, data);
        }
    }

}
