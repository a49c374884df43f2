package com.ba.mobile;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import android.os.Build;

import androidx.room.Room;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.launch.fragment.LaunchFragment;
import com.ba.mobile.connect.ConnectModule;
import com.ba.mobile.connect.ObsoleteUrlFactory;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.common.remoteconfig.protectedurlpaths.database.ProtectedPathDatabase;
import com.ba.mobile.common.remoteconfig.termsandconditions.database.TermsAndConditionsAcceptanceDatabase;
import com.ba.mobile.common.remoteconfig.termsandconditions.repository.TermsAndConditionsRepositoryImpl;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.recentsearches.ui.RecentSearchesHomeView;
import com.ba.mobile.splash.SplashActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.ActivityComponent;
import unnamed.ActivityComponentBuilder;
import unnamed.ActivityComponentProvider;
import unnamed.AndroidSwitchesRepository;
import unnamed.AdobeAnalyticsTracker;
import unnamed.AdobeEvarsProvider;
import unnamed.AdobeTrackingImpl;
import unnamed.AnalyticsDataProviderImpl;
import unnamed.AnalyticsEventLog;
import unnamed.AnalyticsManager;
import unnamed.AppDataURLsRepositoryImpl;
import unnamed.AppSectionTracker;
import unnamed.AppMessagingRepositoryImpl;
import unnamed.AppSwitchesRepository;
import unnamed.AtlasDatabaseHelper;
import unnamed.AirportDatabase;
import unnamed.AirportsSource;
import unnamed.AttributesProvider;
import unnamed.BaseCustomView;
import unnamed.BitmapFileStoreImpl;
import unnamed.BlockingLocalStore;
import unnamed.BookingCheckInService;
import unnamed.BookingPreferences;
import unnamed.CachedImageLoader;
import unnamed.CertificateTransparencyConfigurator;
import unnamed.CheckInHelper;
import unnamed.CurrencyApi;
import unnamed.CurrencyRepositoryImpl;
import unnamed.CurrencyUseCaseImpl;
import unnamed.CheckInStateResolver;
import unnamed.ComponentManager;
import unnamed.ConnectivityNetworkMonitor;
import unnamed.ApplicationInitializer;
import unnamed.BlockingDataStorePreferences;
import unnamed.ContextHolder;
import unnamed.DataFilePreferences;
import unnamed.DataStoreFeatureFlags;
import unnamed.DataStoreManager;
import unnamed.DataStoreSettings;
import unnamed.DeviceExclusionMatcher;
import unnamed.EnvironmentManagerImpl;
import unnamed.ErrorLogger;
import unnamed.ExceptionLogger;
import unnamed.FeatureFlagStore;
import unnamed.FeatureFlags;
import unnamed.FeatureStore;
import unnamed.FeatureStoreImpl;
import unnamed.FlightSegmentValidator;
import unnamed.FragmentComponentManager;
import unnamed.GlobalAnalyticsDataProvider;
import unnamed.LaunchActivityInjector;
import unnamed.LaunchFragmentListener;
import unnamed.LoadingStateHolder;
import unnamed.LocalNotificationManager;
import unnamed.LogoutHandler;
import unnamed.Logger2;
import unnamed.MyActivityFieldSetters;
import unnamed.NavigationMenuBuilder;
import unnamed.ObservableConfigurer;
import unnamed.PassengerDetailsRepository;
import unnamed.PassengerScreenController;
import unnamed.MarketingSwitchesRepositoryImpl;
import unnamed.PersistentExceptionHandler;
import unnamed.Preconditions;
import unnamed.PreferencesDataStoreProvider;
import unnamed.ProtectedUrlPathListImpl;
import unnamed.ProtectedUrlPathListRepositoryImpl;
import unnamed.RefreshTimeFormatter;
import unnamed.Resettable;
import unnamed.RemoteConfigRepository;
import unnamed.RemoteFlagsStore;
import unnamed.RemoteSettings;
import unnamed.RemoteSettingsImpl;
import unnamed.SavedStateHandleHolder;
import unnamed.SchedulerTransformer;
import unnamed.SettingsRepository;
import unnamed.SplashActivityComponent;
import unnamed.StartupActions;
import unnamed.StringCallback;
import unnamed.SwitchesRepositoryImpl;
import unnamed.TermsAndConditionsAcceptanceUseCaseImpl;
import unnamed.ToolbarViewModel;
import unnamed.UncaughtExceptionLogger;
import unnamed.UrlHandler;
import unnamed.VersionAlertHandler;
import unnamed.ViewModelCleaner;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application component, written by hand: it creates the app's objects through the module
 * providers, injects the application at start-up and builds each activity's component.
 */
public final class DaggerAppComponent implements GeneratedComponent, ApplicationInitializer,
        ActivityComponentProvider.ComponentBuilderProvider, ErrorLogger.ErrorLoggerComponent,
        NavigationMenuBuilder.ComponentProvider, CheckInStateResolver.ComponentProvider,
        LocalNotificationManager.NotificationComponent, CachedImageLoader.ImageLoaderProvider,
        AtlasDatabaseHelper.Companion.HelperProvider, ServerMessageFactoryImpl.Holder, CheckInHelper.AppComponent {

    private final ContextHolder contextHolder;

    private DaggerAppComponent(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onApplicationStart(BritishAirwaysApplication application) {
        application.dataStoreManagerBlocking = dataStore();
        application.featureFlags = featureFlags();
    }

    // App-level singletons, each built on first use.
    private DataStoreManager dataStore;
    private AppSwitchesRepository appSwitches;
    private AndroidSwitchesRepository androidSwitches;
    private FeatureFlags featureFlags;
    private AppDataURLsRepositoryImpl appDataURLs;
    private MarketingSwitchesRepositoryImpl marketingSwitches;
    private AppMessagingRepositoryImpl appMessaging;
    private DataStoreSettings settings;
    private GlobalAnalyticsDataProvider globalDataProvider;
    private LoadingStateHolder loggedInState;
    private AnalyticsEventLog eventHistory;
    private ExceptionLogger exceptionLogger;
    private ConnectivityNetworkMonitor networkMonitor;
    private FeatureStoreImpl featureStore;
    private BitmapFileStoreImpl bitmapStore;
    private AnalyticsDataProviderImpl evarsProvider;
    private AdobeAnalyticsTracker analytics;
    private AdobeTrackingImpl interactionTracker;
    private SchedulerTransformer taskRunner;
    private CachedImageLoader imageLoader;
    private AtlasDatabaseHelper atlasDatabaseHelper;
    private ObsoleteUrlFactory urlFactory;
    private FeatureFlagStore temporarySwitches;
    private RemoteFlagsStore remoteSwitches;
    private RemoteConfigRepository remoteConfig;
    private FlightSegmentValidator termsAndConditions;
    private UrlHandler protectedUrlPaths;
    private RemoteSettingsImpl remoteSettings;
    private EnvironmentManagerImpl environment;
    private CurrencyUseCaseImpl currencies;

    private Context context() {
        return contextHolder.getContext();
    }

    private synchronized DataStoreManager dataStore() {
        if (dataStore == null) {
            dataStore = new BlockingDataStorePreferences(PreferencesDataStoreProvider.INSTANCE.create(context()));
        }
        return dataStore;
    }

    private synchronized AppSwitchesRepository appSwitches() {
        if (appSwitches == null) {
            appSwitches = new DataStoreFeatureFlags(dataStore());
        }
        return appSwitches;
    }

    private synchronized AndroidSwitchesRepository androidSwitches() {
        if (androidSwitches == null) {
            androidSwitches = new DataFilePreferences(dataStore());
        }
        return androidSwitches;
    }

    private synchronized FeatureFlags featureFlags() {
        if (featureFlags == null) {
            featureFlags = new FeatureFlags(
                    new SwitchesRepositoryImpl(androidSwitches(), appSwitches(), marketingSwitches(),
                            settings(), temporarySwitches()),
                    appSwitches(), androidSwitches(), FirebaseRemoteConfig.getInstance());
        }
        return featureFlags;
    }

    private synchronized AppDataURLsRepositoryImpl appDataURLs() {
        if (appDataURLs == null) {
            appDataURLs = new AppDataURLsRepositoryImpl(dataStore());
        }
        return appDataURLs;
    }

    private synchronized MarketingSwitchesRepositoryImpl marketingSwitches() {
        if (marketingSwitches == null) {
            marketingSwitches = new MarketingSwitchesRepositoryImpl(dataStore());
        }
        return marketingSwitches;
    }

    private synchronized AppMessagingRepositoryImpl appMessaging() {
        if (appMessaging == null) {
            appMessaging = new AppMessagingRepositoryImpl(dataStore());
        }
        return appMessaging;
    }

    private synchronized DataStoreSettings settings() {
        if (settings == null) {
            settings = new DataStoreSettings(dataStore());
        }
        return settings;
    }

    private synchronized GlobalAnalyticsDataProvider globalDataProvider() {
        if (globalDataProvider == null) {
            globalDataProvider = new GlobalAnalyticsDataProvider();
        }
        return globalDataProvider;
    }

    private synchronized LoadingStateHolder loggedInState() {
        if (loggedInState == null) {
            loggedInState = new LoadingStateHolder();
        }
        return loggedInState;
    }

    /** Recent analytics events, kept in memory and written to the data store as one string. */
    private synchronized AnalyticsEventLog eventHistory() {
        if (eventHistory == null) {
            DataStoreManager store = dataStore();
            eventHistory = new AnalyticsEventLog(new StringCallback() {
                @Override
                public void accept(String value) {
                    store.putString("analyticsHistory", value);
                }
            }, 100);
        }
        return eventHistory;
    }

    /** Reports exceptions with the current screen and sections of the event history. */
    private synchronized ExceptionLogger exceptionLogger() {
        if (exceptionLogger == null) {
            AnalyticsEventLog history = eventHistory();
            exceptionLogger = new ExceptionLogger(true, history::getScreenName, history::getSectionName,
                    history::getLastSectionName, (throwable, context) -> kotlin.Unit.INSTANCE);
        }
        return exceptionLogger;
    }

    private synchronized ConnectivityNetworkMonitor networkMonitor() {
        if (networkMonitor == null) {
            networkMonitor = new ConnectivityNetworkMonitor(context());
        }
        return networkMonitor;
    }

    private synchronized FeatureStoreImpl featureStore() {
        if (featureStore == null) {
            featureStore = new FeatureStoreImpl(dataStore(), featureFlags());
        }
        return featureStore;
    }

    private synchronized BitmapFileStoreImpl bitmapStore() {
        if (bitmapStore == null) {
            bitmapStore = new BitmapFileStoreImpl(context());
        }
        return bitmapStore;
    }

    private synchronized AnalyticsDataProviderImpl evarsProvider() {
        if (evarsProvider == null) {
            evarsProvider = new AnalyticsDataProviderImpl();
        }
        return evarsProvider;
    }

    private synchronized AdobeAnalyticsTracker analytics() {
        if (analytics == null) {
            analytics = new AdobeAnalyticsTracker(context(), dataStore(), new BlockingLocalStore(dataStore()),
                    getTaskRunner(), eventHistory(), evarsProvider());
        }
        return analytics;
    }

    /** The switches that the developer settings and the remote config sync write. */
    private synchronized FeatureFlagStore temporarySwitches() {
        if (temporarySwitches == null) {
            temporarySwitches = new FeatureFlagStore(dataStore());
        }
        return temporarySwitches;
    }

    private synchronized RemoteFlagsStore remoteSwitches() {
        if (remoteSwitches == null) {
            remoteSwitches = new RemoteFlagsStore(dataStore());
        }
        return remoteSwitches;
    }

    /** Firebase Remote Config, copied into the switch stores after each fetch. */
    private synchronized RemoteConfigRepository remoteConfig() {
        if (remoteConfig == null) {
            remoteConfig = new RemoteConfigRepository(settings(), temporarySwitches(), remoteSwitches(),
                    marketingSwitches(), androidSwitches(), appDataURLs(), appMessaging(), appSwitches(),
                    new DeviceExclusionMatcher(Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL));
        }
        return remoteConfig;
    }

    /** Terms and conditions acceptance: the accepted records in their database, the countries from the remote config. */
    private synchronized FlightSegmentValidator termsAndConditions() {
        if (termsAndConditions == null) {
            TermsAndConditionsAcceptanceDatabase database = Room.databaseBuilder(context(),
                    TermsAndConditionsAcceptanceDatabase.class, "terms-and-conditions-acceptance-db").build();
            termsAndConditions = new TermsAndConditionsAcceptanceUseCaseImpl(
                    new TermsAndConditionsRepositoryImpl(database.getTermsAndConditionsDao(), remoteConfig()),
                    AirportDatabase.getInstance(), featureFlags());
        }
        return termsAndConditions;
    }

    /** The bot manager's protected URL paths, kept in their database and refreshed from the remote config. */
    private synchronized UrlHandler protectedUrlPaths() {
        if (protectedUrlPaths == null) {
            protectedUrlPaths = new ProtectedUrlPathListImpl(new ProtectedUrlPathListRepositoryImpl(
                    ProtectedPathDatabase.Companion.getInstance(context()).getProtectedPathDao(), remoteConfig()));
        }
        return protectedUrlPaths;
    }

    /** The developer settings' overrides of the remote switches. */
    private synchronized RemoteSettings remoteSettings() {
        if (remoteSettings == null) {
            remoteSettings = new RemoteSettingsImpl(dataStore(), temporarySwitches());
        }
        return remoteSettings;
    }

    /** The service hosts: the live ones, or the server that the app.environment.url setting names. */
    private synchronized EnvironmentManagerImpl environment() {
        if (environment == null) {
            environment = new EnvironmentManagerImpl(context().getResources(), dataStore(), featureFlags());
        }
        return environment;
    }

    /** The currencies' decimal places, fetched from the currency service of the environment. */
    private synchronized Resettable currencies() {
        if (currencies == null) {
            CurrencyApi currencyApi = new Retrofit.Builder()
                    .baseUrl(environment().getEnvironmentName() + "/")
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CurrencyApi.class);
            currencies = new CurrencyUseCaseImpl(new CurrencyRepositoryImpl(currencyApi));
        }
        return currencies;
    }

    private CertificateTransparencyConfigurator certificateTransparency() {
        return new CertificateTransparencyConfigurator(context(), analytics(), globalDataProvider(), featureFlags());
    }

    /**
     * The splash screen's start-up steps. The airports and the check-in service are handed in: nothing
     * builds them yet (see injectActivity(SplashActivity)).
     */
    private StartupActions startupActions(AirportsSource airports, BookingCheckInService checkInService) {
        return new StartupActions(airports, featureFlags(), remoteSettings(), analytics(), contextHolder.getApplication(),
                currencies(), globalDataProvider(), protectedUrlPaths(), termsAndConditions(), certificateTransparency(),
                remoteConfig(), checkInService);
    }

    // App-level entry points.

    @Override
    public AttributesProvider getTimeProvider() {
        return globalDataProvider();
    }

    @Override
    public AnalyticsManager getAnalytics() {
        return analytics();
    }

    @Override
    public AdobeEvarsProvider getEventFactory() {
        return evarsProvider();
    }

    @Override
    public Logger2 getExceptionReporter() {
        return exceptionLogger();
    }

    @Override
    public BookingPreferences getComponent() {
        return featureFlags();
    }

    @Override
    public FeatureStore getSessionManager() {
        return featureStore();
    }

    @Override
    public BookingPreferences getAppConfig() {
        return featureFlags();
    }

    @Override
    public synchronized CachedImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new CachedImageLoader(context(), featureStore(), networkMonitor(), exceptionLogger());
        }
        return imageLoader;
    }

    @Override
    public synchronized AtlasDatabaseHelper getHelper() {
        if (atlasDatabaseHelper == null) {
            atlasDatabaseHelper = new AtlasDatabaseHelper(context(), exceptionLogger());
        }
        return atlasDatabaseHelper;
    }

    /** The legacy server calls' connections, on a plain client. */
    @Override
    public synchronized ObsoleteUrlFactory urlFactory() {
        if (urlFactory == null) {
            urlFactory = ConnectModule.INSTANCE.createObsoleteUrlFactory(new OkHttpClient.Builder());
        }
        return urlFactory;
    }

    @Override
    public PassengerScreenController getPushNotifications() {
        return loggedInState();
    }

    /** Not built yet: PassengerRepository does not compile. */
    @Override
    public PassengerDetailsRepository getSessionStore() {
        return null;
    }

    @Override
    public synchronized AppSectionTracker getAnalyticsTracker() {
        if (interactionTracker == null) {
            interactionTracker = new AdobeTrackingImpl(analytics(), globalDataProvider());
        }
        return interactionTracker;
    }

    @Override
    public synchronized ObservableConfigurer getTaskRunner() {
        if (taskRunner == null) {
            taskRunner = new SchedulerTransformer();
        }
        return taskRunner;
    }

    /** No SettingsRepository implementation exists yet. */
    @Override
    public SettingsRepository getPushRegistration() {
        return null;
    }

    /** NexusBookingRepositoryImpl's handler (ServiceModule2.createAction) joins once it compiles. */
    @Override
    public Set<LogoutHandler> getLogoutHandlers() {
        return Collections.emptySet();
    }

    @Override
    public ActivityComponentBuilder getComponentBuilder() {
        return new ActivityComponentBuilderImpl();
    }

    public static final class Builder {
        private ContextHolder contextHolder;

        private Builder() {
        }

        public Builder contextHolder(ContextHolder contextHolder) {
            this.contextHolder = Preconditions.requireNonNull(contextHolder);
            return this;
        }

        public DaggerAppComponent build() {
            Preconditions.checkState(contextHolder != null, "%s must be set", ContextHolder.class.getCanonicalName());
            return new DaggerAppComponent(contextHolder);
        }
    }

    private final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
        private SavedStateHandleHolder savedStateHandleHolder;

        @Override
        public ActivityComponentBuilder withSavedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = Preconditions.requireNonNull(savedStateHandleHolder);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkState(savedStateHandleHolder != null, "%s must be set", SavedStateHandleHolder.class.getCanonicalName());
            return new ActivityComponentImpl(savedStateHandleHolder);
        }
    }

    /** One activity's component: injects the start path's activities and builds their fragments' components. */
    private final class ActivityComponentImpl implements ActivityComponent, ActivityComponentProvider.CleanerProvider,
            GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentBuilderProvider,
            ComponentManager.ViewBuilderProvider, SplashActivityComponent, LaunchActivityInjector {
        private final SavedStateHandleHolder savedStateHandleHolder;
        private final ViewModelCleaner cleaner = ActivityComponentProvider.CleanerModule.provideCleaner();

        ActivityComponentImpl(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        @Override
        public ViewModelCleaner getCleaner() {
            return cleaner;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }

        @Override
        public Object createFragmentComponent(Fragment fragment) {
            return new FragmentComponentImpl();
        }

        @Override
        public Object createViewComponent(View view) {
            return new ViewComponentImpl();
        }

        @Override
        public void injectActivity(SplashActivity activity) {
            // appInitializer stays unset until StartupActions' last two bindings can be built: its airports
            // (RouteAirportsRepositoryImpl over RoutesRepository) and its check-in service
            // (AllPaxHelperFacadeImpl over GetSinglePNRBookingImpl and NextBookingRepositoryImpl). Then:
            // SplashActivityInjector.inject(activity, new AppInitializer(startupActions(airports, checkInService)));
        }

        @Override
        public void inject(LaunchActivity activity) {
            injectMyActivity(activity);
        }

        /**
         * The fields that every MyActivity reads. configData (RemoteConfigSource) stays unset until
         * RemoteConfigRepository can be built, sessionHelper (ScreenTracker) until its tracker is in the build.
         */
        private void injectMyActivity(MyActivity activity) {
            MyActivityFieldSetters.setFirstDialog(activity, globalDataProvider());
            MyActivityFieldSetters.setSecondDialog(activity, evarsProvider());
            MyActivityFieldSetters.setThirdDialog(activity, analytics());
            MyActivityFieldSetters.setFifthDialog(activity, appDataURLs());
            MyActivityFieldSetters.setSixthDialog(activity, settings());
            MyActivityFieldSetters.setSeventhDialog(activity, appMessaging());
            MyActivityFieldSetters.setEighthDialog(activity, new UncaughtExceptionLogger(context(), eventHistory()));
            MyActivityFieldSetters.setNinthDialog(activity, featureFlags());
            MyActivityFieldSetters.setTenthDialog(activity, bitmapStore());
            MyActivityFieldSetters.setEleventhDialog(activity, new PersistentExceptionHandler(eventHistory()));
            MyActivityFieldSetters.setTwelfthDialog(activity, marketingSwitches());
            MyActivityFieldSetters.setThirteenthDialog(activity, OAuthServiceImpl.getInstance());
            MyActivityFieldSetters.setFourteenthDialog(activity, new VersionAlertHandler(exceptionLogger()));
            activity.setScreenCapture(bitmapStore());
            activity.setExceptionLogger(exceptionLogger());
        }
    }

    /** One fragment's component. */
    private final class FragmentComponentImpl implements GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
            LaunchFragmentListener {

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }

        @Override
        public void onLaunchFragmentReady(LaunchFragment launchFragment) {
            launchFragment.setNextFlightRepository(getImageLoader());
            launchFragment.setConnectivityRepository(networkMonitor());
            launchFragment.setLogger(exceptionLogger());
        }
    }

    /** One view's component. */
    private final class ViewComponentImpl implements GeneratedComponent, BaseCustomView.RecentSearchesHomeViewInjector {

        @Override
        public void injectRecentSearchesHomeView(RecentSearchesHomeView recentSearchesHomeView) {
            recentSearchesHomeView.setImageManager(getImageLoader());
        }
    }

    /** The names of the view models that ViewModelComponentImpl builds. */
    private static final Set<String> VIEW_MODEL_KEYS = Collections.singleton(ToolbarViewModel.class.getName());

    private DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(VIEW_MODEL_KEYS, new ViewModelComponentBuilderImpl());
    }

    private final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.requireNonNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponentImpl();
        }
    }

    /** Builds the Hilt view models, keyed by class name. */
    private final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            map.put(ToolbarViewModel.class.getName(), () -> new ToolbarViewModel(
                    new RefreshTimeFormatter(context(), LocalDateTime::now), loggedInState()));
            return map;
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
