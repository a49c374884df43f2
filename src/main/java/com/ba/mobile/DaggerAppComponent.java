package com.ba.mobile;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.ActivityComponent;
import unnamed.ActivityComponentBuilder;
import unnamed.ActivityComponentProvider;
import unnamed.AndroidSwitchesRepository;
import unnamed.AppSwitchesRepository;
import unnamed.ApplicationInitializer;
import unnamed.BlockingDataStorePreferences;
import unnamed.ContextHolder;
import unnamed.DataFilePreferences;
import unnamed.DataStoreFeatureFlags;
import unnamed.DataStoreManager;
import unnamed.DataStoreSettings;
import unnamed.FeatureFlagStore;
import unnamed.FeatureFlags;
import unnamed.MarketingSwitchesRepositoryImpl;
import unnamed.Preconditions;
import unnamed.PreferencesDataStoreProvider;
import unnamed.SavedStateHandleHolder;
import unnamed.SwitchesRepositoryImpl;
import unnamed.ViewModelCleaner;

/**
 * The application component, written by hand: it creates the app's objects through the module
 * providers, injects the application at start-up and builds each activity's component.
 */
public final class DaggerAppComponent implements GeneratedComponent, ApplicationInitializer,
        ActivityComponentProvider.ComponentBuilderProvider {

    private final ContextHolder contextHolder;

    private DaggerAppComponent(ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void onApplicationStart(BritishAirwaysApplication application) {
        DataStoreManager store = new BlockingDataStorePreferences(PreferencesDataStoreProvider.INSTANCE.create(application));
        AppSwitchesRepository appSwitches = new DataStoreFeatureFlags(store);
        AndroidSwitchesRepository androidSwitches = new DataFilePreferences(store);
        application.featureFlags = new FeatureFlags(
                new SwitchesRepositoryImpl(androidSwitches, appSwitches, new MarketingSwitchesRepositoryImpl(store),
                        new DataStoreSettings(store), new FeatureFlagStore(store)),
                appSwitches, androidSwitches, FirebaseRemoteConfig.getInstance());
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

    /** One activity's component. */
    private final class ActivityComponentImpl implements ActivityComponent, ActivityComponentProvider.CleanerProvider {
        private final SavedStateHandleHolder savedStateHandleHolder;
        private final ViewModelCleaner cleaner = ActivityComponentProvider.CleanerModule.provideCleaner();

        ActivityComponentImpl(SavedStateHandleHolder savedStateHandleHolder) {
            this.savedStateHandleHolder = savedStateHandleHolder;
        }

        @Override
        public ViewModelCleaner getCleaner() {
            return cleaner;
        }
    }
}
