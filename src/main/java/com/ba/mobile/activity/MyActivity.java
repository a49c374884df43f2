/*
 * Base activity for most screens. It places each screen's layout inside a shared FrameLayout
 * container, forwards view callbacks to the empty hooks of TemplateMethodHookActivity, and drives
 * analytics. onCreate fills analytics from an application entry point while that field is null,
 * and fills the other fields through this activity's own component. It then inflates the
 * container, cancels a local notification that opened the screen, and installs an uncaught
 * exception handler. onResume logs a screen transaction and runs the version alert check,
 * deferring it 10 s while the application is not yet initialised. It then shows a logged-out
 * dialog when login time is not allowed.
 */
package com.ba.mobile.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;
import com.ba.mobile.activity.help.WhatsNewActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.enums.ActivityEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.forceupdate.ui.ForceUpdateActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityCallbacks;
import unnamed.ActivityComponentManager;
import unnamed.ActivityHolder;
import unnamed.AdobeEvarsProvider;
import unnamed.AnalyticsManager;
import unnamed.AppInfo;
import unnamed.AppMessagingRepository;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AttributesProvider;
import unnamed.BitmapFileStore;
import unnamed.BookingPreferences;
import unnamed.CheckInHelper;
import unnamed.ComponentFactory3;
import unnamed.ContextExtensionsKt;
import unnamed.DefaultViewModelFactories;
import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.GeneratedComponentManager;
import unnamed.GeneratedComponentManagerHolder;
import unnamed.LabelHolder;
import unnamed.LayoutIds3;
import unnamed.LocalNotificationData;
import unnamed.NoOpRefreshListener;
import unnamed.OAuthTokenProvider;
import unnamed.PersistentExceptionHandler;
import unnamed.PreferenceFlags;
import unnamed.RefreshStatus;
import unnamed.RemoteConfigSource;
import unnamed.ScreenTracker;
import unnamed.StatusAccessor;
import unnamed.UncaughtExceptionLogger;
import unnamed.VersionAlertHandler;
import unnamed.ViewIds;

/**
 * Basic activity, supports navigation flag, progress indicator
 * Front-end UI related behaviour and analytics are configured here.
 */
public abstract class MyActivity extends TemplateMethodHookActivity implements ActivityCallbacks, ActivityHolder, ActivityCompat.OnRequestPermissionsResultCallback,
        GeneratedComponentManager {
    /**
     * Extra tracking attributes merged over the base attributes in getTrackingParams. Null means
     * there are none.
     */
    public HashMap<String, Object> extraParams = null;
    public ScreenTracker sessionHelper;
    /**
     * Filled by both setContentView overloads. It stays null until onCreate has inflated
     * myactivity_act and looked it up.
     */
    public FrameLayout activityContent;
    /**
     * onCreate installs debugExceptionHandler as the default uncaught handler when
     * AppInfo.isOverrideEnabled() is true, and this one otherwise.
     */
    public PersistentExceptionHandler exceptionHandler;
    public UncaughtExceptionLogger debugExceptionHandler;
    /**
     * This and the next two fields are the inputs onResume passes to appInitializer.checkAndAlert.
     */
    public RemoteConfigSource configData;
    public VersionAlertHandler appInitializer;
    public StatusAccessor pageData;
    public AppMessagingRepository metaData;
    /**
     * Created lazily in onResume and returned by getActivityHolder. It gives this activity to the
     * version alert check both as the callbacks and as the Activity.
     */
    public NoOpRefreshListener.UiDecoupler uiDecoupler;
    /**
     * True from onResume until onPause. The deferred version check reads it so that it only runs
     * on a resumed screen.
     */
    public boolean resumed;
    /**
     * onCreate treats null here as its cue to fill this field and baseParams from the application
     * entry point.
     */
    public AnalyticsManager analytics;
    public AttributesProvider baseParams;
    public BitmapFileStore screenshotSaver;
    public AdobeEvarsProvider adobeEvarsProvider;
    public OAuthTokenProvider oAuthTokenProvider;
    public BookingPreferences bookingPreferences;
    public LabelHolder labelHolder;
    public PreferenceFlags preferenceFlags;
    /**
     * Stays NONE until an older screen calls setActivityType.
     */
    public ActivityEnum activityType = ActivityEnum.NONE;


    /**
     * Inflates into activityContent instead of replacing the window content, so the base layout
     * set in onCreate stays around the screen's own layout.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            inflater.inflate(layoutResID, activityContent);
        }
    }

    @Override
    public void setContentView(View view) {
        // activityContent must already exist, so this works only after onCreate has run.
        activityContent.addView(view);
    }

    @Nullable
    /** The screen's title in the action bar (the older screens' call). */
    /**
     * The first-generation options menu's Settings item, which an older screen shows or hides; none
     * shows it until it asks.
     */
    public void showSettingsItem(boolean show) {
        // The flag is stored first, and the menu is then invalidated so that onCreateOptionsMenu
        // runs again and reads the new value.
        settingsItemShown = show;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (settingsItemShown) {
            // Utils adds its items only while the flag is set. Otherwise only what the superclass
            // adds is shown.
            com.ba.mobile.data.Utils.createOptionsMenu(this, menu, false, false, true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Utils gets the first chance at the item. The superclass handles it only when Utils
        // returns false.
        return com.ba.mobile.data.Utils.onOptionsContextMenuSelected(this, item) || super.onOptionsItemSelected(item);
    }

    public void setScreenTitle(CharSequence title) {
        setTitle(title);
    }

    public void setScreenTitle(int titleId) {
        setTitle(titleId);
    }

    /**
     * Made on the first generatedComponent call and reused for the life of this activity.
     */
    private ActivityComponentManager olderScreenComponent;

    private boolean settingsItemShown;
    /** Implemented by the activity component: sets an older screen's fields as on an injected one. */
    public interface OlderScreenInjector {
        void injectOlderScreen(MyActivity activity);
    }

    /**
     * An older screen that Hilt does not inject gets an activity component of its own, so that its
     * toolbar and its Hilt view models are made as on the injected screens; those keep theirs.
     */
    @Override
    public Object generatedComponent() {
        if (olderScreenComponent == null) {
            olderScreenComponent = new ActivityComponentManager(this);
        }
        return olderScreenComponent.generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // Screens that implement GeneratedComponentManagerHolder keep the default factory. All
        // others get it wrapped by DefaultViewModelFactories with this activity.
        return this instanceof GeneratedComponentManagerHolder ? factory
                : DefaultViewModelFactories.getActivityFactory(this, factory);
    }

    /** The older screens' calls: their type, title and up navigation. */
    public void setActivityType(ActivityEnum activityType) { this.activityType = activityType; }

    public void setActionBarTitle(int titleId) { setScreenTitle(titleId); }

    /**
     * The older screens' action bar setup consists only of turning on up navigation.
     */
    public void initActionBar() { setNavigationEnabled(true); }

    /** Shows or hides the action bar's up navigation (the older screens' call). */
    public void setNavigationEnabled(boolean enabled) {
        // With no support action bar the call does nothing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public static MyActivity getActivityFromContext(Context context) {
        return ContextExtensionsKt.findActivityOrNull(context, MyActivity.class);
    }

    /**
     * This handler and the other ActivityCallbacks handlers each forward to the matching empty
     * hook. Subclasses override only the hooks they need.
     */
    @Override
    public void handleNavigateBack() {
        onNavigateBack();
    }

    @Override
    public void handleServerResponse(RefreshStatus refreshStatus, ServerServiceEnum serverServiceEnum) {
        onServerResponse(refreshStatus, serverServiceEnum);
    }

    /**
     * Null by default. onResume logs a transaction only when both this and getScreenState are
     * non-null, so a screen opts in by overriding both.
     */
    public AppSection getAppSection() {
        return null;
    }

    public Map<String, Object> getTrackingParams() {
        // putAll writes the extras into the map returned by getAttributes, and an extra key
        // replaces a base key of the same name. For example, base {a=1} with extras {a=2, b=3}
        // gives {a=2, b=3}.
        Map<String, Object> attributes = baseParams.getAttributes();
        if (extraParams != null) {
            attributes.putAll(extraParams);
        }
        return attributes;
    }

    public AppScreen getScreenState() {
        return null;
    }

    public String getScreenName() {
        return null;
    }

    public NoOpRefreshListener.UiDecoupler getActivityHolder() {
        return uiDecoupler;
    }

    @Nullable
    public final Bitmap captureScreenshot() {
        // A window with FLAG_SECURE set yields null instead of a bitmap.
        if (isScreenshotAllowed()) {
            View v = getWindow().getDecorView().getRootView();
            // The drawing cache is switched on only around the copy and switched off again
            // afterwards.
            v.setDrawingCacheEnabled(true);
            Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);
            return b;
        }
        return null;
    }

    public final boolean isScreenshotAllowed() {
        // Tests the FLAG_SECURE bit alone. If that bit is set in the flags, the AND is non-zero
        // and the method returns false.
        return (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) == 0;
    }

    public boolean isActivityResumed() {
        return resumed;
    }


    public void dispatchEvent(String event, boolean forced) {
        onTrackEvent(event, forced);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sets the window to a 32-bit RGBA pixel format once the window is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // An older screen that Hilt does not inject takes its analytics from the application
        // component; an injected screen gets the same objects again when it is injected.
        if (analytics == null) {
            ServerAsyncTaskLoader.Holder holder = ComponentFactory3.getEntryPoint(
                    BritishAirwaysApplication.getInstance().getApplicationContext(), ServerAsyncTaskLoader.Holder.class);
            analytics = holder.getAnalytics();
            baseParams = holder.getTimeProvider();
            // Its activity component sets the fields that injection sets on every screen, the
            // toolbar's screen capture and exception logger among them, which the toolbar reads.
            ((OlderScreenInjector) generatedComponent()).injectOlderScreen(this);
        }
        super.onCreate(savedInstanceState);
        try {
            // Calls the toolbar base's setContentView directly. This class's own overrides would
            // inflate into activityContent, which is still null at this point.
            super.setContentView(LayoutIds3.myactivity_act);
            activityContent = (FrameLayout) findViewById(ViewIds.activityContent);
            // When a local notification opened the screen, its JSON extra is parsed with Gson and
            // the notification with that id is cancelled. Any exception here, such as from
            // malformed JSON, goes to the catch below and skips the handler installation after it.
            if (getIntent().hasExtra(IntentExtraEnum.LOCAL_NOTIFICATION_DATA.key)) {
                String jsonMyObject = getIntent().getStringExtra(IntentExtraEnum.LOCAL_NOTIFICATION_DATA.key);
                LocalNotificationData localNotificationRequest = new Gson().fromJson(jsonMyObject, LocalNotificationData.class);
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(localNotificationRequest.getId());
                }
            }

            if (AppInfo.isOverrideEnabled()) {
                Thread.setDefaultUncaughtExceptionHandler(debugExceptionHandler);

            } else {
                Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
            }
        } catch (Exception ex) {
            // Setup failures are logged and the screen stays open.
            ErrorLogger.logException(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        // The transaction is logged before super.onResume, using the tracking params with the
        // extras merged in.
        if (getAppSection() != null && getScreenState() != null) {
            analytics.logTransaction(getAppSection().appSection, getScreenState().screenState, getScreenName(), getTrackingParams());
        }

        super.onResume();

        try {
            // Set before the checks so that the deferred version check can see the screen as
            // resumed.
            resumed = true;

            // These screens skip the version alert check entirely; the force update screen is that
            // alert, and a prompt over it would take the taps meant for its Update button.
            if (!WhatsNewActivity.class.isInstance(this)
                    && !ManageBoardingPassActivity.class.isInstance(this)
                    && !ForceUpdateActivity.class.isInstance(this)) {

                // Lazy load uiDecoupler
                if (uiDecoupler == null) {
                    // Created only once per activity and reused on later resumes.
                    uiDecoupler = new NoOpRefreshListener.UiDecoupler() {

                        @Override
                        @NonNull
                        public ActivityCallbacks refreshListener() {
                            return MyActivity.this;
                        }

                        @Override
                        @NonNull
                        public Activity activity() {
                            return MyActivity.this;
                        }
                    };
                }

                // If initialised, the check runs at once. Otherwise a Handler on the current
                // thread's looper re-checks after 10000 ms. If the application is still not
                // initialised then, an exception is logged instead. If the screen has been paused
                // by then, the check is skipped.
                if (BritishAirwaysApplication.isInitialised) {
                    appInitializer.checkAndAlert(pageData, configData, metaData, uiDecoupler);

                } else {
                    new Handler().postDelayed(() -> {
                        try {
                            if (!BritishAirwaysApplication.isInitialised) {
                                throw new Exception("Init of app not done after 10 seconds");
                            }
                            // Activity should be in resumed state for this to succeed
                            if (isActivityResumed()) {
                                appInitializer.checkAndAlert(pageData, configData, metaData, uiDecoupler);
                            }
                        } catch (Exception e) {
                            ErrorLogger.logException(e);
                        }
                    }, 10000L);
                }
            }

            // This runs on every resume, including on the screens excluded from the version check.
            if (!CheckInHelper.isLoginTimeAllowed()) {
                DialogUtils.showLoggedOutDialog(this);
            }
        } catch (Exception ex) {
            // Any failure in the resume checks is logged and does not stop the resume.
            ErrorLogger.logException(ex);
        }
    }

    public void dispatchFlag(boolean forced) {
        onFlagChanged(forced);
    }

    public void setExtraParams(HashMap<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    /**
     * Nothing is saved when captureScreenshot returns null, as on a secure window. Capture or save
     * errors are logged.
     */
    public void saveScreenshot(String filename) {
        try {
            Bitmap screenshot = captureScreenshot();
            if (screenshot != null) {
                screenshotSaver.save(screenshot, filename);
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public void trackEvent(String event, Map<String, Object> attributes) {
        // The event attributes and the base attributes are passed separately. extraParams is not
        // added here, unlike in getTrackingParams.
        analytics.logEvent(event, attributes, baseParams.getAttributes());
    }

    @Override
    public void handleRefresh() {
        onRefresh();
    }

    @Override
    public void handleProgressChanged(boolean visible) {
        onProgressChanged(visible);
    }
}
