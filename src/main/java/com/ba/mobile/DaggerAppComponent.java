package com.ba.mobile;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import android.os.Build;

import androidx.room.Room;
import com.auth0.android.Auth0;
import com.auth0.android.authentication.storage.SecureCredentialsManager;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.about.AboutActivity;
import com.ba.mobile.activity.about.fragment.AboutFragment;
import com.ba.mobile.activity.account.BarcodeCardActivity;
import com.ba.mobile.activity.account.MyAccountActivity;
import com.ba.mobile.activity.account.MyAccountInfoActivity;
import com.ba.mobile.activity.account.SingleBookingPassengerSelectActivity;
import com.ba.mobile.activity.account.fragment.BarcodeCardFragment;
import com.ba.mobile.activity.account.fragment.GroupBookingPaxSelectFragment;
import com.ba.mobile.activity.account.fragment.MyAccountInfoFragment;
import com.ba.mobile.activity.account.fragment.NormalBookingPaxSelectFragment;
import com.ba.mobile.activity.account.loyaltyStatement.LoyaltyStatementFragment;
import com.ba.mobile.activity.airport.fragment.AirportPickerFragment;
import com.ba.mobile.activity.barcode.presentation.BarcodeCardViewModel;
import com.ba.mobile.activity.book.CalendarActivity;
import com.ba.mobile.activity.book.PlanTripActivity;
import com.ba.mobile.activity.book.dialog.ApplyVoucherDialog;
import com.ba.mobile.activity.book.dialog.BaggageAllowanceDialog;
import com.ba.mobile.activity.book.dialog.aboutflight.AboutFlightDialog;
import com.ba.mobile.activity.book.dialog.PassengerSelectionDialog;
import com.ba.mobile.activity.book.fragment.CalendarFragment;
import com.ba.mobile.activity.book.fragment.PlanTripFragment;
import com.ba.mobile.activity.book.fragment.BaseBookingFragment;
import com.ba.mobile.activity.book.fragment.RecentSearchesActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPriceFilterActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPricePerMonthAndDayActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPricePerYearActivity;
import com.ba.mobile.activity.book.lowestprice.LowestPriceSelectPaxActivity;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceFilterFragment;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPricePerMonthAndDayFragment;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPricePerYearFragment;
import com.ba.mobile.activity.book.lowestprice.fragment.LowestPriceSelectPaxFragment;
import com.ba.mobile.activity.book.lowestprice.fragment.RewardFlightsAvailabilityBase;
import com.ba.mobile.activity.launch.LaunchActivity;
import com.ba.mobile.activity.launch.NextFlightBackgroundImageView;
import com.ba.mobile.activity.launch.fragment.LaunchFragment;
import com.ba.mobile.connect.ConnectModule;
import com.ba.mobile.connect.ObsoleteUrlFactory;
import com.ba.mobile.connect.ServerMessageFactoryImpl;
import com.ba.mobile.common.remoteconfig.protectedurlpaths.database.ProtectedPathDatabase;
import com.ba.mobile.common.remoteconfig.termsandconditions.database.TermsAndConditionsAcceptanceDatabase;
import com.ba.mobile.common.remoteconfig.termsandconditions.repository.TermsAndConditionsRepositoryImpl;
import com.ba.mobile.connect.oauth.OAuthCaptchaManager;
import com.ba.mobile.connect.oauth.OAuthHelper;
import com.ba.mobile.connect.oauth.OAuthServiceImpl;
import com.ba.mobile.flightbookings.upcomingflights.data.database.RetrieveBookingsDatabase;
import com.ba.mobile.recentsearches.ui.RecentSearchesHomeView;
import com.ba.mobile.activity.book.lowestprice.ui.LowestPriceTopDestinationsView;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilitySummaryBarFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPriceQuoteFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilityFlightDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSModalFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSFullFlightDetailsFragment;
import com.ba.mobile.activity.book.nfs.NFSPaymentActivityLegacy;
import com.ba.mobile.activity.book.fragment.PassengerSelectionFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSAddOrEditCardFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilityLoadingFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBookingConfirmationFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentDetailsFragmentLegacy;
import com.ba.mobile.activity.book.nfs.fragment.NFSPaymentDetailsFragment;
import com.ba.mobile.core.room.AppDatabase;
import com.ba.mobile.digitalbagtag.manage.ui.activities.ManageDigitalBagTagActivity;
import com.ba.mobile.digitalbagtag.produce.ui.activities.ProduceDBTActivity;
import com.ba.mobile.digitalbagtag.receipts.ui.activities.ReceiptDBTActivity;
import com.ba.mobile.digitalbagtag.update.ui.activities.UpdateDBTActivity;
import com.ba.mobile.activity.book.rewards.BookRewardFlightsActivity;
import com.ba.mobile.activity.book.rewards.LocationPickerActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightSummaryActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsAvailabilityActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsLandingActivity;
import com.ba.mobile.activity.book.rewards.RewardFlightsLocationSelectorActivity;
import com.ba.mobile.activity.book.rewards.fragment.LocationPickerFragment;
import com.ba.mobile.activity.book.rewards.fragment.RewardFlightSummaryFragment;
import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsAvailabilityFragment;
import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsLandingFragment;
import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsLocationSelectorFragment;
import com.ba.mobile.activity.book.rewards.fragment.RewardFlightsPlanFragment;
import com.ba.mobile.activity.bookings.BoardingPassActivity;
import com.ba.mobile.activity.bookings.FlightHubActivity;
import com.ba.mobile.activity.bookings.ManageBoardingPassActivity;
import com.ba.mobile.activity.bookings.MyBookingsActivity;
import com.ba.mobile.activity.bookings.QuickCheckinActivity;
import com.ba.mobile.activity.bookings.fragment.BoardingPassFragment;
import com.ba.mobile.activity.bookings.fragment.FlightHubFragment;
import com.ba.mobile.activity.bookings.fragment.MyPastBookingsFragment;
import com.ba.mobile.activity.bookings.fragment.MyBookingsFragment;
import com.ba.mobile.activity.bookings.fragment.MyUpcomingBookingsFragment;
import com.ba.mobile.activity.bookings.fragment.QuickCheckInViewModel;
import com.ba.mobile.activity.bookings.fragment.QuickCheckinFragment;
import com.ba.mobile.activity.bookings.fragment.manageboardingpass.ManageBoardingPassFragment;
import com.ba.mobile.activity.bookings.fragment.manageboardingpass.NewBoardingPassHelper;
import com.ba.mobile.activity.feedback.FeedbackActivity;
import com.ba.mobile.activity.feedback.fragment.FeedbackFragment;
import com.ba.mobile.activity.fragment.BaseFragment;
import com.ba.mobile.activity.help.WhatsNewActivity;
import com.ba.mobile.activity.launch.CheckInButtonView;
import com.ba.mobile.activity.launch.UpcomingFlightsView;
import com.ba.mobile.activity.login.Auth0LoginActivity;
import com.ba.mobile.activity.login.Auth0LogoutActivity;
import com.ba.mobile.activity.login.LoginSingleBookingActivity;
import com.ba.mobile.activity.login.SingleBookingLoginFragment;
import com.ba.mobile.activity.login.ui.LoginViewModel;
import com.ba.mobile.activity.rtad.RtadFlightActivity;
import com.ba.mobile.activity.rtad.RtadListActivity;
import com.ba.mobile.activity.rtad.RtadSearchActivity;
import com.ba.mobile.activity.rtad.fragment.RtadFlightFragment;
import com.ba.mobile.activity.rtad.fragment.RtadListFragment;
import com.ba.mobile.activity.rtad.fragment.RtadSearchByAirportFragment;
import com.ba.mobile.activity.rtad.fragment.RtadSearchByFlightFragment;
import com.ba.mobile.activity.rtad.fragment.RtadSearchByRouteFragment;
import com.ba.mobile.activity.rtad.fragment.RtadSearchFragment;
import com.ba.mobile.activity.settings.presentation.HomepageFlagSettingsSwitchesViewModel;
import com.ba.mobile.activity.settings.ui.EnvironmentSettingsReceiver;
import com.ba.mobile.activity.settings.ui.LogCatFragment;
import com.ba.mobile.activity.settings.ui.NotificationSettingsActivity;
import com.ba.mobile.activity.settings.ui.SettingsActivity;
import com.ba.mobile.activity.settings.ui.SettingsFragment;
import com.ba.mobile.activity.web.presentation.MobileWebViewModel;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.arrivalinfohome.ui.ArrivalInfoHomeView;
import com.ba.mobile.baggage.data.db.BaggageStatusDatabase;
import com.ba.mobile.baggage.ui.BaggageDetailsFragment;
import com.ba.mobile.baggage.ui.BaggageHelpFragment;
import com.ba.mobile.baggage.ui.BaggageReceiptActivity;
import com.ba.mobile.baggage.ui.BaggageReceiptFragment;
import com.ba.mobile.boardingpasses.ui.AllBoardingPassesActivity;
import com.ba.mobile.boardingpasses.ui.AllBoardingPassesActivity_GeneratedInjector;
import com.ba.mobile.boardingpasses.ui.BoardingPassPdfDialogFragment;
import com.ba.mobile.boardingpasses.ui.BoardingPassPdfDialogFragment_GeneratedInjector;
import com.ba.mobile.boardingpasses.ui.BoardingPassQrDialogFragment;
import com.ba.mobile.boardingpasses.ui.BoardingPassQrDialogFragment_GeneratedInjector;
import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter;
import com.ba.mobile.connect.messagefactory.IssueBoardingPassNonECMessageFactory;
import com.ba.mobile.connect.messagefactory.PaidSeatAvailabilityMessageFactoryFacadeImpl;
import com.ba.mobile.connect.messagefactory.RssSaveUpdateMessageFactory;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.oauth.OAuthAppModule;
import com.ba.mobile.database.SellingDatabase;
import com.ba.mobile.disruptionbanner.ui.DisruptionBannerView;
import com.ba.mobile.flightbookings.boardingpass.data.database.BoardingPassDatabase;
import com.ba.mobile.flightbookings.calendarEmail.presentation.CalendarEmailViewModel;
import com.ba.mobile.flightbookings.mybookings.presentation.MyPastBookingsViewModel;
import com.ba.mobile.flightbookings.nexus.data.NexusBookingRepositoryImpl;
import com.ba.mobile.forceupdate.ui.ForceUpdateActivity;
import com.ba.mobile.forceupdate.ui.ForceUpdateFragment;
import com.ba.mobile.login.singlepnr.data.LoginSinglePNRImpl;
import com.ba.mobile.pushnotifications.services.NotificationService;
import com.ba.mobile.receivers.LocalNotificationBroadcastReceiver;
import com.ba.mobile.receivers.LogoutReceiver;
import com.ba.mobile.recentsearches.ui.RecentSearchesListActivity;
import com.ba.mobile.recentsearches.ui.RecentSearchesListFragment;
import com.ba.mobile.righttofly.ui.CovidWalletFragment;
import com.ba.mobile.righttofly.ui.RightToFlyActivity;
import com.ba.mobile.rooteddevice.ui.RootedDeviceActivity;
import com.ba.mobile.rooteddevice.ui.RootedDeviceFragment;
import com.ba.mobile.saleshub.components.SalesHubPlanTrip;
import com.ba.mobile.saleshub.components.TileItemView;
import com.ba.mobile.saleshub.hub.SalesHubActivity;
import com.ba.mobile.selling.availability.ui.AvailabilityActivity;
import com.ba.mobile.selling.availability.ui.AvailabilityFragment;
import com.ba.mobile.selling.availability.ui.view.AvailabilityCalendarView;
import com.ba.mobile.selling.payments.ui.PaymentActivity;
import com.ba.mobile.selling.recentsearches.data.database.RecentSearchesDatabase;
import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerInPageNavigationView;
import com.ba.mobile.splash.SplashActivity;
import com.ba.mobile.timeline.ui.TimelineActivity;
import com.ba.mobile.ui.dlcomponents.DlAlertFullScreenDialog;
import com.ba.mobile.ui.dlcomponents.DlAlertFullScreenDialog_GeneratedInjector;
import com.ba.mobile.ui.dlcomponents.DlToolbar;
import com.ba.mobile.ui.module.home.timeline.TimelineButtonHomeViewModel;
import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerViewModel;
import com.ba.mobile.ui.module.mmf.BookingInformationMmf;
import com.ba.mobile.ui.view.CarrierLogoView;
import com.ba.mobile.ui.view.DrawerMenu;
import com.ba.mobile.ui.view.disruptionalert.DisruptionAlertIcon;
import com.ba.mobile.ui.view.disruptionalert.Hilt_DisruptionAlertIcon;
import com.ba.mobile.weather.ui.WeatherForecastActivity;
import com.ba.mobile.weather.ui.WeatherForecastFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.Preconditions;
import unnamed.AboutFragmentInjector;
import unnamed.AboutInjector;
import unnamed.AccountDataHelperImpl;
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
import unnamed.BaseImageView;
import unnamed.BitmapFileStoreImpl;
import unnamed.BlockingLocalStore;
import unnamed.BookingCheckInService;
import unnamed.BookingManager;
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
import unnamed.DeviceExclusionModule;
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
import unnamed.OAuthConfigurationCompletable;
import unnamed.ObservableConfigurer;
import unnamed.PassengerDetailsRepository;
import unnamed.PassengerScreenController;
import unnamed.MarketingSwitchesRepositoryImpl;
import unnamed.PersistentExceptionHandler;
import unnamed.PreferencesDataStoreProvider;
import unnamed.ProtectedUrlPathListImpl;
import unnamed.ProtectedUrlPathListRepositoryImpl;
import unnamed.RefreshTimeFormatter;
import unnamed.Resettable;
import unnamed.RemoteConfigRepository;
import unnamed.LoggedInStateRepository;
import unnamed.BitmapFileStore;
import unnamed.RemoteFlagsStore;
import unnamed.RemoteSettings;
import unnamed.RemoteSettingsImpl;
import unnamed.RouteAirportsRepositoryImpl;
import unnamed.RouteMapper;
import unnamed.RoutesApi;
import unnamed.RoutesDatabase;
import unnamed.RoutesNetworkHelper;
import unnamed.RoutesObservableRepository;
import unnamed.PlatformModule;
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
import unnamed.AppDetailsFirebaseRepositoryImpl;
import unnamed.AppDependenciesModule;
import unnamed.AnalyticsModule;
import unnamed.AnalyticsModule2;
import unnamed.AppModule;
import unnamed.ApplicationModule;
import unnamed.AppComponentBase;
import unnamed.AppStartupModule;
import unnamed.AppVersionProviderImpl;
import unnamed.CountdownStateFacadeImpl;
import unnamed.DisruptionBannerMapperImpl;
import unnamed.DisruptionBannerViewModel;
import unnamed.GetSinglePnrBooking;
import unnamed.InPageNavigationViewModel;
import unnamed.LowestPriceTopDestinationsListener;
import unnamed.NextFlightBackgroundViewModel;
import unnamed.RefreshSinglePNRBookingImpl;
import unnamed.RemoteConfigViewModel;
import unnamed.WarningBannerComponent;
import unnamed.AdobeSectionTracker;
import unnamed.BookingCacheResetterImpl;
import unnamed.OrderPreferencesRetriever;

import java.io.File;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.crypto.SecretKey;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AccountManager;
import unnamed.ActionListenerImpl;
import unnamed.ActivityComponent2;
import unnamed.ActivityComponent3;
import unnamed.AddOrEditPassengerViewModel;
import unnamed.AdobeAnalyticsTracker2;
import unnamed.AdobeFormErrorTracker;
import unnamed.AirportDatabaseNames;
import unnamed.AirportPickerFragmentInjector;
import unnamed.AirportRepositoryImpl;
import unnamed.AirportRestrictionResolver;
import unnamed.AirportSearchViewModel;
import unnamed.AirportsRepository;
import unnamed.AllBoardingPassesViewModel;
import unnamed.AllPaxHelperFacadeImpl;
import unnamed.AndroidFlightStringFormatter;
import unnamed.AndroidTimelineTranslations;
import unnamed.ApiClientFactory;
import unnamed.AppInitializer;
import unnamed.StartupTask;
import unnamed.AppLogger;
import unnamed.ApplyVoucherDialog_GeneratedInjector;
import unnamed.AboutFlightDialog_GeneratedInjector;
import unnamed.BaggageAllowanceDialog_GeneratedInjector;
import unnamed.PassengerSelectionDialog_GeneratedInjector;
import unnamed.NFSConfirmVoucherBookingFragment_GeneratedInjector;
import com.ba.mobile.activity.book.nfs.fragment.NFSConfirmVoucherBookingFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSContactDetailsFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPassengerListFragment;
import unnamed.PassengerListFragmentBase;
import unnamed.PassengerPagesInjector;
import unnamed.PassengerSelectionViewModelFactory;
import unnamed.ArrivalInfoHomeComponent;
import unnamed.ArrivalInfoHomeViewModel;
import unnamed.ArrivalTextProvider;
import unnamed.AsyncFetcher;
import unnamed.AsyncStringProviderImpl;
import unnamed.Auth0Helper;
import unnamed.Auth0LoginInjector;
import unnamed.Auth0LogoutActivityInjector;
import unnamed.Auth0ManagerImpl;
import unnamed.Auth0Module;
import unnamed.Auth0TokenServiceImpl;
import unnamed.AuthService;
import unnamed.AuthenticateAndGetBookingsImpl;
import unnamed.AuthenticateAndSaveBookingsImpl;
import unnamed.AvailabilityActivity_GeneratedInjector;
import unnamed.AvailabilityAnalytics;
import unnamed.AvailabilityCalendarViewInjector;
import unnamed.AvailabilityFragment_GeneratedInjector;
import unnamed.AvailabilityMessageProvider;
import unnamed.AvailabilityNetworkServiceImpl;
import unnamed.AvailabilitySearchStore;
import unnamed.AvailabilitySegmentUpdater;
import unnamed.AvailabilityViewModel;
import unnamed.BaggageApi;
import unnamed.BaggageDetailsFragment_GeneratedInjector;
import unnamed.BaggageHelpComponent;
import unnamed.BaggageMemoryStore;
import unnamed.BaggageStatusRepository;
import unnamed.BaggageInfoSource;
import unnamed.BaggageNetworkService;
import unnamed.BaggageReceiptActivityInjector;
import unnamed.BaggageReceiptFragmentInjector;
import unnamed.BaggageReceiptFragment_GeneratedInjector;
import unnamed.BaggageReceiptViewModel;
import unnamed.BaggageRepositoryImpl;
import unnamed.BaggageUpdatesViewModel;
import unnamed.BagsLabelProvider;
import unnamed.BarcodeCardFragmentInjector;
import unnamed.BarcodeCardInjector;
import unnamed.BaseCarrierLogoView;
import unnamed.BaseDrawerMenu;
import unnamed.BoardingPassActivityInjector;
import unnamed.BoardingPassApi;
import unnamed.BoardingPassDatabaseServiceImpl;
import unnamed.BoardingPassFragmentInjector;
import unnamed.BaseNavigationActivity;
import unnamed.BaseTrackedFragment;
import unnamed.BoardingPassIssuer;
import unnamed.BoardingPassModule;
import unnamed.BoardingPassPdfViewModel;
import unnamed.BoardingPassQrViewModel;
import unnamed.BoardingPassRepository2;
import unnamed.BoardingPassRepositoryImpl;
import unnamed.BookingCheckHandler;
import unnamed.BookingFlowController;
import unnamed.BookingInformationViewModel;
import unnamed.BookingPassengerData;
import unnamed.BookingPassengerResolver;
import unnamed.BookingPreferencesHelper;
import unnamed.BookingRepository;
import unnamed.BookingRepository2;
import unnamed.BookingSearchStore;
import unnamed.BookingSummaryUpdater;
import unnamed.BookingUiCallback;
import unnamed.BookingsDataSource;
import unnamed.BookingsViewModel;
import unnamed.BroadcastHandlerImpl;
import unnamed.CabinSelectionViewModel;
import unnamed.CalendarActivity_GeneratedInjector;
import unnamed.CalendarFragmentCallback;
import unnamed.CalendarListener;
import unnamed.CalendarListenerImpl;
import unnamed.CalendarModule;
import unnamed.CallToActionView;
import unnamed.CallToActionView2;
import unnamed.CallToActionViewInjector;
import unnamed.CampaignPageService;
import unnamed.ChangeSearchDate;
import unnamed.ChangeSeatLauncher;
import unnamed.CharacterMapProvider;
import unnamed.CheckFirstBookingOrOthersForDisruptionImpl;
import unnamed.CheckInApplicabilityApi;
import unnamed.CheckInApplicabilityNetworkServiceImpl;
import unnamed.CheckInApplicabilityRepository;
import unnamed.CheckInApplicabilityRepositoryImpl;
import unnamed.CheckInButtonViewInjector;
import unnamed.CheckInButtonViewModel;
import unnamed.CheckInCountDownViewModel;
import unnamed.CheckInNameResolver;
import unnamed.CheckInStatusUseCaseImpl;
import unnamed.CheckInTextProvider;
import unnamed.CheckinApplicabilityCache;
import unnamed.CloseLabelProvider;
import unnamed.ConnectivityRequestWrapperImpl;
import unnamed.CovidWalletComponent;
import unnamed.CredentialsManager;
import unnamed.CurrencyFormatter;
import unnamed.CustomerBookingsRepository;
import unnamed.CustomerDetailsService;
import unnamed.CustomerDetailsTextProvider;
import unnamed.CustomerDetailsViewModel;
import unnamed.CustomerSummaryNetworkServiceImpl;
import unnamed.CustomerSummaryRepository;
import unnamed.CustomerSummaryRepositoryImpl;
import unnamed.CustomerSummaryTranslationService;
import unnamed.CustomerSummaryViewModel;
import unnamed.DataStorePreferences;
import unnamed.DateTimeFormatter;
import unnamed.DefaultCountdownCalculator;
import unnamed.DefaultStateProvider;
import unnamed.DeviceIdProvider;
import unnamed.DependencyModule;
import unnamed.DependencyModule2;
import unnamed.DeviceIdProvider2;
import unnamed.DisruptionAlertCounter;
import unnamed.DisruptionBannerInjector;
import unnamed.DisruptionMessageProvider;
import unnamed.DlToolbarInjector;
import unnamed.DocumentCharacterMapperImpl;
import unnamed.EnvironmentSettingsReceiverComponent;
import unnamed.ErrorMapper;
import unnamed.EventHandler;
import unnamed.FareQuoteState;
import unnamed.FareQuoteV2Api;
import unnamed.FareQuoteV2RepositoryImpl;
import unnamed.FareQuoteV2ServiceImpl;
import unnamed.ProviderFactory4;
import unnamed.FeatureFlagChecker;
import unnamed.FeedbackActivityInjector;
import unnamed.FeedbackFragmentCallback;
import unnamed.FindFirstNameInBookingImpl;
import unnamed.FirebaseWarningBannerSource;
import unnamed.FlightBookingRepository;
import unnamed.FlightByNumberApi;
import unnamed.FlightDetailsHomeViewModel;
import unnamed.FlightDetailsTexts;
import unnamed.FlightDetailsViewModel;
import unnamed.FlightHubActivityInjector;
import unnamed.FlightHubFragment_GeneratedInjector;
import unnamed.FlightInfoProvider;
import unnamed.FlightOrderMapper;
import unnamed.FlightSearchViewModel;
import unnamed.FlightSegmentRepository;
import unnamed.FlightSegmentSourceImpl;
import unnamed.FlightSelectionRepository;
import unnamed.FlightSellingSummary;
import unnamed.ForceUpdateCallback;
import unnamed.ForceUpdateFragmentCallback;
import unnamed.ForceUpdateViewModel;
import unnamed.FragmentComponent;
import unnamed.GateStatusTextProvider;
import unnamed.GateStatusViewModel;
import unnamed.GetBaggageReceiptUseCaseImpl;
import unnamed.HomeDataHelper;
import unnamed.GetCabinSelectionInfo;
import unnamed.GetCustomerDetailsApi;
import unnamed.GetCustomerDetailsServiceImpl;
import unnamed.GetSinglePNRBookingImpl;
import unnamed.GetSinglePNRPassengersImpl;
import unnamed.GroupBookingPaxSelectFragmentInjector;
import unnamed.HeaderInterceptor;
import unnamed.InterceptorModule;
import unnamed.AwsNetworkModule;
import unnamed.NetworkModule;
import unnamed.NetworkModule4;
import unnamed.HiltConstraintLayout;
import unnamed.Itinerary2;
import unnamed.KeyedValueProvider;
import unnamed.KeystoreKeyManager;
import unnamed.LegalRestrictionDataStoreImpl;
import unnamed.LegalRestrictionDialogHelper;
import unnamed.LegalRestrictionRepositoryImpl;
import unnamed.LegalRouteRestrictionFilter;
import unnamed.LegalRouteRestrictionsProvider2;
import unnamed.LegalRouteRestrictionsRepository;
import unnamed.LegalRouteRestrictionsSourceImpl;
import unnamed.LoadCurrentSegmentUseCase;
import unnamed.LoadFareQuoteUseCase;
import unnamed.LocalDateFormatter;
import unnamed.LocalNotificationReceiverComponent;
import unnamed.LocalNotificationReceiverInjector;
import unnamed.LocationPickerActivityInjector;
import unnamed.LocationPickerListener;
import unnamed.LogCatFragmentInjector;
import unnamed.LogCatViewModel;
import unnamed.LoginAnalytics;
import unnamed.LoginBaClubImpl;
import unnamed.LoginSingleBookingActivityInjector;
import unnamed.LogoutReceiverComponent;
import unnamed.LowestPriceBaseFragment;
import unnamed.LowestPriceFilterComponent;
import unnamed.LowestPriceFilterFragment_GeneratedInjector;
import unnamed.LowestPricePerMonthAndDayActivityComponent;
import unnamed.LowestPricePerMonthAndDayFragmentInjector;
import unnamed.LowestPricePerMonthAndDayViewModel;
import unnamed.LowestPricePerYearActivityComponent;
import unnamed.LowestPricePerYearFragmentInjector;
import unnamed.LowestPriceRepository;
import unnamed.LandingPageDataProvider;
import unnamed.LowestPriceSearchPreferences;
import unnamed.LowestPriceSelectPaxHiltFragment;
import unnamed.LowestPriceSelectPaxInjector;
import unnamed.LowestPriceTopDestinationsViewModel;
import unnamed.LoyaltyModule;
import unnamed.LoyaltyService;
import unnamed.LoyaltyStatementFragmentInjector;
import unnamed.LoyaltyStatementComponent;
import unnamed.EcCardFragmentComponent;
import unnamed.ECLoginFragmentInjector;
import unnamed.AnalyticsTracker;
import com.ba.mobile.activity.account.loyaltyStatement.LoyaltyStatementFragmentLegacy;
import com.ba.mobile.activity.account.fragment.MyAccountECCardFragment;
import com.ba.mobile.activity.login.ECLoginFragment;
import unnamed.GetAuthToken;
import unnamed.LoginExecClub;
import unnamed.LoginTranslationService;
import unnamed.StoreLoginCredentials;
import unnamed.LoginRepository;
import unnamed.LoyaltyStatementViewModel;
import unnamed.ManageBoardingPassInjector;
import unnamed.ManageBookingUrlProvider;
import unnamed.ManageMyBookingViewModel;
import unnamed.MessagingUseCaseImpl;
import unnamed.MobilePassengerListFacadeImpl;
import unnamed.MobileWebActivityInjector;
import unnamed.MimeTypeResolver;
import unnamed.MobileWebTranslationTextProvider;
import unnamed.MyAccountBannerRepository;
import unnamed.MyAccountBannerViewModel;
import unnamed.MyAccountInfoCallback;
import unnamed.MyAccountInfoCallback2;
import unnamed.MyAccountInjector;
import unnamed.MyBookingsActivityComponent;
import unnamed.MyBookingsFacadeImpl;
import unnamed.MyBookingsStateHolder;
import unnamed.MyBookingsFragmentInjector;
import unnamed.MyBookingsViewModel;
import unnamed.MyUpcomingFlightsViewModel;
import unnamed.NavigationTracker2;
import unnamed.NewBoardingPassApi;
import unnamed.NextBookingRepository;
import unnamed.NextBookingRepositoryImpl;
import unnamed.NextBookingsRequester;
import unnamed.NextFlightAncillariesTexts;
import unnamed.NextFlightAncillariesViewModel;
import unnamed.NexusBookingRepository;
import unnamed.NexusBookingServiceImpl;
import unnamed.NfsAvailabilityActivityInjector;
import unnamed.NfsModalActivityInjector;
import unnamed.NfsModalListener;
import unnamed.FlightDetailsInjector;
import unnamed.FlightDetailsCallback;
import unnamed.NfsModalFragmentSetters;
import unnamed.NormalBookingPaxSelectFragmentInjector;
import unnamed.NotificationServiceCallback;
import unnamed.NotificationSettings;
import unnamed.NotificationSettingsActivityInjector;
import unnamed.OAuthLoginServiceImpl;
import unnamed.OAuthModule;
import unnamed.OAuthRequester;
import unnamed.OAuthTokenStore;
import unnamed.OAuthTokenStore2;
import unnamed.OAuthWrapper;
import unnamed.OnlineCheckinApplicabilityFacadeImpl;
import unnamed.OnlineCheckinApplicabilityRefreshManager;
import unnamed.OtherFlightsViewModel;
import unnamed.PagingDataProvider;
import unnamed.PaidSeatAvailabilityRepository;
import unnamed.PaidSeatAvailabilityRepositoryImpl;
import unnamed.PaidSeatAvailabilityService;
import unnamed.PassengerRepository;
import unnamed.PastBookingsFragmentListener;
import unnamed.PayerDetailsViewModel;
import unnamed.PaymentActivityCallback;
import unnamed.PaymentTokenizer;
import unnamed.PaymentViewModel;
import unnamed.PlanPassengerCountsStore;
import unnamed.PlanTripActivity_GeneratedInjector;
import unnamed.PlanTripDaoImpl;
import unnamed.PlanTripFragmentComponent;
import unnamed.BaseBookingComponent;
import unnamed.PlanTripViewBase;
import unnamed.PlayStoreLinkProvider;
import unnamed.PriceQuoteState;
import unnamed.ProductInfoApi;
import unnamed.ProductInfoNetworkService;
import unnamed.ProductInfoRepositoryImpl;
import unnamed.PushNotificationAwsApi;
import unnamed.PushNotificationRepository;
import unnamed.PushNotificationServiceAwsImpl;
import unnamed.PushNotificationServiceImpl;
import unnamed.PushNotificationViewModel;
import unnamed.PushNotificationsRepositoryImpl;
import unnamed.PushRegistrar;
import unnamed.PushRegistrationApi;
import unnamed.QuickCheckinComponent;
import unnamed.QuickCheckinFragmentEntryPoint;
import unnamed.RecentSearchApi;
import unnamed.RecentSearchesActivityInjector;
import unnamed.RecentSearchesDataModule;
import unnamed.RoutesAnalyticsInterceptor;
import unnamed.RoutesCallbackHandler;
import unnamed.RecentSearchesDatabaseServiceImpl;
import unnamed.RecentSearchesHomeViewModel;
import unnamed.RecentSearchesListComponent;
import unnamed.RecentSearchesListFragmentComponent;
import unnamed.RecentSearchesListViewModel;
import unnamed.RecentSearchesNetworkService;
import unnamed.RecentSearchesRepository2;
import unnamed.RouteFormatter;
import unnamed.RecentSearchesRepositoryImpl;
import unnamed.RecentSearchesTranslationServiceImpl;
import unnamed.ReferenceDataSource;
import unnamed.RefreshAndCheckBookingsForDisruptionImpl;
import unnamed.ResourceStatusHandler;
import unnamed.ResourceStringProvider;
import unnamed.RestrictionsViewModelFactory;
import unnamed.ResultsSource;
import unnamed.RetrieveBookingsApi;
import unnamed.RetrieveBookingsDatabaseServiceImpl;
import unnamed.RefreshActions;
import unnamed.RetrieveBookingsModule;
import unnamed.RetrieveBookingsRepositoryImpl;
import unnamed.RetrieveCheckInDataUseCaseImpl;
import unnamed.RetrieveOrderApi;
import unnamed.RetrieveOrderNetworkServiceImpl;
import unnamed.RetrieveOrderPreferencesImpl;
import unnamed.RetrieveOrderRepositoryImpl;
import unnamed.RetrieveOrderUseCase;
import unnamed.RetrieveOrderUseCaseImpl;
import unnamed.RetrofitServices;
import unnamed.RewardFlightSummaryInjector;
import unnamed.RewardFlightSummaryVisitor;
import unnamed.RewardFlightsAvailabilityActivityInjector;
import unnamed.RewardFlightsAvailabilityVisitor;
import unnamed.RewardFlightsInjector;
import unnamed.RewardFlightsLandingComponent;
import unnamed.RewardFlightsLandingInjector;
import unnamed.RewardFlightsLocationSelectorInjector;
import unnamed.RewardFlightsPlanFragmentInjector;
import unnamed.RewardFlightsPlanInjector;
import unnamed.RightToFlyComponent;
import unnamed.RightToFlyHomeViewModel;
import unnamed.RightToFlyRepository;
import unnamed.RightToFlyRepositoryImpl;
import unnamed.RightToFlyServiceImpl;
import unnamed.RightToFlyViewModel;
import unnamed.RootedDeviceComponent;
import unnamed.RootedDeviceFragmentComponent;
import unnamed.RootedDeviceViewModel;
import unnamed.RouteRestrictionRulesEngineImpl;
import unnamed.RtadFlightActivityCallback;
import unnamed.RtadFlightFragmentInjector;
import unnamed.RtadFlightNetworkServiceImpl;
import unnamed.RtadFlightRepositoryImpl;
import unnamed.RtadListFragmentInjector;
import unnamed.RtadSearchByAirportFragmentInjector;
import unnamed.RtadSearchByFlightFragmentInjector;
import unnamed.RtadSearchByRouteFragmentInjector;
import unnamed.RtadSearchInjector;
import unnamed.RtadStatusTexts;
import unnamed.SalesHubApi;
import unnamed.SalesHubBannerApi;
import unnamed.SalesHubBannerDatabaseServiceImpl;
import unnamed.SalesHubBannerFilter;
import unnamed.SalesHubBannerViewModel;
import unnamed.SalesHubHeaderView;
import unnamed.SalesHubInjector;
import unnamed.SalesHubLayoutResourcesImpl;
import unnamed.SalesHubModule;
import unnamed.SalesHubTileCarousel;
import unnamed.SalesHubTileCarouselInjector;
import unnamed.SalesHubViewModel;
import unnamed.SeatLabelProvider;
import unnamed.SeatUpgradeApi;
import unnamed.SeatUpgradeNetworkServiceImpl;
import unnamed.SeatUpgradeRepository;
import unnamed.SeatUpgradeRepositoryImpl;
import unnamed.SeatViewModel;
import unnamed.SecureStringEncryptor;
import unnamed.SellingDatabaseModule;
import unnamed.SellingPlanModule;
import unnamed.ServerResponseHandler;
import unnamed.ServiceComponentManager;
import unnamed.ServiceInjector;
import unnamed.ServiceModule2;
import unnamed.RepositoryModule3;
import unnamed.SetUniversalCustomerIdApi;
import unnamed.SettingsActivityInjector;
import unnamed.SettingsFragmentCallback;
import unnamed.SettingsViewModel;
import unnamed.SingleBookingLoginInjector;
import unnamed.SingleBookingPassengerSelectActivityInjector;
import unnamed.SinglePnrBookingsSaver;
import unnamed.SplashActivityInjector;
import unnamed.SsoLoginLauncher;
import unnamed.SsoAnalytics;
import unnamed.SsoTokenStandIn;
import unnamed.CoreServicesModule;
import unnamed.BiometricPromptGate;
import unnamed.BiometricEducationDialog;
import unnamed.BiometricAuthenticator;
import unnamed.SecureHeaderManagerFactory;
import unnamed.StringUtils2;
import unnamed.SummaryBarInjector;
import unnamed.SuspendBlockRunner;
import unnamed.TerminalMoveHook;
import unnamed.TileItemViewBase;
import unnamed.TimelineActivityComponent;
import unnamed.TimelineApi;
import unnamed.TimelineNetworkService;
import unnamed.TimelineRepositoryImpl;
import unnamed.TimelineViewModel;
import unnamed.TokenExchangeApi;
import unnamed.TopDestinationsSource;
import unnamed.TrackAvailabilityAnalytics;
import unnamed.TrackedFlightTranslationService;
import unnamed.TrackedFlightViewModel;
import unnamed.TravelDocumentsApi;
import unnamed.UniversalCustomerIdUpdater;
import unnamed.UpcomingBookingsListener;
import unnamed.UpcomingFlightViewModel;
import unnamed.UpcomingFlightsBinder;
import unnamed.UpcomingFlightsUseCase;
import unnamed.UpdateRecentSearches;
import unnamed.ValueSetter;
import unnamed.ViewComponent;
import unnamed.ViewModelFactory;
import unnamed.VoucherAnalyticsTracker;
import unnamed.VoucherErrorUIHandler;
import unnamed.VoucherRepository;
import unnamed.VoucherRepositoryImpl;
import unnamed.VoucherModule;
import unnamed.VoucherRepositoryImpl2;
import unnamed.VoucherSummary;
import unnamed.VoucherSummaryImpl;
import unnamed.VoucherViewModel;
import unnamed.VoucherViewModelFactory;
import unnamed.WarningBannerDataStoreImpl;
import unnamed.WarningBannerRepository2;
import unnamed.WarningBannerRepositoryImpl;
import unnamed.WeatherApi;
import unnamed.WeatherForecastActivityInjector;
import unnamed.WeatherForecastFragmentInjector;
import unnamed.WeatherListViewModel;
import unnamed.WeatherNetworkServiceImpl;
import unnamed.WeatherRepositoryImpl;
import unnamed.WebRecentSearchesEntryPoint;
import unnamed.WebRecentSearchesUseCase;
import unnamed.WebRecentSearchesUseCaseImpl;
import unnamed.WhatsNewActivityInjector;
import unnamed.WhoIsPayingViewModel;
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

/**
 * The application component, written by hand: it creates the app's objects through the module
 * providers, injects the application at start-up and builds each activity's component.
 */
public final class DaggerAppComponent extends AppComponentBase implements GeneratedComponent, ApplicationInitializer,
        ActivityComponentProvider.ComponentBuilderProvider, ErrorLogger.ErrorLoggerComponent,
        NavigationMenuBuilder.ComponentProvider, CheckInStateResolver.ComponentProvider,
        LocalNotificationManager.NotificationComponent, CachedImageLoader.ImageLoaderProvider,
        AtlasDatabaseHelper.Companion.HelperProvider, ServerMessageFactoryImpl.Holder, CheckInHelper.AppComponent,
        OAuthServiceImpl.Holder, OAuthCaptchaManager.Holder, Auth0Helper.AuthServiceProvider,
        ServerAsyncTaskLoader.Holder, RewardFlightsAvailabilityBase.Holder, LandingPageDataProvider.Services, HomeDataHelper.Services,
        StartupTask.Holder,
        ServiceComponentManager.ServiceBuilderProvider, LocalNotificationReceiverComponent,
        CheckinApplicabilityCache.AppComponentProvider,
        StringUtils2.PriceQuoteProvider,
        FareQuoteState.CurrencyFormatterProvider,
        LogoutReceiverComponent,
        EnvironmentSettingsReceiverComponent {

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
        application.environmentManager = environment();
        application.settingsDataHelper = featureStore();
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
    private RouteAirportsRepositoryImpl airports;
    private Retrofit services;
    private RtadFlightRepositoryImpl rtadFlightRepository;
    private SuspendBlockRunner oAuthWrapper;
    private BookingRepository2 orders;
    private NextBookingRepositoryImpl nextBookingRepository;
    private RetrieveBookingsDatabase bookingsDatabase;
    private AllPaxHelperFacadeImpl checkInService;
    private GetSinglePnrBooking getSinglePnrBooking;

    private Context context() {
        return contextHolder.getContext();
    }

    /** The services' error mapper, from the network module. */
    private ErrorMapper errorMapper() {
        return NetworkModule.Companion.provideDeviceInfo((Application) context().getApplicationContext());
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
            eventHistory = AnalyticsModule.Companion.providePersistentEventHistory(dataStore());
        }
        return eventHistory;
    }

    /** Reports exceptions with the current screen and sections of the event history. */
    private synchronized ExceptionLogger exceptionLogger() {
        if (exceptionLogger == null) {
            exceptionLogger = (ExceptionLogger) AnalyticsModule.Companion.provideExceptionLogger(eventHistory());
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
            featureStore = (FeatureStoreImpl) DependencyModule2.DependencyProviders.createFeatureStore(dataStore(), featureFlags());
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
            evarsProvider = (AnalyticsDataProviderImpl) AnalyticsModule2.INSTANCE.createEvarsProvider();
        }
        return evarsProvider;
    }

    private synchronized AdobeAnalyticsTracker analytics() {
        if (analytics == null) {
            analytics = (AdobeAnalyticsTracker) RepositoryModule3.provideRepository(context(), dataStore(),
                    AnalyticsModule.Companion.provideBlockingStore(dataStore()),
                    getTaskRunner(), eventHistory(), evarsProvider());
            AnalyticsTracker.INSTANCE.setAnalytics(analytics);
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
                    DeviceExclusionModule.INSTANCE.createMatcher());
        }
        return remoteConfig;
    }

    private final AppDependenciesModule appDependencies = new AppDependenciesModule();

    /** Terms and conditions acceptance: the accepted records in their database, the countries from the remote config. */
    private synchronized FlightSegmentValidator termsAndConditions() {
        if (termsAndConditions == null) {
            TermsAndConditionsAcceptanceDatabase database = appDependencies.provideTermsAndConditionsDatabase(context());
            termsAndConditions = appDependencies.provideTermsAndConditionsUseCase(
                    appDependencies.provideTermsAndConditionsRepository(
                            appDependencies.provideTermsAndConditionsAcceptanceDao(database), remoteConfig()),
                    AirportDatabase.getInstance(), featureFlags());
        }
        return termsAndConditions;
    }

    /** The bot manager's protected URL paths, kept in their database and refreshed from the remote config. */
    private synchronized UrlHandler protectedUrlPaths() {
        if (protectedUrlPaths == null) {
            protectedUrlPaths = appDependencies.provideProtectedPathListChecker(
                    appDependencies.provideProtectedUrlPathListRepository(
                            appDependencies.provideProtectedPathDao(context()), remoteConfig()));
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
            environment = new EnvironmentManagerImpl(AppModule.Companion.provideResources(context()), dataStore(), featureFlags());
        }
        return environment;
    }

    /** The currencies' decimal places, fetched from the currency service of the environment. */
    private synchronized Resettable currencies() {
        if (currencies == null) {
            currencies = new CurrencyUseCaseImpl(new CurrencyRepositoryImpl(services().create(CurrencyApi.class)));
        }
        return currencies;
    }

    /**
     * The airports that the app serves: the routes service of the environment, kept in the routes database
     * (HTTP responses cached), over the bundled airports database.
     */
    private synchronized AirportsSource airports() {
        if (airports == null) {
            airports = new RouteAirportsRepositoryImpl(routesRepository(), AirportDatabase.getInstance());
        }
        return airports;
    }

    /** Flight status by flight number (one instance: the next booking and the tracked flight share its cache). */
    private synchronized RtadFlightRepositoryImpl rtadFlightRepository() {
        if (rtadFlightRepository == null) {
            rtadFlightRepository = new RtadFlightRepositoryImpl(new RtadFlightNetworkServiceImpl(
                    RefreshActions.Companion.createApi(services()), connectivityRequestWrapper(),
                    exceptionLogger()), oAuthWrapper(), LocalDate::now);
        }
        return rtadFlightRepository;
    }

    /**
     * The environment's services on one client (gson bodies): the CAP interceptors (host selection, JSON headers,
     * bot manager) that NetworkModule4 adds, then the bearer token and the AWS services' API keys (AwsNetworkModule).
     */
    private synchronized Retrofit services() {
        if (services == null) {
            OkHttpClient.Builder builder = NetworkModule4.INSTANCE.addCapInterceptors(okHttpBuilder(),
                    NetworkModule4.INSTANCE.createCapHostSelectionInterceptor(context().getResources(), environment()),
                    NetworkModule4.INSTANCE.createCapHeaderInterceptor((Application) context().getApplicationContext()),
                    botManagerInterceptor());
            builder.addInterceptor(AwsNetworkModule.INSTANCE.createAwsHeaderInterceptor(oAuthTokenStore(), appDataURLs()));
            services = NetworkModule4.INSTANCE.createGsonRetrofit(environment(), builder, NetworkModule.Companion.provideGsonConverterFactoryBuilder());
        }
        return services;
    }

    /** A new client builder as NetworkModule provides it: the resources' timeouts and the trace interceptor. */
    private OkHttpClient.Builder okHttpBuilder() {
        return NetworkModule.Companion.provideOkHttpBuilder((Application) context().getApplicationContext(), Optional.empty());
    }

    /** The bot manager's headers on a client's requests (InterceptorModule). */
    private Interceptor botManagerInterceptor() {
        return InterceptorModule.INSTANCE.provideInterceptor(secureHeaderManager());
    }

    /** Makes sure that the app's OAuth token has been fetched before a service call. */
    private synchronized SuspendBlockRunner oAuthWrapper() {
        if (oAuthWrapper == null) {
            oAuthWrapper = new OAuthWrapper(OAuthServiceImpl.getInstance(),
                    new OAuthConfigurationCompletable(getTaskRunner(), OAuthServiceImpl.getInstance(), context()));
        }
        return oAuthWrapper;
    }

    /** The single-booking orders (one instance: it caches them). */
    private synchronized BookingRepository2 orders() {
        if (orders == null) {
            orders = new RetrieveOrderRepositoryImpl(new RetrieveOrderNetworkServiceImpl(services().create(RetrieveOrderApi.class),
                    connectivityRequestWrapper(), exceptionLogger()), oAuthWrapper());
        }
        return orders;
    }

    /** The customer's next booking, for the check-in service and the launch screen. */
    private synchronized NextBookingRepositoryImpl nextBookingRepository() {
        if (nextBookingRepository == null) {
            // The bookings database is encrypted with the keystore's key.
            bookingsDatabase = RetrieveBookingsModule.Companion.provideDatabase(context());
            nextBookingRepository = new NextBookingRepositoryImpl(
                    BookingManager.getInstance(),
                    () -> new MobilePassengerListFacadeImpl(
                            new GetSinglePNRPassengersImpl(orders(), new FindFirstNameInBookingImpl(
                                    new DocumentCharacterMapperImpl(new CharacterMapProvider(AppLogger.INSTANCE,
                                            () -> getHelper().getReadableDatabase())))),
                            nextBookingRepository(),
                            checkInNameResolver()),
                    rtadFlightRepository(),
                    featureFlags(),
                    OffsetDateTime::now,
                    new RetrieveBookingsRepositoryImpl(
                            new CustomerBookingsRepository(RetrieveBookingsModule.Companion.provideRetrieveBookingsApi(services()),
                                    connectivityRequestWrapper(), oAuthWrapper(), exceptionLogger()),
                            new RetrieveBookingsDatabaseServiceImpl(new Gson(), RetrieveBookingsModule.Companion.provideRetrieveBookingsDao(bookingsDatabase),
                                    Instant::now),
                            new LocalDateFormatter()));
        }
        return nextBookingRepository;
    }

    /** The check-in state of the customer's bookings. */
    private synchronized AllPaxHelperFacadeImpl checkInService() {
        if (checkInService == null) {
            checkInService = (AllPaxHelperFacadeImpl) AppModule.Companion.provideBookingDetails(getSinglePnrBooking(),
                    nextBookingRepository());
        }
        return checkInService;
    }

    /** Fetches and saves the single booking that the app shows. */
    private synchronized GetSinglePnrBooking getSinglePnrBooking() {
        if (getSinglePnrBooking == null) {
            getSinglePnrBooking = new GetSinglePNRBookingImpl(orders(),
                    new SinglePnrBookingsSaver(new AccountDataHelperImpl(dataStore())),
                    retrieveOrderPreferences());
        }
        return getSinglePnrBooking;
    }

    /** The remote config's published app version, for the launch screen's update check. */
    private RemoteConfigViewModel remoteConfigViewModel() {
        return AppStartupModule.StartupProviders.createStartup(
                new AppDetailsFirebaseRepositoryImpl(remoteConfig(), remoteConfig()), exceptionLogger(),
                AppModule.Companion.provideTaskRunner());
    }

    private CertificateTransparencyConfigurator certificateTransparency() {
        return new CertificateTransparencyConfigurator(context(), analytics(), globalDataProvider(), featureFlags());
    }

    /** The splash screen's start-up steps. */
    private StartupActions startupActions(AirportsSource airports, BookingCheckInService checkInService) {
        return new StartupActions(airports, featureFlags(), remoteSettings(), analytics(), ApplicationModule.provideApplication(contextHolder),
                currencies(), globalDataProvider(), protectedUrlPaths(), termsAndConditions(), certificateTransparency(),
                remoteConfig(), checkInService);
    }

    private RetrieveOrderPreferencesImpl retrieveOrderPreferences;

    /** The order cache switch, kept in the app's data store. */
    private synchronized RetrieveOrderPreferencesImpl retrieveOrderPreferences() {
        if (retrieveOrderPreferences == null) {
            retrieveOrderPreferences = new RetrieveOrderPreferencesImpl(context());
        }
        return retrieveOrderPreferences;
    }

    private OAuthTokenStore oAuthTokenStore;
    private HeaderInterceptor secureHeaderManager;
    private CredentialsManager auth0Manager;
    private OAuthRequester oAuthRequester;
    private OAuthHelper oAuthHelper;

    /** The OAuth tokens: the access token in memory, the refresh token in the data store, both encrypted. */
    private synchronized OAuthTokenStore oAuthTokenStore() {
        if (oAuthTokenStore == null) {
            oAuthTokenStore = new OAuthTokenStore2(dataStore(), new SecureStringEncryptor(), Instant::now);
        }
        return oAuthTokenStore;
    }

    /** The bot manager's headers on protected URLs (sensor data from the bot-manager SDK). */
    private synchronized HeaderInterceptor secureHeaderManager() {
        if (secureHeaderManager == null) {
            AnalyticsManager tracker = analytics();
            AttributesProvider attributes = globalDataProvider();
            secureHeaderManager = SecureHeaderManagerFactory.INSTANCE.createSecureHeaderManager(featureFlags(),
                    protectedUrlPaths(),
                    action -> {
                        tracker.logEvent(action, new HashMap<>(), attributes.getAttributes());
                        return kotlin.Unit.INSTANCE;
                    });
        }
        return secureHeaderManager;
    }

    /** Auth0 sign-in; its ID token is exchanged for the app's OAuth token by the api host's callback service. */
    private synchronized CredentialsManager auth0Manager() {
        if (auth0Manager == null) {
            Context context = context();
            Auth0 auth0 = Auth0Module.createAuth0(context, environment());
            String auth0Domain = environment().getAuth0Domain();
            if (auth0Domain != null) {
                auth0 = new Auth0(auth0.getClientId(), auth0Domain);
            }
            TokenExchangeApi tokenExchangeApi = Auth0Module.Companion.createAuthApi(services());
            auth0Manager = new Auth0ManagerImpl(context, auth0, new Auth0TokenServiceImpl(tokenExchangeApi),
                    oAuthTokenStore(),
                    Auth0Module.createCredentialsManager(context, auth0, Auth0Module.createStorage(context)),
                    Auth0Module.createWebAuthProvider(auth0),
                    new AdobeFormErrorTracker(analytics(), globalDataProvider()));
        }
        return auth0Manager;
    }

    /** The grant requests: POST {oauth host}/grant, form-encoded. */
    private synchronized OAuthRequester oAuthRequester() {
        if (oAuthRequester == null) {
            oAuthRequester = new OAuthLoginServiceImpl(context(),
                    OAuthModule.Factory.createOAuthApi(environment(), OAuthModule.Factory.addHostSelectionInterceptor(okHttpBuilder(),
                                    OAuthModule.Factory.createHostSelectionInterceptor(context().getResources(), environment())),
                            GsonConverterFactory.create()),
                    getTaskRunner(), errorMapper(),
                    checkInNameResolver(),
                    oAuthTokenStore(), secureHeaderManager(), OAuthServiceImpl.getInstance(), exceptionLogger());
        }
        return oAuthRequester;
    }

    /** One helper for the token service and the captcha flow, which hands the captcha's answer on through it. */
    @Override
    public synchronized OAuthHelper getOAuthHelper() {
        if (oAuthHelper == null) {
            oAuthHelper = OAuthAppModule.INSTANCE.provideOAuthHelper(secureHeaderManager(), oAuthTokenStore(), environment().getLocale(),
                    auth0Manager());
        }
        return oAuthHelper;
    }

    @Override
    public CredentialsManager getAuth0Manager() {
        return auth0Manager();
    }

    @Override
    public OAuthRequester getHelperProvider() {
        return oAuthRequester();
    }

    @Override
    public AuthService getAuthService() {
        return new AuthService(oAuthRequester(), getOAuthHelper());
    }

    @Override
    public CredentialsManager getService() {
        return auth0Manager();
    }

    private WeatherApi weather;

    /**
     * The weather service on the weather host of the environment (EnvironmentManager.getBaseUrl),
     * its responses mapped to the app's model.
     */
    private synchronized WeatherApi weather() {
        if (weather == null) {
            com.ba.mobile.flightbookings.weather.data.network.WeatherApi weatherApi = new Retrofit.Builder()
                    .baseUrl(environment().getBaseUrl() + "/")
                    .client(okHttpBuilder().build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(com.ba.mobile.flightbookings.weather.data.network.WeatherApi.class);
            weather = new WeatherRepositoryImpl(new WeatherNetworkServiceImpl(weatherApi,
                    connectivityRequestWrapper()));
        }
        return weather;
    }

    private WarningBannerRepository2 warningBannerRepository;

    /**
     * The warning banners of the remote config, saved in the data store and picked for the next flight by its
     * route's restrictions.
     */
    private synchronized WarningBannerRepository2 warningBannerRepository() {
        if (warningBannerRepository == null) {
            warningBannerRepository = new WarningBannerRepositoryImpl(
                    new FirebaseWarningBannerSource(remoteConfig()),
                    new WarningBannerDataStoreImpl(AppModule.Companion.provideKeyValueStore(dataStore().getDataStore())),
                    DefaultStateProvider.Companion.createStateHolder(),
                    new AirportRestrictionResolver(AirportDatabase.getInstance()));
        }
        return warningBannerRepository;
    }

    private LowestPriceRepository lowestPrices;

    /**
     * The lowest fares from the lowest-price search service on the environment's base URL
     * (EnvironmentManager.getBaseUrl), with the 15-minute response cache, as CalendarModule builds them.
     */
    private synchronized LowestPriceRepository lowestPrices() {
        if (lowestPrices == null) {
            lowestPrices = CalendarModule.Companion.createLowestPriceRepository(
                    CalendarModule.Companion.createLowestPriceApi(GsonConverterFactory.create(), okHttpBuilder(),
                            environment(), (Application) context().getApplicationContext()),
                    connectivityRequestWrapper());
        }
        return lowestPrices;
    }

    /** LandingPageDataProvider.Services: the cheapest-fare card's lowest-price search. */
    public LowestPriceRepository getLowestPrices() {
        return lowestPrices();
    }

    /** LandingPageDataProvider.Services: the bag tag card's baggage service. */
    public BaggageApi getBaggageApi() {
        return services().create(BaggageApi.class);
    }

    /** HomeDataHelper.Services: the older home's weather at the next flight's destination. */
    public WeatherApi getWeatherApi() {
        return weather();
    }

    /** The flight's bags from the baggage service with their statuses (the baggage receipt's, and HomeDataHelper.Services' for the older home's bag reports). */
    public BaggageInfoSource getBaggageInfo() {
        return new GetBaggageReceiptUseCaseImpl(
                new BaggageRepositoryImpl(new BaggageNetworkService(services().create(BaggageApi.class)),
                        baggageStore(), baggageStatusRepository(), oAuthWrapper()),
                AppModule.Companion.provideKeyValueStore(dataStore().getDataStore()), AppModule.Companion.provideDevModeFacade());
    }

    /** LandingPageDataProvider.Services: the landing strip's login state, switches and screen capture. */
    public LoggedInStateRepository getLoginStates() {
        return loggedInState();
    }

    public RemoteConfigRepository getRemoteConfig() {
        return remoteConfig();
    }

    public BitmapFileStore getScreenCapture() {
        return bitmapStore();
    }

    private PushNotificationRepository pushNotificationsRepository;
    private SettingsRepository pushRegistration;

    /** The push services of the environment: the flight-index one and the baggage (flight-key) one. */
    private synchronized PushNotificationRepository pushNotificationsRepository() {
        if (pushNotificationsRepository == null) {
            ConnectivityRequestWrapperImpl connectivityWrapper = connectivityRequestWrapper();
            pushNotificationsRepository = DependencyModule.INSTANCE.createPushNotificationsRepository(oAuthWrapper(),
                    DependencyModule.INSTANCE.createPushNotificationService(
                            DependencyModule.INSTANCE.createPushNotificationApi(services()), connectivityWrapper),
                    DependencyModule.INSTANCE.createPushNotificationServiceAws(
                            DependencyModule.INSTANCE.createPushNotificationAwsApi(services()), connectivityWrapper));
        }
        return pushNotificationsRepository;
    }

    /** This device's id for the push services: made once, then kept in the data store. */
    private DeviceIdProvider deviceIdProvider() {
        return DependencyModule.INSTANCE.createDeviceIdRepository(dataStore());
    }

    /** Registers and deregisters this device for push messages (the Firebase token goes to the push services). */
    private synchronized SettingsRepository pushRegistration() {
        if (pushRegistration == null) {
            pushRegistration = DependencyModule.INSTANCE.createPushRegistrar(DependencyModule.INSTANCE.createTokenUseCase(),
                    featureFlags(), featureStore(), deviceIdProvider(), pushNotificationsRepository(), dataStore());
        }
        return pushRegistration;
    }

    /** Registers the customer's upcoming flights with the push services. */
    private NotificationSettings upcomingFlightsRegistration() {
        return DependencyModule.INSTANCE.createNotificationSettings(featureFlags(), deviceIdProvider(),
                pushNotificationsRepository(), dataStore());
    }

    private RetrieveOrderUseCase retrieveOrderUseCase;
    private BookingCheckHandler checkFirstBookingOrOthersForDisruption;
    private BookingUiCallback refreshAndCheckBookingsForDisruption;

    /** The orders of the customer's bookings, through the single-booking orders' cache. */
    private synchronized RetrieveOrderUseCase retrieveOrderUseCase() {
        if (retrieveOrderUseCase == null) {
            retrieveOrderUseCase = new RetrieveOrderUseCaseImpl(orders(), retrieveOrderPreferences());
        }
        return retrieveOrderUseCase;
    }

    /** Refreshes the orders of the first booking (or of the others) and saves them with the cached bookings. */
    private synchronized BookingCheckHandler checkFirstBookingOrOthersForDisruption() {
        if (checkFirstBookingOrOthersForDisruption == null) {
            checkFirstBookingOrOthersForDisruption = new CheckFirstBookingOrOthersForDisruptionImpl(new TerminalMoveHook(),
                    AppModule.Companion.provideFlightsManagerWrapper(), new BookingsDataSource(), new BookingSummaryUpdater(),
                    retrieveOrderUseCase(), retrieveOrderPreferences(), exceptionLogger());
        }
        return checkFirstBookingOrOthersForDisruption;
    }

    /** Fetches the customer's bookings (GET_NEXTX_BOOKINGS), saves them, and in offline mode adds their orders. */
    private synchronized BookingUiCallback refreshAndCheckBookingsForDisruption() {
        if (refreshAndCheckBookingsForDisruption == null) {
            refreshAndCheckBookingsForDisruption = new RefreshAndCheckBookingsForDisruptionImpl(featureFlags(),
                    new TerminalMoveHook(), AppModule.Companion.provideFlightsManagerWrapper(),
                    new AuthenticateAndGetBookingsImpl(new NextBookingsRequester(context(),
                            new AdobeFormErrorTracker(analytics(), globalDataProvider()), OAuthServiceImpl.getInstance()),
                            oAuthWrapper()),
                    new ServerResponseHandler(), new BookingSummaryUpdater(), retrieveOrderUseCase(),
                    retrieveOrderPreferences(), exceptionLogger());
        }
        return refreshAndCheckBookingsForDisruption;
    }

    /** The two lines for FragmentComponentImpl.onLaunchFragmentReady(LaunchFragment). */

    private RecentSearchesRepository2 recentSearches;
    private RecentSearchesDatabase recentSearchesDatabase;

    /**
     * The customer's recent searches: the copy stored in the local recent searches database, fetched
     * again from the recent searches service (through the OAuth wrapper) when it is missing or old.
     * The stored JSON holds LocalDates, hence the adapter on the converter's Gson.
     */
    private synchronized RecentSearchesRepository2 recentSearches() {
        if (recentSearches == null) {
            RecentSearchesDatabase database = recentSearchesDatabase = RecentSearchesDataModule.INSTANCE.provideRecentSearchesDatabase(context(),
                    new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateAdapter()).create());
            recentSearches = new RecentSearchesRepositoryImpl(
                    new RecentSearchesNetworkService(xmlServices().create(RecentSearchApi.class),
                            AppModule.Companion.provideRssSaveUpdateFactory(), new LocalDateFormatter()),
                    new RecentSearchesDatabaseServiceImpl(database.recentSearchDao()),
                    oAuthWrapper());
        }
        return recentSearches;
    }

    private CheckInApplicabilityRepository checkInApplicability;
    private RightToFlyRepository rightToFly;

    /** The check-in applicability of booked flights (one instance: it caches and shares the requests). */
    private synchronized CheckInApplicabilityRepository checkInApplicability() {
        if (checkInApplicability == null) {
            checkInApplicability = new CheckInApplicabilityRepositoryImpl(
                    new CheckInApplicabilityNetworkServiceImpl(services().create(CheckInApplicabilityApi.class), featureFlags()),
                    oAuthWrapper());
        }
        return checkInApplicability;
    }

    /** The travel documents verification of a booking's flight (one instance: it caches the answers). */
    private synchronized RightToFlyRepository rightToFly() {
        if (rightToFly == null) {
            rightToFly = new RightToFlyRepositoryImpl(
                    new RightToFlyServiceImpl(services().create(TravelDocumentsApi.class)), oAuthWrapper());
        }
        return rightToFly;
    }

    private BoardingPassRepository2 boardingPassRepository2;

    /**
     * The SOAP services on the environment's host: services()' client and base URL, read and written as XML by
     * XStream (as NetworkModule builds its XML Retrofit) instead of gson. Each service gets its own: an XStream takes a
     * class's aliases once, so services sharing one would read the SOAP envelope (env:Envelope) as another's class.
     */
    private Retrofit xmlServices() {
        return NetworkModule4.INSTANCE.createXmlRetrofit(environment(),
                NetworkModule4.INSTANCE.addCapXmlInterceptors(okHttpBuilder(),
                        NetworkModule4.INSTANCE.createCapHostSelectionInterceptor(context().getResources(), environment()),
                        NetworkModule4.INSTANCE.createXmlHeaderInterceptor((Application) context().getApplicationContext()),
                        botManagerInterceptor()),
                NetworkModule.Companion.provideJsonConverterFactoryBuilder());
    }

    /**
     * Boarding passes: issued through the SOAP service (BoardingPassIssuer), kept in the boarding pass database (as
     * BoardingPassModule builds it), new-style PDFs fetched from the environment.
     */
    private synchronized BoardingPassRepository2 boardingPassRepository2() {
        if (boardingPassRepository2 == null) {
            BoardingPassDatabase database = boardingPassDatabase = BoardingPassModule.Companion.provideDatabase(context());
            boardingPassRepository2 = new BoardingPassRepositoryImpl(
                    new BoardingPassIssuer(BoardingPassModule.Companion.createBoardingPassApi(xmlServices()),
                            AppModule.Companion.provideBoardingPassFactory(), exceptionLogger(), loggedInState(),
                            checkInNameResolver(),
                            nextBookingRepository()),
                    new BoardingPassDatabaseServiceImpl(BoardingPassModule.Companion.provideBookingDao(database),
                            BoardingPassModule.Companion.provideProfileDao(database), nextBookingRepository(),
                            new Gson(), Instant::now),
                    services().create(NewBoardingPassApi.class),
                    context(),
                    okHttpBuilder().build());
            unnamed.BoardingPassRepository.setInstance((unnamed.BoardingPassRepository) boardingPassRepository2);
        }
        return boardingPassRepository2;
    }

    private BoardingPassDatabase boardingPassDatabase;
    private FlightBookingRepository retrieveCheckInDataUseCase;

    /**
     * Check-in applicability of a booked flight for its lead passenger (stored name, else the account's),
     * asked of the check-in service within the check-in window. Replaces vmcib's abstract
     * retrieveCheckInDataUseCase() (same name and type), used by CheckInButtonViewModel's map entry.
     */
    private synchronized FlightBookingRepository retrieveCheckInDataUseCase() {
        if (retrieveCheckInDataUseCase == null) {
            retrieveCheckInDataUseCase = new RetrieveCheckInDataUseCaseImpl(checkInApplicability(),
                    checkInNameResolver(),
                    nextBookingRepository(), featureFlags());
        }
        return retrieveCheckInDataUseCase;
    }

    private FlightSegmentRepository legalRestrictionRepository;

    /**
     * The legal route restrictions of the remote config, saved in the data store, matched against a flight's
     * airports for the check-in flows.
     */
    private synchronized FlightSegmentRepository legalRestrictionRepository() {
        if (legalRestrictionRepository == null) {
            legalRestrictionRepository = new LegalRestrictionRepositoryImpl(
                    new LegalRouteRestrictionsProvider2(remoteConfig()),
                    new LegalRestrictionDataStoreImpl(AppModule.Companion.provideKeyValueStore(dataStore().getDataStore()), Instant::now),
                    new LegalRouteRestrictionFilter(),
                    new AirportRestrictionResolver(AirportDatabase.getInstance()));
        }
        return legalRestrictionRepository;
    }

    private NexusBookingRepository nexusBookingRepository;
    private ChangeSeatLauncher changeSeatLauncher;
    private PaidSeatAvailabilityRepository paidSeatAvailabilityRepository;
    private SeatUpgradeRepository seatUpgradeRepository;

    /** Nexus answers are cached per booking code and locale for the whole app (cleared at logout). */
    private synchronized NexusBookingRepository nexusBookingRepository() {
        if (nexusBookingRepository == null) {
            nexusBookingRepository = new NexusBookingRepositoryImpl(
                    new NexusBookingServiceImpl(ServiceModule2.Factory.createService(services()),
                            connectivityRequestWrapper(), environment()),
                    oAuthWrapper());
        }
        return nexusBookingRepository;
    }

    /** Remembers the booking whose seat the customer chose to change. */
    private synchronized ChangeSeatLauncher changeSeatLauncher() {
        if (changeSeatLauncher == null) {
            changeSeatLauncher = new ChangeSeatLauncher();
        }
        return changeSeatLauncher;
    }

    /**
     * Paid-seat offers per booking and flight (cached 3 minutes): the SOAP paid-seat availability service on the
     * environment's host, asked for the flight's stored passenger name, else the account's.
     */
    private synchronized PaidSeatAvailabilityRepository paidSeatAvailabilityRepository() {
        if (paidSeatAvailabilityRepository == null) {
            paidSeatAvailabilityRepository = new PaidSeatAvailabilityRepositoryImpl(
                    new PaidSeatAvailabilityService(
                            RetrofitServices.Companion.createUpcomingFlightsService(xmlServices()),
                            new PaidSeatAvailabilityMessageFactoryFacadeImpl(
                                    checkInNameResolver(),
                                    nextBookingRepository())));
        }
        return paidSeatAvailabilityRepository;
    }

    /**
     * Upgrade offers per booking and flight: the SOAP upgrade applicability and price service on the environment's
     * host, asked for the flight's stored passenger name, else the account's.
     */
    private synchronized SeatUpgradeRepository seatUpgradeRepository() {
        if (seatUpgradeRepository == null) {
            seatUpgradeRepository = new SeatUpgradeRepositoryImpl(
                    new SeatUpgradeNetworkServiceImpl(xmlServices().create(SeatUpgradeApi.class),
                            checkInNameResolver(),
                            nextBookingRepository()));
        }
        return seatUpgradeRepository;
    }

    /** ServerAsyncTaskLoader.Holder: the secure headers of the legacy server calls. */
    public HeaderInterceptor getSecureHeaderManager() {
        return secureHeaderManager();
    }

    /**
     * The start-up steps (the splash screen's, and StartupTask.Holder's for the older home). The atlas
     * database opens first, so the routes download's airports (with their coordinates) replace the
     * bundled ones, not the other way round.
     */
    public AppInitializer getAppInitializer() {
        getHelper();
        return new AppInitializer(startupActions(airports(), checkInService()));
    }

    /** RewardFlightsAvailabilityBase.Holder: the switches that say whether lowest prices may be looked up. */
    public BookingPreferences getBookingPreferences() {
        return featureFlags();
    }

    private AirportsRepository routeDataRetry;

    /** Downloads the routes again when a flight status screen starts with an empty airport store. */
    private synchronized AirportsRepository routeDataRetry() {
        if (routeDataRetry == null) {
            routeDataRetry = DependencyModule2.DependencyProviders.createAirportsRepository(airports(), AirportDatabase.getInstance());
        }
        return routeDataRetry;
    }

    /** Downloads the routes again when a booking screen starts with no airports stored (DependencyModule's provider). */
    private AirportsRepository routeDataRetryHandler() {
        return DependencyModule2.DependencyProviders.createAirportsRepository(airports(), AirportDatabase.getInstance());
    }
     /**
     * The airports in memory, with the bundled atlas database's locations and bookable locations loaded into them
     * on first use (AtlasDatabaseHelper loads both when it is built).
     */
    private AirportDatabase atlasAirports() {
        getHelper();
        return AirportDatabase.getInstance();
    }

    // The two methods below are LocalNotificationReceiverComponent's and
    // ServiceComponentManager.ServiceBuilderProvider's.
    /** Injects the local notification receiver (LocalNotificationReceiverComponent). */
    public void inject(LocalNotificationBroadcastReceiver receiver) {
        LocalNotificationReceiverInjector.injectNotificationSettings(receiver, featureStore());
    }

    /** Builds a service's component (ServiceComponentManager.ServiceBuilderProvider). */
    public Object createServiceComponent(Service service) {
        return new ServiceComponentImpl();
    }

    /** One service's component: sets up the push message service. */
    private final class ServiceComponentImpl implements NotificationServiceCallback {
        @Override
        public void bindNotificationService(NotificationService service) {
            ServiceInjector.injectDelivery(service, (PushRegistrar) pushRegistration());
            ServiceInjector.injectTokenStore(service, AppModule.Companion.provideBroadcastHandler());
            ServiceInjector.injectChannelFactory(service, featureStore());
        }
    }

    /**
     * The web single sign-on: SsoModule's biometric education journey, on for the reward and Avios
     * booking pages by the web login switches; other pages get Failed and load signed out. The
     * service's token step is a stand-in (stubs/java/unnamed/SsoTokenStandIn).
     */
    private SsoLoginLauncher ssoLoginLauncher() {
        return CoreServicesModule.provideCoreService(featureFlags(),
                new BiometricPromptGate(dataStore(), BiometricEducationDialog.INSTANCE.getShowDialog(),
                        new SsoAnalytics(interactionTracker())),
                new BiometricAuthenticator(context()), new SsoTokenStandIn(), interactionTracker());
    }

    private NavigationTracker2 webAnalytics() {
        return new NavigationTracker2(interactionTracker(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider()));
    }

    // (Express check-in also needs ServerAsyncTaskLoader.Holder, which part-offers.java already delivers.)
    /**
     * The next-booking store that the check-in applicability cache reads (CheckinApplicabilityCache.AppComponentProvider).
     */
    @Override
    public NextBookingRepository getStore() {
        return nextBookingRepository();
    }

    /** The passengers chosen in this booking (one instance: each booking step reads what the last one chose). */
    private PassengerDetailsRepository bookingPassengers;

    private synchronized PassengerDetailsRepository bookingPassengers() {
        if (bookingPassengers == null) {
            bookingPassengers = new PassengerRepository();
        }
        return bookingPassengers;
    }

    /** The price quote, passengers and payer of this booking (one instance, shared by the booking steps). */
    private PriceQuoteState bookingPriceQuoteState;

    private synchronized PriceQuoteState bookingPriceQuoteState() {
        if (bookingPriceQuoteState == null) {
            bookingPriceQuoteState = new BookingPassengerData(bookingPassengers(), context());
        }
        return bookingPriceQuoteState;
    }

    /** The vouchers applied in this booking, as the voucher dialog stored them. */
    private synchronized VoucherSummary voucherSummary() {
        return AppModule.Companion.provideRuntimeClock();
    }


    /** The booking services' voucher calls (VoucherModule: Retrofit on the environment with the RxJava adapter). */
    private VoucherRepository voucherRepository;

    private synchronized VoucherRepository voucherRepository() {
        if (voucherRepository == null) {
            Itinerary2 voucherApi = VoucherModule.INSTANCE.createVoucherApi(new Retrofit.Builder()
                    .baseUrl(environment().getEnvironmentName() + "/")
                    .client(NetworkModule4.INSTANCE.addOAuthInterceptors(okHttpBuilder(),
                            OAuthModule.Factory.createOAuthRepository(oAuthTokenStore()), botManagerInterceptor()).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build());
            voucherRepository = VoucherModule.INSTANCE.createVoucherRepository(getTaskRunner(),
                    VoucherModule.INSTANCE.createVoucherService(voucherApi, getTaskRunner()),
                    OAuthServiceImpl.getInstance(),
                    new OAuthConfigurationCompletable(getTaskRunner(), OAuthServiceImpl.getInstance(), context()));
        }
        return voucherRepository;
    }

    /** Finds a booking by its reference and a passenger's last name, and saves it as the single booking. */
    private BookingPassengerResolver loginSinglePnr() {
        return new LoginSinglePNRImpl(getSinglePnrBooking(),
                new GetSinglePNRPassengersImpl(orders(), new FindFirstNameInBookingImpl(
                        new DocumentCharacterMapperImpl(new CharacterMapProvider(AppLogger.INSTANCE,
                                () -> getHelper().getReadableDatabase())))),
                retrieveOrderPreferences());
    }

    private MyBookingsFacadeImpl myBookingsFacade;
    private MyBookingsStateHolder myBookingsStateHolder;
     /** The my-bookings screens' view of the customer's bookings (refresh, outage, names). */
    private synchronized MyBookingsFacadeImpl myBookingsFacade() {
        if (myBookingsFacade == null) {
            myBookingsFacade = new MyBookingsFacadeImpl(refreshAndCheckBookingsForDisruption(),
                    new RefreshSinglePNRBookingImpl(getSinglePnrBooking()),
                    checkInNameResolver());
        }
        return myBookingsFacade;
    }
     /** The refresh and new-booking flags that the my-bookings screens share (one instance). */
    private synchronized MyBookingsStateHolder myBookingsStateHolder() {
        if (myBookingsStateHolder == null) {
            myBookingsStateHolder = new MyBookingsStateHolder(myBookingsFacade());
        }
        return myBookingsStateHolder;
    }

    /** The booking's price quote state, for StringUtils2's placeholders and the booking screens. */
    @Override
    public PriceQuoteState getPriceQuoteState() {
        return bookingPriceQuoteState();
    }

    /** The signed-in customer and their travel companions, from the customers service of the environment. */
    private synchronized CustomerDetailsService customerDetailsService() {
        return new GetCustomerDetailsServiceImpl(AppModule.Companion.provideFlightSellingAvailabilityManagerFacade(),
                connectivityRequestWrapper(),
                checkInNameResolver(),
                services().create(GetCustomerDetailsApi.class), oAuthWrapper(), Instant::now);
    }

    /** The sales hub's campaign pages, from the sales pages gateway of the environment. */
    private synchronized CampaignPageService salesHubPages() {
        return SalesHubModule.Companion.createSalesHubRepository(oAuthWrapper(), services().create(SalesHubApi.class),
                AirportDatabase.getInstance());
    }

    private CheckInNameResolver checkInNameResolver;
    private ConnectivityRequestWrapperImpl connectivityRequestWrapper;

    /** The account and login-state facade that many services read the customer's name and state from. */
    private synchronized CheckInNameResolver checkInNameResolver() {
        if (checkInNameResolver == null) {
            checkInNameResolver = new CheckInNameResolver(AppModule.Companion.provideSingleton(), loggedInState());
        }
        return checkInNameResolver;
    }

    /** Reports a network call that fails while the device is offline as the app's offline error. */
    private synchronized ConnectivityRequestWrapperImpl connectivityRequestWrapper() {
        if (connectivityRequestWrapper == null) {
            connectivityRequestWrapper = new ConnectivityRequestWrapperImpl(networkMonitor());
        }
        return connectivityRequestWrapper;
    }

    private SecureCredentialsManager auth0Credentials;

    /** The stored Auth0 credentials: the same storage as the credentials manager of auth0Manager(). */
    private synchronized SecureCredentialsManager auth0Credentials() {
        if (auth0Credentials == null) {
            Context context = context();
            com.auth0.android.Auth0 auth0 = Auth0Module.createAuth0(context, environment());
            String auth0Domain = environment().getAuth0Domain();
            if (auth0Domain != null) {
                auth0 = new com.auth0.android.Auth0(auth0.getClientId(), auth0Domain);
            }
            auth0Credentials = Auth0Module.createCredentialsManager(context, auth0, Auth0Module.createStorage(context));
        }
        return auth0Credentials;
    }

    private CustomerSummaryRepository customerSummary;
     /**
     * The signed-in member's account summary from the loyalty accounts service (one instance: it caches the
     * answer per OAuth token), as the customer summary module builds it.
     */
    private synchronized CustomerSummaryRepository customerSummary() {
        if (customerSummary == null) {
            customerSummary = new CustomerSummaryRepositoryImpl(
                    new CustomerSummaryNetworkServiceImpl(services().create(LoyaltyService.class),
                            connectivityRequestWrapper(), exceptionLogger(), oAuthWrapper(), featureFlags()),
                    OAuthServiceImpl.getInstance());
        }
        return customerSummary;
    }
     /** The member's loyalty statement, paged from the loyalty transactions service, as LoyaltyModule builds it. */
    private PagingDataProvider loyaltyStatement() {
        return LoyaltyModule.INSTANCE.createLoyaltyRepository(
                LoyaltyModule.INSTANCE.createLoyaltyService(LoyaltyModule.INSTANCE.createLoyaltyApi(services())),
                LoyaltyModule.INSTANCE.createLoyaltyStatementMapper(), oAuthWrapper());
    }

    private AvailabilitySearchStore availabilitySearchStore;
    private FlightSelectionRepository flightSelectionRepository;
    private CalendarListener availabilityAnalyticsEvents;
    private AvailabilityNetworkServiceImpl availabilityService;
    private AvailabilityMessageProvider availabilityMessages;
     /**
     * The search of the availability screen that runs: a new one for each availability screen started (the
     * screen's own state, which its view models share).
     */
    private synchronized AvailabilitySearchStore availabilitySearchStore() {
        if (availabilitySearchStore == null) {
            availabilitySearchStore = new AvailabilitySearchStore();
        }
        return availabilitySearchStore;
    }
     private synchronized void newAvailabilitySearch() {
        availabilitySearchStore = new AvailabilitySearchStore();
        flightSelectionRepository = null;
    }
     /** The flight option picked on the results until its cabin is chosen. */
    private synchronized FlightSelectionRepository flightSelectionRepository() {
        if (flightSelectionRepository == null) {
            flightSelectionRepository = new FlightSelectionRepository();
        }
        return flightSelectionRepository;
    }
     /** The availability screens' analytics bus (one for the app: views post, the view model collects). */
    private synchronized CalendarListener availabilityAnalyticsEvents() {
        if (availabilityAnalyticsEvents == null) {
            availabilityAnalyticsEvents = new CalendarListenerImpl();
        }
        return availabilityAnalyticsEvents;
    }
     /** Flight availability: the availability service of the environment, its errors in the app's words. */
    private synchronized AvailabilityNetworkServiceImpl availabilityService() {
        if (availabilityService == null) {
            availabilityService = new AvailabilityNetworkServiceImpl(ApiClientFactory.Companion.createApi(services()), environment(),
                    availabilityMessages(), connectivityRequestWrapper());
        }
        return availabilityService;
    }
     /** The availability screens' texts (their error messages post to the analytics bus). */
    private synchronized AvailabilityMessageProvider availabilityMessages() {
        if (availabilityMessages == null) {
            availabilityMessages = new AvailabilityMessageProvider(context());
            ValueSetter.setValue(availabilityMessages, availabilityAnalyticsEvents());
        }
        return availabilityMessages;
    }

        /** The legal and airport route restrictions. */
        private RestrictionsViewModelFactory restrictionsViewModelFactory() {
            return appDependencies.provideRouteRestrictionsChecker(
                    appDependencies.provideLegalRouteRepository(new SchedulerTransformer(), dataStore(),
                            appDependencies.provideLegalRouteRestrictionsService(new SchedulerTransformer(), remoteConfig())),
                    appDependencies.provideLegalRouteRulesEngine(),
                    appDependencies.provideRouteRestrictionRulesEngine(AirportDatabase.getInstance()),
                    new SchedulerTransformer());
        }

    private ResultsSource routesRepository;
     /**
     * The routes service, kept in the routes database (HTTP responses cached): the airports read it and the
     * settings screen's debug buttons clear it.
     */
    private synchronized ResultsSource routesRepository() {
        if (routesRepository == null) {
            Cache routesCache = new Cache(new File(context().getCacheDir(), "routes"), 1024 * 1024);
            RoutesDatabase routesDatabase = Room.databaseBuilder(context(), RoutesDatabase.class, "routes-db").build();
            RoutesNetworkHelper routesNetworkHelper = new RoutesNetworkHelper();
            Application application = (Application) context().getApplicationContext();
            // Each routes call is logged; a failed one goes to analytics with whether routes are stored.
            RoutesCallbackHandler routesCalls = new RoutesCallbackHandler(AnalyticsModule.Companion.provideNetworkErrorTracker(
                    analytics(), NetworkModule.Companion.provideDeviceInfo(application), NetworkModule.Companion.provideHttpLogger()),
                    analytics(), routesDatabase.getRoutesDao(), message -> {
                        AppLogger.i(message);
                        return kotlin.Unit.INSTANCE;
                    });
            RoutesApi routesApi = new Retrofit.Builder()
                    .baseUrl(environment().getEnvironmentName() + "/")
                    .client(okHttpBuilder().cache(routesCache)
                            .addInterceptor(new RoutesAnalyticsInterceptor(routesNetworkHelper, routesCalls)).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RoutesApi.class);
            routesRepository = PlatformModule.INSTANCE.createProviderScope(OAuthServiceImpl.getInstance(),
                    new RoutesObservableRepository(routesApi, getTaskRunner()),
                    getTaskRunner(), new RouteMapper(),
                    new OAuthConfigurationCompletable(getTaskRunner(), OAuthServiceImpl.getInstance(), context()),
                    routesNetworkHelper, routesDatabase.getRoutesDao(), routesCache);
        }
        return routesRepository;
    }

    private BaggageMemoryStore baggageStore;

    /** The last baggage receipt, read back when the baggage service cannot be reached. */
    private synchronized BaggageMemoryStore baggageStore() {
        if (baggageStore == null) {
            baggageStore = new BaggageMemoryStore(LocalDateTime::now);
        }
        return baggageStore;
    }

    private AppDatabase appDatabase;

    /** The linked digital bag tags' database (room's AppDatabase). */
    private synchronized AppDatabase appDatabase() {
        if (appDatabase == null) {
            appDatabase = Room.databaseBuilder(context(), AppDatabase.class, "app_database").build();
        }
        return appDatabase;
    }

    private BaggageStatusRepository baggageStatusRepository;

    /** The last bag statuses of each booking, kept in the baggage status database (rows older than eight days go). */
    private synchronized BaggageStatusRepository baggageStatusRepository() {
        if (baggageStatusRepository == null) {
            BaggageStatusDatabase database = Room.databaseBuilder(context(), BaggageStatusDatabase.class,
                            "baggage_status_database")
                    .fallbackToDestructiveMigration()
                    .build();
            baggageStatusRepository = new BaggageStatusRepository(database.getBaggageStatusDao(), new Gson(), Instant::now);
        }
        return baggageStatusRepository;
    }

    private KeyedValueProvider sessionStore;

    /** From AnalyticsModule2.createSessionStore: the session's analytics products. */
    private synchronized KeyedValueProvider sessionStore() {
        if (sessionStore == null) {
            sessionStore = AnalyticsModule2.INSTANCE.createSessionStore();
        }
        return sessionStore;
    }

    /** FareQuoteState.CurrencyFormatterProvider: the fare quote's prices are formatted by the currencies service. */
    @Override
    public CurrencyFormatter getCurrencyFormatter() {
        return currencies();
    }

    /** Injects the logout receiver on its first broadcast (LogoutReceiverComponent): its logout helper is the task runner. */
    @Override
    public void inject(LogoutReceiver receiver) {
        receiver.logoutHelper = getTaskRunner();
    }

    /** The passenger names of a booking in the form travel documents use (the character map from the app's database). */
    private DocumentCharacterMapperImpl documentCharacterMapper() {
        return new DocumentCharacterMapperImpl(new CharacterMapProvider(AppLogger.INSTANCE, () -> getHelper().getReadableDatabase()));
    }

    /** Injects the environment change receiver (EnvironmentSettingsReceiverComponent): the plan-trip search it clears. */
    public void inject(EnvironmentSettingsReceiver receiver) {
        receiver.planTripDao = new PlanTripDaoImpl(dataStore(), AirportDatabase.getInstance());
    }

    /** The same injection, as AppComponentBase's EnvironmentSettingsVisitor. */
    @Override
    public void visit(EnvironmentSettingsReceiver receiver) {
        inject(receiver);
    }

    private LegalRestrictionDialogHelper legalRestrictionDialogHelper;

    /**
     * The dialogs of the legal route restrictions, as DependencyModule2.createAnalyticsTracker builds them: the
     * passenger list facade as nextBookingRepository() builds it.
     */
    private synchronized LegalRestrictionDialogHelper legalRestrictionDialogHelper() {
        if (legalRestrictionDialogHelper == null) {
            legalRestrictionDialogHelper = (LegalRestrictionDialogHelper) DependencyModule2.DependencyProviders.createAnalyticsTracker(
                    analytics(), evarsProvider(), globalDataProvider(),
                    checkInService(),
                    new MobilePassengerListFacadeImpl(
                            new GetSinglePNRPassengersImpl(orders(), new FindFirstNameInBookingImpl(
                                    new DocumentCharacterMapperImpl(new CharacterMapProvider(AppLogger.INSTANCE,
                                            () -> getHelper().getReadableDatabase())))),
                            nextBookingRepository(),
                            checkInNameResolver()));
        }
        return legalRestrictionDialogHelper;
    }

    private SellingDatabase sellingDatabase;
    private AsyncFetcher salesHubBannerFetcher;
     /** The sales hub banner's cache: the last banner fetched and until when it stays valid (selling_database). */
    private synchronized SellingDatabase sellingDatabase() {
        if (sellingDatabase == null) {
            sellingDatabase = SellingDatabaseModule.Companion.provideSellingDatabase(context());
        }
        return sellingDatabase;
    }
     /**
     * Home's sales hub banner: from the cache while valid, else from the banner service at the path the remote
     * config names (none configured: no banner), for the device's locale and SIM country.
     */
    private synchronized AsyncFetcher salesHubBannerFetcher() {
        if (salesHubBannerFetcher == null) {
            salesHubBannerFetcher = SalesHubModule.Companion.createSalesHubBannerRepository(oAuthWrapper(),
                    services().create(SalesHubBannerApi.class), appDataURLs(),
                    SalesHubModule.Companion.system((Application) context().getApplicationContext()),
                    new SalesHubBannerDatabaseServiceImpl(SellingDatabaseModule.Companion.provideSellingDao(sellingDatabase()), Instant::now),
                    Instant::now);
        }
        return salesHubBannerFetcher;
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
            urlFactory = ConnectModule.INSTANCE.createObsoleteUrlFactory(okHttpBuilder());
        }
        return urlFactory;
    }

    @Override
    public PassengerScreenController getPushNotifications() {
        return loggedInState();
    }

    /** The passengers of the booking in progress. */
    @Override
    public PassengerDetailsRepository getSessionStore() {
        return bookingPassengers();
    }

    @Override
    public AppSectionTracker getAnalyticsTracker() {
        return interactionTracker();
    }

    private synchronized AdobeTrackingImpl interactionTracker() {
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

    @Override
    public SettingsRepository getPushRegistration() {
        return pushRegistration();
    }

    /** What the modules clear on logout: the nexus booking cache and the retrieved-bookings, boarding-pass, selling and recent searches databases. */
    @Override
    public Set<LogoutHandler> getLogoutHandlers() {
        nextBookingRepository();
        boardingPassRepository2();
        recentSearches();
        return new HashSet<>(Arrays.asList(ServiceModule2.Factory.createAction(nexusBookingRepository()),
                RetrieveBookingsModule.Companion.provideClearer(bookingsDatabase)::clear,
                BoardingPassModule.Companion.provideDatabaseClearer(boardingPassDatabase)::clear,
                SellingDatabaseModule.Companion.provideClearTablesTask(sellingDatabase())::clear,
                recentSearchesDatabase::clearAllTables));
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
            this.contextHolder = Preconditions.checkNotNull(contextHolder);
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
            this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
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
            ComponentManager.ViewBuilderProvider, SplashActivityComponent, LaunchActivityInjector,
            LowestPricePerYearActivityComponent, LowestPricePerMonthAndDayActivityComponent, RewardFlightsLandingComponent, RewardFlightsInjector,
            RtadSearchInjector, ActivityComponent2, RtadFlightActivityCallback,
            PlanTripActivity_GeneratedInjector, CalendarActivity_GeneratedInjector, RecentSearchesListComponent,
            AboutInjector, FeedbackActivityInjector, SettingsActivityInjector, MobileWebActivityInjector, ForceUpdateCallback, RootedDeviceComponent, WhatsNewActivityInjector,
            ActivityComponent3, QuickCheckinComponent, RightToFlyComponent, AllBoardingPassesActivity_GeneratedInjector,
            LoginSingleBookingActivityInjector,
            MyBookingsActivityComponent,
            NotificationSettingsActivityInjector,
            WeatherForecastActivityInjector,
            SalesHubInjector,
            Auth0LoginInjector, Auth0LogoutActivityInjector,
            MyAccountInjector, BarcodeCardInjector, MyAccountInfoCallback,
            AvailabilityActivity_GeneratedInjector, NfsAvailabilityActivityInjector, NfsModalActivityInjector,
            BoardingPassActivityInjector,
            FlightHubActivityInjector,
            LowestPriceSelectPaxInjector, LocationPickerActivityInjector, RewardFlightsAvailabilityActivityInjector, RewardFlightsLocationSelectorInjector, RewardFlightSummaryInjector, LowestPriceFilterComponent,
            BaggageReceiptActivityInjector,
            BaseFragment.OlderFragmentInjector,
            BaseNavigationActivity.Injector,
            MyActivity.OlderScreenInjector, WebRecentSearchesEntryPoint,
            PaymentActivityCallback,
            TimelineActivityComponent, RecentSearchesActivityInjector,
            SingleBookingPassengerSelectActivityInjector {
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
            SplashActivityInjector.inject(activity, getAppInitializer());
        }

        @Override
        public void inject(LaunchActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectOlderScreen(MyActivity activity) {
            injectOlderScreenFields(activity);
            injectMyActivity(activity);
            if (activity instanceof com.ba.mobile.activity.web.MobileWebActivity) {
                injectOlderMobileWebActivity((com.ba.mobile.activity.web.MobileWebActivity) activity);
            }
        }

        /** The older web screen's helpers: its SSO log-in launcher, network monitor and formatters. */
        private void injectOlderMobileWebActivity(com.ba.mobile.activity.web.MobileWebActivity activity) {
            activity.urlResolver = ssoLoginLauncher();
            activity.networkMonitor = networkMonitor();
            activity.routeFormatter = new RouteFormatter();
            activity.mimeTypeResolver = new MimeTypeResolver();
        }

        @Override
        public WebRecentSearchesUseCase webRecentSearchesUseCase() {
            return new WebRecentSearchesUseCaseImpl(recentSearches(), exceptionLogger());
        }

        /**
         * The fields that every MyActivity reads. sessionHelper (ScreenTracker) stays unset until its tracker is in
         * the build.
         */
        private void injectMyActivity(MyActivity activity) {
            MyActivityFieldSetters.setFirstDialog(activity, globalDataProvider());
            MyActivityFieldSetters.setSecondDialog(activity, evarsProvider());
            MyActivityFieldSetters.setThirdDialog(activity, analytics());
            MyActivityFieldSetters.setFourthDialog(activity, remoteConfig());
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
            MyActivityFieldSetters.setFifteenthDialog(activity, new AdobeAnalyticsTracker2(analytics(), globalDataProvider()));
            activity.setScreenCapture(bitmapStore());
            activity.setExceptionLogger(exceptionLogger());
        }

        /** The older screens' own fields, which their injector sets. */
        private void injectOlderScreenFields(MyActivity activity) {
            unnamed.Injector.inject(activity);
            if (activity instanceof ReceiptDBTActivity) {
                ((ReceiptDBTActivity) activity).viewModelFactory = new unnamed.ReceiptViewModelFactory(getBaggageApi());
            } else if (activity instanceof ProduceDBTActivity) {
                ((ProduceDBTActivity) activity).viewModelFactory = new ViewModelFactory(Collections.singletonMap(
                        unnamed.ProduceViewModel.class, () -> new unnamed.ProduceViewModel(getBaggageApi())));
                ((ProduceDBTActivity) activity).dialogLauncher = new unnamed.DialogLauncher();
            } else if (activity instanceof ManageDigitalBagTagActivity) {
                ((ManageDigitalBagTagActivity) activity).viewModelFactory =
                        new unnamed.BagTagViewModelFactory(appDatabase().getDigitalBagTagItemDao());
                ((ManageDigitalBagTagActivity) activity).dialogManager = new unnamed.DialogLauncher();
            } else if (activity instanceof UpdateDBTActivity) {
                ((UpdateDBTActivity) activity).viewModelFactory =
                        new unnamed.UpdateViewModelFactory(appDatabase().getDigitalBagTagItemDao(), new unnamed.BagTagDevice());
                ((UpdateDBTActivity) activity).dialogLauncher = new unnamed.DialogLauncher();
            } else if (activity instanceof NFSPaymentActivityLegacy) {
                ((NFSPaymentActivityLegacy) activity).appConfig = unnamed.AppConfig.get();
                ((NFSPaymentActivityLegacy) activity).networkMonitor = networkMonitor();
                ((NFSPaymentActivityLegacy) activity).psd2Authenticator = new unnamed.Psd2Authenticator();
            }
        }

        /** The older fragments' own fields, which their injector sets. */
        @Override
        public void injectOlderFragment(BaseFragment fragment) {
            if (fragment instanceof NFSAddOrEditCardFragment) {
                ((NFSAddOrEditCardFragment) fragment).optionChecker = new unnamed.OptionChecker();
            } else if (fragment instanceof NFSPaymentDetailsFragmentLegacy) {
                ((NFSPaymentDetailsFragmentLegacy) fragment).paymentValidator = new unnamed.PaymentValidator();
            } else if (fragment instanceof NFSPaymentDetailsFragment) {
                ((NFSPaymentDetailsFragment) fragment).featureToggles = new unnamed.PaymentValidator();
            } else if (fragment instanceof NFSAvailabilityLoadingFragment) {
                ((NFSAvailabilityLoadingFragment) fragment).formatter = new unnamed.AvailabilityFormatter();
            } else if (fragment instanceof PassengerSelectionFragment) {
                ((PassengerSelectionFragment) fragment).mPaxTracker = new unnamed.PaxTracker();
            } else if (fragment instanceof NFSBookingConfirmationFragment) {
                NFSBookingConfirmationFragment confirmation = (NFSBookingConfirmationFragment) fragment;
                confirmation.errorLogger = new ErrorLogger();
                confirmation.trackingHelper = new unnamed.TrackingHelper(dataStore(), analytics().sessionIdSource);
                confirmation.appInfo = unnamed.AppInfo.INSTANCE;
            }
        }

        @Override
        public void injectLowestPricePerYearActivity(LowestPricePerYearActivity activity) {
            injectMyActivity(activity);
            activity.routeDataRetryHandler = DependencyModule2.DependencyProviders.createAirportsRepository(airports(), AirportDatabase.getInstance());
        }

        @Override
        public void injectLowestPricePerMonthAndDayActivity(LowestPricePerMonthAndDayActivity activity) {
            injectMyActivity(activity);
            activity.routeDataRetryHandler = DependencyModule2.DependencyProviders.createAirportsRepository(airports(), AirportDatabase.getInstance());
            activity.exceptionLoggerV2 = exceptionLogger();
        }

        @Override
        public void injectRewardFlightsLandingActivity(RewardFlightsLandingActivity activity) {
            injectMyActivity(activity);
            activity.connectivityRepository = networkMonitor();
        }

        @Override
        public void inject(BookRewardFlightsActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void inject(RtadSearchActivity activity) {
            injectMyActivity(activity);
            activity.tracker = routeDataRetry();
        }

        @Override
        public void injectRtadListActivity(RtadListActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void attachRtadActivity(RtadFlightActivity activity) {
            injectMyActivity(activity);
            activity.tracker = routeDataRetry();
        }

            /** The activity injects nothing of its own: its fragment gets its view model from the view model map. */
            @Override
            public void injectRecentSearchesListActivity(RecentSearchesListActivity activity) {
            }

            @Override
            public void injectCalendarActivity(CalendarActivity activity) {
                injectMyActivity(activity);
            }

            @Override
            public void injectPlanTripActivity(PlanTripActivity activity) {
                injectMyActivity(activity);
                activity.routeDataRetryHandler = routeDataRetryHandler();
            }

        @Override
        public void inject(WhatsNewActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void bindActivity(ForceUpdateActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectRootedDeviceActivity(RootedDeviceActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectInto(AboutActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void inject(FeedbackActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectMobileWebActivity(MobileWebActivity activity) {
            injectMyActivity(activity);
            activity.exceptionLoggerV2 = exceptionLogger();
        }

        @Override
        public void inject(BaseNavigationActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectManageBoardingPassActivity(ManageBoardingPassActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectQuickCheckin(QuickCheckinActivity activity) {
            injectMyActivity(activity);
        }

        /** RightToFlyActivity injects nothing of its own: its fragments get their view models from the factory. */
        @Override
        public void injectRightToFlyActivity(RightToFlyActivity activity) {
        }

        /** AllBoardingPassesActivity injects nothing of its own: its fragment gets its view model from the factory. */
        @Override
        public void injectAllBoardingPassesActivity(AllBoardingPassesActivity activity) {
        }

        @Override
        public void injectLoginSingleBookingActivity(LoginSingleBookingActivity activity) {
            activity.setScreenCapture(bitmapStore());
            activity.setExceptionLogger(exceptionLogger());
        }

        @Override
        public void injectMyBookingsActivity(MyBookingsActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectNotificationSettingsActivity(NotificationSettingsActivity activity) {
            injectMyActivity(activity);
            activity.settingsDataHelper = featureStore();
            activity.analyticsTracker = analytics();
        }

        /** The activity injects nothing of its own: its fragment shares its WeatherListViewModel from the map. */
        @Override
        public void injectWeatherForecastActivity(WeatherForecastActivity activity) {
            injectMyActivity(activity);
        }

        /** SalesHubActivity has no injected fields: its fragment's view model is built below. */
        @Override
        public void inject(SalesHubActivity activity) {
        }

        /** The Auth0 login screen: its analytics, the member's bookings after login, the Auth0 sign-in. */
        @Override
        public void inject(Auth0LoginActivity activity) {
            activity.setLoginAnalytics$app(new LoginAnalytics(new AdobeAnalyticsTracker2(analytics(), globalDataProvider()),
                    interactionTracker(), analytics(), new AccountDataHelperImpl(dataStore()), globalDataProvider()));
            activity.setLoginBaClub$app(new LoginBaClubImpl(
                    new AuthenticateAndSaveBookingsImpl(new NextBookingsRequester(context(),
                            new AdobeFormErrorTracker(analytics(), globalDataProvider()), OAuthServiceImpl.getInstance()),
                            new ServerResponseHandler(), oAuthWrapper()),
                    checkFirstBookingOrOthersForDisruption(), retrieveOrderPreferences(), featureFlags(), exceptionLogger()));
            activity.setAuth0Manager$app(auth0Manager());
            activity.setCredentialsManager$app(auth0Credentials());
        }

        /** The logout screen reads Auth0Helper's service; it has no injected fields. */
        @Override
        public void inject(Auth0LogoutActivity activity) {
        }

            @Override
            public void inject(MyAccountActivity activity) {
                injectMyActivity(activity);
            }

            /** The tier points information screen (My account's tier point info button). */
            @Override
            public void onAccountInfoLoaded(MyAccountInfoActivity activity) {
                injectMyActivity(activity);
            }

            /** The membership card screen injects nothing of its own: its fragment's card gets its view model from the map. */
            @Override
            public void inject(BarcodeCardActivity activity) {
            }

        /** The fare quote screens: the fields of every MyActivity, and the quote flow's logger. */
        @Override
        public void injectActivity(NFSAvailabilityActivity activity) {
            injectMyActivity(activity);
            activity.quoteFlow = exceptionLogger();
        }

        /** The fare quote's modals (price breakdown, flight details, ...): only MyActivity's fields. */
        @Override
        public void injectActivity(NFSModalActivity activity) {
            injectMyActivity(activity);
        }

        @Override
        public void injectAvailabilityActivity(AvailabilityActivity activity) {
            newAvailabilitySearch();
            activity.availabilityStateRepository = availabilitySearchStore();
        }

                @Override
                public void inject(BoardingPassActivity activity) {
                    injectMyActivity(activity);
                    activity.networkMonitor = networkMonitor();
                    activity.userSession = checkInNameResolver();
                    activity.viewModelFactory = restrictionsViewModelFactory();
                    activity.boardingPassHelper = checkInService();
                    activity.analyticsHelper = appDataURLs();
                    activity.restrictionsHelper = legalRestrictionDialogHelper();
                }

        @Override
        public void inject(FlightHubActivity activity) {
            injectMyActivity(activity);
        }

        /** The lowest-price filter (from city, trip type, nights, cabin): only MyActivity's fields. */
        @Override
        public void inject(LowestPriceFilterActivity activity) {
            injectMyActivity(activity);
        }

        /** The reward flights location picker (from and to of the flight finder): only MyActivity's fields. */
        @Override
        public void injectLocationPickerActivity(LocationPickerActivity activity) {
            injectMyActivity(activity);
        }

        /** The reward seats of the chosen journey, day by day: built off the main thread by the task runner. */
        @Override
        public void injectRewardFlightsAvailabilityActivity(RewardFlightsAvailabilityActivity activity) {
            injectMyActivity(activity);
            activity.availabilityLoader = getTaskRunner();
        }

        /** The cities of a country or region searched for reward seats: only MyActivity's fields. */
        @Override
        public void injectRewardFlightsLocationSelectorActivity(RewardFlightsLocationSelectorActivity activity) {
            injectMyActivity(activity);
        }

        /** The selector's fragment is injected by the fragment component (the interface names both). */
        @Override
        public void inject(RewardFlightsLocationSelectorFragment fragment) {
            new FragmentComponentImpl().inject(fragment);
        }

        /** The chosen reward flights before booking: only MyActivity's fields. */
        @Override
        public void inject(RewardFlightSummaryActivity activity) {
            injectMyActivity(activity);
        }

        /** The lowest-price passenger selection step: only MyActivity's fields. */
        @Override
        public void injectLowestPriceSelectPaxActivity(LowestPriceSelectPaxActivity activity) {
            injectMyActivity(activity);
        }

        /** The baggage receipt's activity has no fields of its own: its fragment and view model do the work. */
        @Override
        public void injectBaggageReceiptActivity(BaggageReceiptActivity activity) {
        }

        /** The payment screen is a plain AppCompat activity: nothing to inject beyond its view model. */
        @Override
        public void attachPaymentActivity(PaymentActivity activity) {
        }

        /** The timeline screen: MyActivity's fields; its view model does the work. */
        @Override
        public void injectActivity(TimelineActivity activity) {
            injectMyActivity(activity);
        }

        /** The older recent searches screen: MyActivity's fields and the route data retry handler. */
        @Override
        public void injectActivity(RecentSearchesActivity activity) {
            injectMyActivity(activity);
            activity.routeDataRetryHandler = routeDataRetryHandler();
        }

        /** Find booking's passenger choice screen: the fields of every MyActivity. */
        @Override
        public void injectSingleBookingPassengerSelectActivity(SingleBookingPassengerSelectActivity activity) {
            injectMyActivity(activity);
        }
    }

    /** One fragment's component. */
    private final class FragmentComponentImpl implements GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
            LaunchFragmentListener,
            LowestPriceBaseFragment.Injector, RewardFlightsLandingInjector, RewardFlightsPlanInjector,
            RtadSearchByFlightFragmentInjector, RtadSearchByAirportFragmentInjector, RtadSearchByRouteFragmentInjector, RtadListFragmentInjector, RtadFlightFragmentInjector,
            PlanTripFragmentComponent, BaseBookingComponent, AirportPickerFragmentInjector, CalendarFragmentCallback, RecentSearchesListFragmentComponent,
            AboutFragmentInjector, FeedbackFragmentCallback, ForceUpdateFragmentCallback, RootedDeviceFragmentComponent,
            QuickCheckinFragmentEntryPoint,
            SingleBookingLoginInjector,
            UpcomingBookingsListener, PastBookingsFragmentListener, MyBookingsFragmentInjector,
            WeatherForecastFragmentInjector,
            BoardingPassQrDialogFragment_GeneratedInjector,
            LoyaltyStatementFragmentInjector, LoyaltyStatementComponent, EcCardFragmentComponent, ECLoginFragmentInjector, BarcodeCardFragmentInjector,
            AvailabilityFragment_GeneratedInjector,
            ManageBoardingPassInjector,
            FlightHubFragment_GeneratedInjector,
            LowestPricePerMonthAndDayFragmentInjector, LowestPriceSelectPaxHiltFragment.Injector, LocationPickerListener, RewardFlightsAvailabilityVisitor, RewardFlightsLocationSelectorInjector, RewardFlightSummaryVisitor, LowestPriceFilterFragment_GeneratedInjector,
            SettingsFragmentCallback, LogCatFragmentInjector,
            BaggageReceiptFragment_GeneratedInjector,
            CovidWalletComponent,
            SummaryBarInjector, FragmentComponent,
            MyAccountInfoCallback2, NormalBookingPaxSelectFragmentInjector, GroupBookingPaxSelectFragmentInjector,
            BoardingPassFragmentInjector, BaseTrackedFragment.Injector,
            DlAlertFullScreenDialog_GeneratedInjector,
            PassengerSelectionDialog_GeneratedInjector,
            ApplyVoucherDialog_GeneratedInjector, AboutFlightDialog_GeneratedInjector, BaggageAllowanceDialog_GeneratedInjector,
            NfsModalListener, FlightDetailsInjector, FlightDetailsCallback,
            NFSConfirmVoucherBookingFragment_GeneratedInjector,
            PassengerPagesInjector,
            BoardingPassPdfDialogFragment_GeneratedInjector,
            BaggageDetailsFragment_GeneratedInjector, BaggageHelpComponent {

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            return internalFactoryFactory();
        }

        @Override
        public void onLaunchFragmentReady(LaunchFragment launchFragment) {
            injectBaseFragment(launchFragment);
            launchFragment.setNextFlightRepository(getImageLoader());
            launchFragment.setConnectivityRepository(networkMonitor());
            launchFragment.setLogger(exceptionLogger());
            launchFragment.setNextBookingRepository(nextBookingRepository());
            launchFragment.setRemoteConfigViewModel(remoteConfigViewModel());
            launchFragment.setRefreshSinglePNRBooking(new RefreshSinglePNRBookingImpl(getSinglePnrBooking()));
            launchFragment.setAppConfig(checkInService());
            launchFragment.setBookingCache(checkInNameResolver());
            launchFragment.setCheckFirstBookingOrOthersForDisruption(checkFirstBookingOrOthersForDisruption());
            launchFragment.setRefreshAndCheckBookingsForDisruption(refreshAndCheckBookingsForDisruption());
        }

        /** The fields that every BaseFragment reads. */
        private void injectBaseFragment(BaseFragment fragment) {
            fragment.screenTracker = evarsProvider();
            fragment.analyticsTracker = analytics();
            fragment.contextDataProvider = globalDataProvider();
            fragment.navigationTracker = AppModule.Companion.provideAnalyticsEvents(analytics(), globalDataProvider());
            fragment.sessionState = OAuthServiceImpl.getInstance();
            fragment.appStateProvider = featureFlags();
        }

        @Override
        public void inject(RewardFlightsLandingFragment fragment) {
            injectBaseFragment(fragment);
        }

        @Override
        public void inject(RewardFlightsPlanFragment fragment) {
            injectBaseFragment(fragment);
            RewardFlightsPlanFragmentInjector.injectDateRange(fragment, featureFlags());
            RewardFlightsPlanFragmentInjector.injectPassengerManager(fragment, new PlanPassengerCountsStore(dataStore()));
            RewardFlightsPlanFragmentInjector.injectNetworkChecker(fragment, networkMonitor());
        }

        @Override
        public void injectLowestPriceFragment(LowestPriceBaseFragment fragment) {
            if (fragment instanceof LowestPricePerYearFragment) {
                LowestPricePerYearFragmentInjector.injectFragmentDependency((LowestPricePerYearFragment) fragment, networkMonitor());
            }
        }

        @Override
        public void injectRtadSearchByFlightFragment(RtadSearchByFlightFragment fragment) {
            injectRtadSearchFragment(fragment);
        }

        @Override
        public void injectRtadSearchByAirportFragment(RtadSearchByAirportFragment fragment) {
            injectRtadSearchFragment(fragment);
        }

        @Override
        public void injectRtadSearchByRouteFragment(RtadSearchByRouteFragment fragment) {
            injectRtadSearchFragment(fragment);
        }

        /** The search tabs check the network before each search. */
        private void injectRtadSearchFragment(RtadSearchFragment fragment) {
            injectBaseFragment(fragment);
            fragment.networkChecker = networkMonitor();
        }

        @Override
        public void injectRtadListFragment(RtadListFragment fragment) {
            injectBaseFragment(fragment);
            fragment.networkChecker2 = networkMonitor();
            fragment.airportLookup = AirportDatabase.getInstance();
        }

        @Override
        public void injectRtadFlightFragment(RtadFlightFragment fragment) {
            injectBaseFragment(fragment);
        }

            /** The list injects nothing of its own: it gets its view model from the view model map. */
            @Override
            public void injectRecentSearchesListFragment(RecentSearchesListFragment fragment) {
            }

            @Override
            public void onCalendarFragment(CalendarFragment fragment) {
                injectBaseFragment(fragment);
            }

            /** The older plan page, a booking page that Hilt does not inject itself: nothing of its own. */
            @Override
            public void injectBaseBookingFragment(BaseBookingFragment fragment) {
            }

            @Override
            public void injectAirportPickerFragment(AirportPickerFragment fragment) {
                fragment.analyticsManager = analytics();
                fragment.adobeAnalyticsGlobalDataProvider = globalDataProvider();
            }

            @Override
            public void injectPlanTripFragment(PlanTripFragment fragment) {
                injectBaseFragment(fragment);
                fragment.connectivityRepository = networkMonitor();
            }

        /** The force update fragment injects no fields: its component builds its view model. */
        @Override
        public void bindFragment(ForceUpdateFragment fragment) {
        }

        /** The rooted device fragment injects no fields: its component builds its view model. */
        @Override
        public void injectRootedDeviceFragment(RootedDeviceFragment fragment) {
        }

        @Override
        public void inject(AboutFragment fragment) {
            fragment.exceptionLogger = exceptionLogger();
            fragment.dbHelper = getHelper();
        }

        @Override
        public void inject(FeedbackFragment fragment) {
            fragment.fileManager = bitmapStore();
            fragment.connectivityRepository = networkMonitor();
            fragment.dbHelper = getHelper();
        }

        @Override
        public void inject(QuickCheckinFragment fragment) {
            injectBaseFragment(fragment);
            fragment.retrieveCheckInDataUseCase = retrieveCheckInDataUseCase();
            fragment.nextBookingRepository = nextBookingRepository();
            fragment.accountManagerFacade = checkInNameResolver();
            fragment.checkInStatusUseCase = new CheckInStatusUseCaseImpl(AppModule.Companion.provideKeyValueStore(dataStore().getDataStore()));
        }

        @Override
        public void inject(SingleBookingLoginFragment fragment) {
            injectBaseFragment(fragment);
            fragment.setLogger(exceptionLogger());
            fragment.setHelper(appDataURLs());
            fragment.setConnectivityRepository(networkMonitor());
            fragment.setLoginSinglePNR(loginSinglePnr());
        }

        @Override
        public void onUpcomingBookingsReady(MyUpcomingBookingsFragment fragment) {
        }

        @Override
        public void bindPastBookingsFragment(MyPastBookingsFragment fragment) {
        }

        @Override
        public void injectMyBookingsFragment(MyBookingsFragment fragment) {
            injectBaseFragment(fragment);
            fragment.connectivityRepository = networkMonitor();
            fragment.refreshSinglePNRBooking = new RefreshSinglePNRBookingImpl(getSinglePnrBooking());
            fragment.exceptionLogger = exceptionLogger();
        }

        @Override
        public void injectWeatherForecastFragment(WeatherForecastFragment fragment) {
            injectBaseFragment(fragment);
            fragment.imageManager = getImageLoader();
        }

        /** The boarding pass QR dialog's analytics, as AnalyticsModule provides them. */
        @Override
        public void injectBoardingPassQrDialogFragment(BoardingPassQrDialogFragment fragment) {
            fragment.adobeAnalyticsGlobalDataProvider = globalDataProvider();
            fragment.analyticsManager = analytics();
        }

            @Override
            public void injectLoyaltyStatementFragment(LoyaltyStatementFragment fragment) {
                fragment.trackScreen = new AdobeAnalyticsTracker2(analytics(), globalDataProvider());
                fragment.exceptionLoggerV2 = exceptionLogger();
            }

            /** The older paged statement: its view model comes from the view model map, as the Compose one's. */
            @Override
            public void injectFragment(LoyaltyStatementFragmentLegacy fragment) {
                injectBaseFragment(fragment);
                fragment.logger = exceptionLogger();
            }

            /** The membership card's fragment injects nothing of its own. */
            @Override
            public void injectBarcodeCardFragment(BarcodeCardFragment fragment) {
            }

            /** The older membership card injects nothing of its own either. */
            @Override
            public void injectFragment(MyAccountECCardFragment fragment) {
            }

            /** The older log-in screen by ID, over the stand-ins of the older log-in service. */
            @Override
            public void injectECLoginFragment(ECLoginFragment fragment) {
                injectBaseFragment(fragment);
                fragment.loginRepository = new LoginRepository();
                fragment.connectivityRepository = networkMonitor();
                fragment.loginExecClub = new LoginExecClub();
                fragment.getAuthToken = new GetAuthToken();
                fragment.logger = exceptionLogger();
            }

        @Override
        public void injectAvailabilityFragment(AvailabilityFragment fragment) {
            fragment.availabilityAnalyticsEvents = availabilityAnalyticsEvents();
            fragment.currencyFormatter = currencies();
        }

                @Override
                public void inject(ManageBoardingPassFragment fragment) {
                    injectBaseFragment(fragment);
                    fragment.networkMonitor = networkMonitor();
                    fragment.crashReporter = exceptionLogger();
                    fragment.boardingPassService = new NewBoardingPassHelper(boardingPassRepository2(), retrieveCheckInDataUseCase(),
                            nextBookingRepository(), exceptionLogger());
                    fragment.viewModelFactory = restrictionsViewModelFactory();
                    fragment.passengerRepository = checkInService();
                    fragment.fieldHelper = appDataURLs();
                    fragment.restrictionDialogHelper = legalRestrictionDialogHelper();
                    fragment.analytics = checkInNameResolver();
                }

        /** The flight hub's refresh reads the network state, the check-in passengers and the traveller's name. */
        @Override
        public void injectFlightHubFragment(FlightHubFragment fragment) {
            injectBaseFragment(fragment);
            fragment.connectivityRepository = networkMonitor();
            fragment.allPaxHelperFacade = checkInService();
            fragment.nextBookingRepository = nextBookingRepository();
            fragment.analyticsHelper = checkInNameResolver();
        }

        /** The lowest-price filter's choices: the BaseFragment fields. */
        @Override
        public void injectFilterFragment(LowestPriceFilterFragment fragment) {
            injectBaseFragment(fragment);
        }

        /** A list of the reward flights locations picker: the BaseFragment fields. */
        @Override
        public void onLocationPicked(LocationPickerFragment fragment) {
            injectBaseFragment(fragment);
        }

        /** The departure and return days with reward seats: the BaseFragment fields. */
        @Override
        public void visit(RewardFlightsAvailabilityFragment fragment) {
            injectBaseFragment(fragment);
        }

        /** The cities of a country or region searched for reward seats: the BaseFragment fields. */
        @Override
        public void inject(RewardFlightsLocationSelectorFragment fragment) {
            injectBaseFragment(fragment);
        }

        /** The selector's activity is injected by the activity component (the interface names both). */
        @Override
        public void injectRewardFlightsLocationSelectorActivity(RewardFlightsLocationSelectorActivity activity) {
            throw new UnsupportedOperationException("activities are injected by the activity component");
        }

        /** The chosen reward flights before booking: the BaseFragment fields. */
        @Override
        public void visit(RewardFlightSummaryFragment fragment) {
            injectBaseFragment(fragment);
        }

        /** The chosen day's fare and the passenger counts: the network check and the error logger. */
        @Override
        public void injectLowestPriceSelectPaxFragment(LowestPriceSelectPaxFragment fragment) {
            injectBaseFragment(fragment);
            fragment.connectivityChecker = networkMonitor();
            fragment.analyticsTracker2 = exceptionLogger();
        }

        /** The months and days of one destination's lowest fares: the BaseFragment fields and the city image loader. */
        @Override
        public void injectLowestPricePerMonthAndDayFragment(LowestPricePerMonthAndDayFragment fragment) {
            injectBaseFragment(fragment);
            fragment.imageManager = getImageLoader();
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectBaseFragment(fragment);
            fragment.environmentManager = environment();
            fragment.dataStoreManagerBlocking = dataStore();
            fragment.observableConfigurer = getTaskRunner();
            fragment.routesRepository = routesRepository();
            fragment.settingsDataHelper = featureStore();
            fragment.exceptionLoggerV2 = exceptionLogger();
            fragment.deviceIdRepository = deviceIdProvider();
            fragment.temporarySwitchesRepository = temporarySwitches();
            fragment.remoteSwitchesRepository = remoteSwitches();
            fragment.mobileDataRepository = remoteSettings();
            fragment.imageManager = getImageLoader();
            fragment.boardingPassRepository = boardingPassRepository2();
        }

        @Override
        public void inject(LogCatFragment fragment) {
            fragment.environmentManager = environment();
        }

        /** The baggage receipt records its screen view. */
        @Override
        public void injectBaggageReceiptFragment(BaggageReceiptFragment fragment) {
            BaggageReceiptFragmentInjector.injectHandler(fragment, new AdobeAnalyticsTracker2(analytics(), globalDataProvider()));
        }

                @Override
                public void injectCovidWalletFragment(CovidWalletFragment fragment) {
                    fragment.featureFlags = featureFlags();
                    fragment.nextBookingRepository = nextBookingRepository();
                    fragment.analyticsTracker = analytics();
                }

        /** The fare quote's summary bar: the fields of every BaseFragment, the quote it sums up and the price format. */
        @Override
        public void injectSummaryBar(NFSAvailabilitySummaryBarFragment fragment) {
            injectBaseFragment(fragment);
            fragment.viewModel = bookingPriceQuoteState();
            fragment.priceFormatter = currencies();
        }

        /** The price quote after availability: its analytics totals, voucher view model and formatting. */
        @Override
        public void injectFragment(NFSPriceQuoteFragment fragment) {
            injectBaseFragment(fragment);
            fragment.eventLogger = sessionStore();
            fragment.eventParams = ProviderFactory4.getPlatformInstance();
            fragment.errorHandler = new VoucherErrorUIHandler();
            fragment.navigator = bookingPassengers();
            VoucherViewModelFactory vouchers = VoucherModule.INSTANCE.createVoucherInteractor(voucherRepository(), new SchedulerTransformer(),
                    errorMapper());
            fragment.viewModelFactory = new ViewModelFactory(java.util.Collections.singletonMap(VoucherViewModel.class,
                    () -> vouchers.create(VoucherViewModel.class)));
            fragment.fareFormatter = currencies();
            fragment.configProvider = getBookingPreferences();
        }

        /** The fare quote's modal page (price breakdown, about your flights, ...): its network state and booking preferences. */
        @Override
        public void onModalEvent(NFSModalFragment fragment) {
            injectBaseFragment(fragment);
            NfsModalFragmentSetters.setModalX(fragment, networkMonitor());
            NfsModalFragmentSetters.setModalW(fragment, getBookingPreferences());
        }

        /** A chosen flight's details page (the summary bar's flight details): only BaseFragment's fields. */
        @Override
        public void injectFlightDetails(NFSAvailabilityFlightDetailsFragment fragment) {
            injectBaseFragment(fragment);
        }

        /** The booking's flights for a passenger type (the older passenger, payment and confirmation pages): only BaseFragment's fields. */
        @Override
        public void onFlightDetailsAvailable(NFSFullFlightDetailsFragment fragment) {
            injectBaseFragment(fragment);
        }

        /** Find booking's passenger choice (a booking with several passengers of the name): the passenger list. */
        @Override
        public void injectNormalBookingPaxSelectFragment(NormalBookingPaxSelectFragment fragment) {
            injectBaseFragment(fragment);
            fragment.resourceErrorUIHandler = DependencyModule2.DependencyProviders.createOAuthHelper(OAuthAppModule.INSTANCE.provideOAuthUIHelper());
            fragment.documentCharacterMapper = documentCharacterMapper();
        }

        /** Find booking's passenger choice for a group booking: the first name asked. */
        @Override
        public void injectGroupBookingPaxSelectFragment(GroupBookingPaxSelectFragment fragment) {
            injectBaseFragment(fragment);
            fragment.resourceErrorUIHandler = DependencyModule2.DependencyProviders.createOAuthHelper(OAuthAppModule.INSTANCE.provideOAuthUIHelper());
            fragment.documentCharacterMapper = documentCharacterMapper();
            fragment.connectivityRepository = networkMonitor();
        }

        /** The tier points information (My account's tier point info button): the BaseFragment fields and the feature flags that pick the text. */
        @Override
        public void onAccountInfoLoaded(MyAccountInfoFragment fragment) {
            injectBaseFragment(fragment);
            fragment.tierInfo = featureFlags();
        }

        /** The boarding pass page injects only the BaseFragment fields. */
        /** The boarding-pass list reads the store that the component builds; the switch is the new boarding-pass flow's. */
        @Override
        public void inject(BaseTrackedFragment fragment) {
            injectBaseFragment(fragment);
            boardingPassRepository2();
            fragment.featureToggle = featureFlags()::isNewBoardingPassFlowEnabled;
        }

        @Override
        public void inject(BoardingPassFragment fragment) {
            injectBaseFragment(fragment);
        }

        @Override
        public void injectDlAlertFullScreenDialog(DlAlertFullScreenDialog dialog) {
            dialog.analyticsManager = analytics();
            dialog.adobeAnalyticsGlobalDataProvider = globalDataProvider();
        }

        /** The price quote's about-your-flight and baggage allowance dialogs: their analytics, flags, hosts and airports. */
        @Override
        public void injectAboutFlightDialog(AboutFlightDialog dialog) {
            dialog.analyticsManager = analytics();
            dialog.adobeAnalyticsGlobalDataProvider = globalDataProvider();
            dialog.featureFlags = featureFlags();
        }

        @Override
        public void injectBaggageAllowanceDialog(BaggageAllowanceDialog dialog) {
            dialog.environmentManager = environment();
            dialog.analyticsManager = analytics();
            dialog.adobeAnalyticsGlobalDataProvider = globalDataProvider();
            dialog.baAirportsSqliteDb = AirportDatabase.getInstance();
        }

        /** The price quote's apply-voucher dialog: the voucher view model on the vouchers service, its error texts and analytics. */
        @Override
        public void injectApplyVoucherDialog(ApplyVoucherDialog dialog) {
            dialog.voucherViewModelFactory = VoucherModule.INSTANCE.createVoucherInteractor(voucherRepository(), new SchedulerTransformer(),
                    errorMapper());
            dialog.helper = new BookingPreferencesHelper();
            dialog.analyticsManager = analytics();
            dialog.voucherErrorUIHandler = new VoucherErrorUIHandler();
            dialog.adobeAnalyticsGlobalDataProvider = globalDataProvider();
            dialog.dateTimeFormatter = new DateTimeFormatter();
        }

        /** The older booking flow's voucher booking page: its segments' terms check. */
        @Override
        public void injectNFSConfirmVoucherBookingFragment(NFSConfirmVoucherBookingFragment fragment) {
            injectBaseFragment(fragment);
            fragment.termsAndConditionsAcceptanceUseCase = termsAndConditions();
        }

        /**
         * The older booking flow's passenger pages: the list's voucher view model (its eligibility
         * check), voucher error dialog and route restrictions; the contact page's payment switch.
         */
        @Override
        public void injectPassengerPage(PassengerListFragmentBase page) {
            injectBaseFragment(page);
            if (page instanceof NFSPassengerListFragment) {
                NFSPassengerListFragment fragment = (NFSPassengerListFragment) page;
                VoucherViewModelFactory vouchers = VoucherModule.INSTANCE.createVoucherInteractor(voucherRepository(), new SchedulerTransformer(),
                        errorMapper());
                fragment.viewModelFactory = new ViewModelFactory(java.util.Collections.singletonMap(VoucherViewModel.class,
                        () -> vouchers.create(VoucherViewModel.class)));
                fragment.navigator = new VoucherErrorUIHandler();
                fragment.featureFlags = featureFlags();
                fragment.legalViewModelFactory = restrictionsViewModelFactory();
            } else if (page instanceof NFSContactDetailsFragment) {
                ((NFSContactDetailsFragment) page).featureFlags = featureFlags();
            }
        }

        /** The passenger selection dialog: its rules validate the counts with the resources' messages. */
        @Override
        public void injectPassengerSelectionDialog(PassengerSelectionDialog dialog) {
            dialog.viewModelFactory = new PassengerSelectionViewModelFactory(SellingPlanModule.INSTANCE.providePassengerSelectionRules(
                    SellingPlanModule.INSTANCE.providePassengerSelectionValidator(context().getResources()), context().getResources()));
            dialog.analyticsManager = analytics();
            dialog.adobeAnalyticsGlobalDataProvider = globalDataProvider();
        }

        /** The boarding pass PDF dialog's analytics, as AnalyticsModule provides them. */
        @Override
        public void injectBoardingPassPdfDialogFragment(BoardingPassPdfDialogFragment fragment) {
            fragment.adobeAnalyticsGlobalDataProvider = globalDataProvider();
            fragment.analyticsManager = analytics();
        }

        /** The bag details screen (opened from the baggage receipt) records its screen view. */
        @Override
        public void injectBaggageDetailsFragment(BaggageDetailsFragment fragment) {
            fragment.trackScreen = new AdobeAnalyticsTracker2(analytics(), globalDataProvider());
        }
        /** The bag help screen records its screen view. */
        @Override
        public void inject(BaggageHelpFragment fragment) {
            fragment.trackScreen = new AdobeAnalyticsTracker2(analytics(), globalDataProvider());
        }
    }

    /** One view's component. */
    private final class ViewComponentImpl implements GeneratedComponent, BaseCustomView.RecentSearchesHomeViewInjector,
            LowestPriceTopDestinationsListener, WarningBannerComponent, BaseImageView.NextFlightBackgroundImageViewInjector,
            DisruptionBannerInjector, DlToolbarInjector,
            Hilt_DisruptionAlertIcon.DisruptionAlertIconInjector,
            BaseDrawerMenu.DrawerMenuInjector,
            EventHandler, SalesHubTileCarouselInjector, CallToActionViewInjector, PlanTripViewBase.SalesHubPlanTripInjector, TileItemViewBase.TileItemViewInjector, HiltConstraintLayout.CallToActionView2Injector,
            AvailabilityCalendarViewInjector, BaseCarrierLogoView.CarrierLogoViewInjector,
            ViewComponent,
            CheckInButtonViewInjector,
            ArrivalInfoHomeComponent,
            UpcomingFlightsBinder {

        @Override
        public void inject(DlToolbar toolbar) {
            toolbar.setSettingsDataHelper(featureStore());
        }

        /** The banner injects nothing of its own: it gets its view model from the fragment. */
        @Override
        public void injectBannerView(DisruptionBannerView view) {
        }

        @Override
        public void injectNextFlightBackgroundImageView(NextFlightBackgroundImageView view) {
            view.setImageManager(getImageLoader());
        }

        @Override
        public void onTopDestinationsChanged(LowestPriceTopDestinationsView lowestPriceTopDestinationsView) {
            lowestPriceTopDestinationsView.setImageManager(getImageLoader());
        }

        /** The holder view injects nothing of its own. */
        @Override
        public void injectView(WarningBannerInPageNavigationView view) {
        }

        @Override
        public void injectRecentSearchesHomeView(RecentSearchesHomeView recentSearchesHomeView) {
            recentSearchesHomeView.setImageManager(getImageLoader());
        }

        @Override
        public void injectDisruptionAlertIcon(DisruptionAlertIcon disruptionAlertIcon) {
            disruptionAlertIcon.setFeatureFlags(featureFlags());
            disruptionAlertIcon.setLatestDisruptionAlerts(new DisruptionAlertCounter(new BookingsDataSource()));
        }

        @Override
        public void injectDrawerMenu(DrawerMenu drawerMenu) {
            drawerMenu.screenCapture = bitmapStore();
        }

        /** The sales hub page's header: its sale countdown and the look of its layout. */
        @Override
        public void handle(SalesHubHeaderView view) {
            view.setCountdownUiFactory(new DefaultCountdownCalculator(ZonedDateTime::now));
            view.setLayoutHelper(new SalesHubLayoutResourcesImpl());
        }

        /** The tile carousel injects nothing of its own: its tiles are TileItemViews. */
        @Override
        public void inject(SalesHubTileCarousel carousel) {
        }

        @Override
        public void injectCallToActionView(CallToActionView view) {
            view.setLayoutHelper(new SalesHubLayoutResourcesImpl());
            view.setExceptionLoggerV2(exceptionLogger());
        }

        @Override
        public void injectCallToActionView2(CallToActionView2 view) {
            view.setLayoutHelper(new SalesHubLayoutResourcesImpl());
            view.setExceptionLoggerV2(exceptionLogger());
        }

        @Override
        public void injectSalesHubPlanTrip(SalesHubPlanTrip view) {
            view.setLayoutHelper(new SalesHubLayoutResourcesImpl());
            view.setExceptionLoggerV2(exceptionLogger());
        }

        /** A tile prices its fare in the currencies the app knows. */
        @Override
        public void injectTileItemView(TileItemView view) {
            view.setCurrencyFormatter(currencies());
        }

        @Override
        public void injectCarrierLogoView(CarrierLogoView carrierLogoView) {
            carrierLogoView.analyticsManager = analytics();
            carrierLogoView.adobeAnalyticsGlobalDataProvider = globalDataProvider();
        }

        @Override
        public void inject(AvailabilityCalendarView view) {
            view.analyticsEvents = availabilityAnalyticsEvents();
            view.currencyFormatter = currencies();
        }

        /** The flight hub's booking information module injects nothing of its own: its view model comes from the map. */
        @Override
        public void inject(BookingInformationMmf bookingInformationMmf) {
        }

        /** Home's check-in button shows the legal route restrictions through the helper. */
        @Override
        public void inject(CheckInButtonView view) {
            view.dialogLegalRestrictionsHelper = legalRestrictionDialogHelper();
        }

        /** Home's arrival info has no injected fields: its view model comes from the fragment's store. */
        @Override
        public void injectHomeView(ArrivalInfoHomeView homeView) {
        }

        @Override
        public void bindUpcomingFlights(UpcomingFlightsView view) {
            // The panel has no injected fields; its view model comes from the view tree's owner.
        }
    }

    /** The names of the view models that ViewModelComponentImpl builds. */
    private static final Set<String> VIEW_MODEL_KEYS = new HashSet<>(Arrays.asList(
            ToolbarViewModel.class.getName(),
            InPageNavigationViewModel.class.getName(),
            NextFlightBackgroundViewModel.class.getName(),
            DisruptionBannerViewModel.class.getName(),
            com.ba.mobile.flightbookings.disruptionBanner.DisruptionBannerViewModel.class.getName(),
            ArrivalInfoHomeViewModel.class.getName(),
            WarningBannerViewModel.class.getName(),
            LowestPriceTopDestinationsViewModel.class.getName(),
            PushNotificationViewModel.class.getName(),
            RecentSearchesHomeViewModel.class.getName(),
            TrackedFlightViewModel.class.getName(),
            FlightDetailsHomeViewModel.class.getName(),
            RightToFlyHomeViewModel.class.getName(),
            CheckInButtonViewModel.class.getName(),
            NextFlightAncillariesViewModel.class.getName(),
            FlightSearchViewModel.class.getName(),
            AirportSearchViewModel.class.getName(),
            RecentSearchesListViewModel.class.getName(),
            MobileWebViewModel.class.getName(),
            ForceUpdateViewModel.class.getName(),
            RootedDeviceViewModel.class.getName(),
            QuickCheckInViewModel.class.getName(),
            AllBoardingPassesViewModel.class.getName(),
            MyBookingsViewModel.class.getName(),
            MyUpcomingFlightsViewModel.class.getName(),
            MyPastBookingsViewModel.class.getName(),
            WeatherListViewModel.class.getName(),
            CustomerDetailsViewModel.class.getName(),
            SalesHubViewModel.class.getName(),
            BoardingPassQrViewModel.class.getName(),
            MyAccountBannerViewModel.class.getName(),
            CustomerSummaryViewModel.class.getName(),
            LoyaltyStatementViewModel.class.getName(),
            BarcodeCardViewModel.class.getName(),
            LoginViewModel.class.getName(),
            AvailabilityViewModel.class.getName(),
            CabinSelectionViewModel.class.getName(),
            WhoIsPayingViewModel.class.getName(),
            PayerDetailsViewModel.class.getName(),
            AddOrEditPassengerViewModel.class.getName(),
            FlightDetailsViewModel.class.getName(),
            BookingInformationViewModel.class.getName(),
            OtherFlightsViewModel.class.getName(),
            LowestPricePerMonthAndDayViewModel.class.getName(),
            SettingsViewModel.class.getName(),
            HomepageFlagSettingsSwitchesViewModel.class.getName(),
            LogCatViewModel.class.getName(),
            BaggageReceiptViewModel.class.getName(),
            RightToFlyViewModel.class.getName(),
            PaymentViewModel.class.getName(),
            TimelineViewModel.class.getName(),
            TimelineButtonHomeViewModel.class.getName(),
            BookingsViewModel.class.getName(),
            SalesHubBannerViewModel.class.getName(),
            CheckInCountDownViewModel.class.getName(),
            GateStatusViewModel.class.getName(),
            ManageMyBookingViewModel.class.getName(),
            CalendarEmailViewModel.class.getName(),
            SeatViewModel.class.getName(),
            BaggageUpdatesViewModel.class.getName(),
            BoardingPassPdfViewModel.class.getName(),
            UpcomingFlightViewModel.class.getName()));

    private DefaultViewModelFactories.InternalFactoryFactory internalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(VIEW_MODEL_KEYS, new ViewModelComponentBuilderImpl());
    }

    private final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            Preconditions.checkState(savedStateHandle != null, "%s must be set", SavedStateHandle.class.getCanonicalName());
            return new ViewModelComponentImpl(savedStateHandle);
        }
    }

    /** Builds the Hilt view models, keyed by class name. */
    private final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private final SavedStateHandle savedStateHandle;

        ViewModelComponentImpl(SavedStateHandle savedStateHandle) {
            this.savedStateHandle = savedStateHandle;
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            Map<String, Provider<ViewModel>> map = new HashMap<>();
            map.put(ToolbarViewModel.class.getName(), () -> new ToolbarViewModel(
                    new RefreshTimeFormatter(context(), LocalDateTime::now), loggedInState()));
            map.put(InPageNavigationViewModel.class.getName(), () -> new InPageNavigationViewModel(
                    nextBookingRepository(), new CountdownStateFacadeImpl(nextBookingRepository(), OffsetDateTime::now),
                    loggedInState()));
            map.put(NextFlightBackgroundViewModel.class.getName(), () -> new NextFlightBackgroundViewModel(
                    nextBookingRepository(), loggedInState()));
            map.put(DisruptionBannerViewModel.class.getName(), () -> new DisruptionBannerViewModel(
                    new DisruptionBannerMapperImpl(remoteConfig()), ZonedDateTime::now));
            map.put(com.ba.mobile.flightbookings.disruptionBanner.DisruptionBannerViewModel.class.getName(),
                    () -> new com.ba.mobile.flightbookings.disruptionBanner.DisruptionBannerViewModel(
                            nextBookingRepository(), interactionTracker(), new AdobeSectionTracker(analytics(), globalDataProvider()),
                            exceptionLogger(),
                            new BookingCacheResetterImpl(new OrderPreferencesRetriever(retrieveOrderPreferences())),
                            loggedInState(), savedStateHandle));
            map.put(ArrivalInfoHomeViewModel.class.getName(), () -> new ArrivalInfoHomeViewModel(
                    nextBookingRepository(), weather(), featureStore(), exceptionLogger(), AirportDatabase.getInstance(),
                    new ArrivalTextProvider(context()), loggedInState()));
            map.put(WarningBannerViewModel.class.getName(), () -> new WarningBannerViewModel(
                    new CloseLabelProvider(context()), analytics(), evarsProvider(), globalDataProvider(),
                    nextBookingRepository(), featureFlags(), warningBannerRepository(), loggedInState()));
            map.put(LowestPriceTopDestinationsViewModel.class.getName(), () -> new LowestPriceTopDestinationsViewModel(
                    lowestPrices(), new LowestPriceSearchPreferences(), exceptionLogger(), featureFlags(), currencies(),
                    new TopDestinationsSource(remoteConfig())));
            map.put(PushNotificationViewModel.class.getName(), () -> new PushNotificationViewModel(
                    pushRegistration(), upcomingFlightsRegistration(), featureFlags(), featureStore(), exceptionLogger(),
                    analytics(), AppModule.Companion.provideAnalyticsEvents(analytics(), globalDataProvider()), globalDataProvider()));
            map.put(RecentSearchesHomeViewModel.class.getName(), () -> new RecentSearchesHomeViewModel(
                    new RecentSearchesTranslationServiceImpl(context()), recentSearches(), featureFlags(),
                    AirportDatabase.getInstance(), new BookingSearchStore(AirportDatabase.getInstance()), loggedInState()));
            map.put(TrackedFlightViewModel.class.getName(), () -> new TrackedFlightViewModel(
                    rtadFlightRepository(),
                    new TrackedFlightTranslationService(context()),
                    AppModule.Companion.provideContextualHelperFacade()));
            map.put(FlightDetailsHomeViewModel.class.getName(), () -> new FlightDetailsHomeViewModel(
                    nextBookingRepository(), new RtadStatusTexts(context()), loggedInState()));
            map.put(RightToFlyHomeViewModel.class.getName(), () -> new RightToFlyHomeViewModel(
                    checkInApplicability(), rightToFly(), nextBookingRepository(), interactionTracker(),
                    checkInNameResolver(), featureFlags(), analytics(),
                    globalDataProvider(), loggedInState(), exceptionLogger(), OffsetDateTime::now,
                    new OnlineCheckinApplicabilityRefreshManager()));
            map.put(CheckInButtonViewModel.class.getName(), () -> new CheckInButtonViewModel(
                    nextBookingRepository(), retrieveCheckInDataUseCase(), boardingPassRepository2(),
                    new CheckInStatusUseCaseImpl(AppModule.Companion.provideKeyValueStore(dataStore().getDataStore())),
                    new CheckInTextProvider(context()), legalRestrictionRepository(), loggedInState(), featureFlags(),
                    featureFlags(), exceptionLogger(), savedStateHandle));
            map.put(NextFlightAncillariesViewModel.class.getName(), () -> new NextFlightAncillariesViewModel(
                    nextBookingRepository(), paidSeatAvailabilityRepository(), seatUpgradeRepository(),
                    new NextFlightAncillariesTexts(context()), featureFlags(), changeSeatLauncher(),
                    AppModule.Companion.provideContextualHelperFacade(), loggedInState(), savedStateHandle, nexusBookingRepository()));
            map.put(FlightSearchViewModel.class.getName(), () -> new FlightSearchViewModel(AppModule.Companion.provideResources(context()),
                    new PlanTripDaoImpl(dataStore(), AirportDatabase.getInstance()),
                    SellingPlanModule.INSTANCE.providePassengerSelectionStore(dataStore()), featureFlags()));
            map.put(AirportSearchViewModel.class.getName(), () -> new AirportSearchViewModel(
                    new AirportRepositoryImpl(atlasAirports())));
            map.put(RecentSearchesListViewModel.class.getName(), () -> new RecentSearchesListViewModel(
                    new RecentSearchesTranslationServiceImpl(context()), recentSearches(), featureFlags(), exceptionLogger(),
                    AirportDatabase.getInstance(), checkInNameResolver(),
                    new BookingSearchStore(AirportDatabase.getInstance())));
            map.put(MobileWebViewModel.class.getName(), () -> new MobileWebViewModel(
                    new MobileWebTranslationTextProvider(context()), new WebRecentSearchesUseCaseImpl(recentSearches(), exceptionLogger()),
                    networkMonitor(), webAnalytics(), exceptionLogger(), dataStore(), savedStateHandle, ssoLoginLauncher(),
                    new CheckInStatusUseCaseImpl(AppModule.Companion.provideKeyValueStore(dataStore().getDataStore()))));
            map.put(ForceUpdateViewModel.class.getName(), () -> new ForceUpdateViewModel(
                    new PlayStoreLinkProvider(context(), settings()), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())));
            map.put(RootedDeviceViewModel.class.getName(), () -> new RootedDeviceViewModel(
                    new AdobeAnalyticsTracker2(analytics(), globalDataProvider())));
            map.put(QuickCheckInViewModel.class.getName(), () -> new QuickCheckInViewModel(
                    paidSeatAvailabilityRepository(), nextBookingRepository(), retrieveCheckInDataUseCase(), exceptionLogger(),
                    savedStateHandle));
            map.put(AllBoardingPassesViewModel.class.getName(), () -> new AllBoardingPassesViewModel(
                    (unnamed.BoardingPassRepository) boardingPassRepository2(), nextBookingRepository()));
            map.put(MyBookingsViewModel.class.getName(), () -> new MyBookingsViewModel(
                    new UniversalCustomerIdUpdater(xmlServices().create(SetUniversalCustomerIdApi.class), myBookingsFacade(),
                            oAuthWrapper()),
                    new ResourceStringProvider(context()), loggedInState(), myBookingsStateHolder(),
                    nextBookingRepository(), analytics(), featureFlags()));
            map.put(MyUpcomingFlightsViewModel.class.getName(), () -> new MyUpcomingFlightsViewModel(
                    new ResourceStringProvider(context()), loggedInState(), nextBookingRepository(),
                    myBookingsStateHolder(), exceptionLogger(), AppModule.Companion.provideKeyValueStore(dataStore().getDataStore()),
                    interactionTracker(), myBookingsFacade(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider()),
                    checkInNameResolver()));
            map.put(MyPastBookingsViewModel.class.getName(), () -> new MyPastBookingsViewModel(
                    new ResourceStringProvider(context()), loggedInState(), nextBookingRepository(),
                    myBookingsStateHolder(), exceptionLogger(), myBookingsFacade(),
                    new AdobeAnalyticsTracker2(analytics(), globalDataProvider()),
                    checkInNameResolver()));
            map.put(WeatherListViewModel.class.getName(), () -> new WeatherListViewModel(
                    nextBookingRepository(), weather(), new ArrivalTextProvider(context()), featureStore(), exceptionLogger(),
                    AirportDatabase.getInstance()));
            map.put(CustomerDetailsViewModel.class.getName(), () -> new CustomerDetailsViewModel(
                    new VoucherAnalyticsTracker(voucherSummary(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())),
                    bookingPriceQuoteState(), new CustomerDetailsTextProvider(context()), customerDetailsService(), loggedInState(),
                    bookingPassengers(), voucherSummary(), checkInNameResolver(),
                    exceptionLogger(), voucherRepository(), savedStateHandle,
                    new FlightSellingSummary(termsAndConditions(), bookingPriceQuoteState(),
                            new BookingSearchStore(AirportDatabase.getInstance()), voucherSummary(),
                            checkInNameResolver(), currencies())));
            // The hub's header banner comes from the sales hub banner cache (SellingDatabase, Room), which is not in the
            // build yet: until it is, the hub is shown without a banner (the banner is optional on the page).
            map.put(SalesHubViewModel.class.getName(), () -> new SalesHubViewModel(salesHubPages(), continuation -> null,
                    savedStateHandle, exceptionLogger(), networkMonitor(), interactionTracker(),
                    new AdobeAnalyticsTracker2(analytics(), globalDataProvider())));
            // The boarding pass QR dialog of "My boarding passes": the stored passes of the chosen flight.
            map.put(BoardingPassQrViewModel.class.getName(), () -> new BoardingPassQrViewModel(
                    (unnamed.BoardingPassRepository) boardingPassRepository2(), nextBookingRepository(), analytics(), savedStateHandle));
            map.put(MyAccountBannerViewModel.class.getName(), () -> new MyAccountBannerViewModel(
                    new MyAccountBannerRepository(remoteConfig()), interactionTracker(), exceptionLogger(), ZonedDateTime::now));
            map.put(CustomerSummaryViewModel.class.getName(), () -> new CustomerSummaryViewModel(customerSummary(),
                    new CustomerSummaryTranslationService(context()), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())));
            map.put(LoyaltyStatementViewModel.class.getName(), () -> new LoyaltyStatementViewModel(loyaltyStatement()));
            map.put(BarcodeCardViewModel.class.getName(), () -> new BarcodeCardViewModel(customerSummary(),
                    new CustomerSummaryTranslationService(context()), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())));
            // The older log-in by member ID (activity/login/ui), over the older log-in service's stand-ins.
            map.put(LoginViewModel.class.getName(), () -> new LoginViewModel(new GetAuthToken(), new LoginExecClub(),
                    new LoginTranslationService(), new LoginAnalytics(new AdobeAnalyticsTracker2(analytics(), globalDataProvider()),
                    interactionTracker(), analytics(), new AccountDataHelperImpl(dataStore()), globalDataProvider()),
                    new ErrorLogger(), new StoreLoginCredentials(), unnamed.Preferences.INSTANCE));
            map.put(AvailabilityViewModel.class.getName(), () -> new AvailabilityViewModel(
                    AirportDatabase.getInstance(), availabilitySearchStore(), flightSelectionRepository(),
                    new LoadCurrentSegmentUseCase(availabilityService(), AirportDatabase.getInstance(),
                            availabilitySearchStore()),
                    new ChangeSearchDate(availabilityService(), currencies(), availabilitySearchStore(), exceptionLogger()),
                    exceptionLogger(), savedStateHandle,
                    new LoadFareQuoteUseCase(availabilitySearchStore(), new BookingSearchStore(AirportDatabase.getInstance()),
                            bookingPriceQuoteState(), AppModule.Companion.provideFlightSellingAvailabilityManagerFacade(),
                            new FareQuoteV2RepositoryImpl(new FareQuoteV2ServiceImpl(
                                    services().create(FareQuoteV2Api.class), networkMonitor()), oAuthWrapper())),
                    new AvailabilityAnalytics(context(), availabilitySearchStore(),
                            new AdobeAnalyticsTracker2(analytics(), globalDataProvider())),
                    new TrackAvailabilityAnalytics(availabilitySearchStore(), availabilityAnalyticsEvents(),
                            interactionTracker(), new AdobeSectionTracker(analytics(), globalDataProvider())),
                    new UpdateRecentSearches(availabilitySearchStore(), featureFlags(), exceptionLogger(),
                            new RecentSearchesNetworkService(xmlServices().create(RecentSearchApi.class),
                                    AppModule.Companion.provideRssSaveUpdateFactory(), new LocalDateFormatter())),
                    bookingPriceQuoteState()));
            map.put(CabinSelectionViewModel.class.getName(), () -> new CabinSelectionViewModel(
                    new GetCabinSelectionInfo(context(), availabilitySearchStore(), currencies(),
                            new ProductInfoRepositoryImpl(new ProductInfoNetworkService(
                                    services().create(ProductInfoApi.class), connectivityRequestWrapper()), oAuthWrapper()),
                            featureFlags()),
                    flightSelectionRepository(), new AvailabilitySegmentUpdater(availabilitySearchStore()),
                    availabilityMessages(), exceptionLogger(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())));
            // "Who is paying" and the payer's details: the passengers chosen on passenger details and the fare quote.
            map.put(WhoIsPayingViewModel.class.getName(), () -> new WhoIsPayingViewModel(
                    new VoucherAnalyticsTracker(voucherSummary(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())),
                    bookingPriceQuoteState(), new CustomerDetailsTextProvider(context()), bookingPassengers(),
                    new FlightSellingSummary(termsAndConditions(), bookingPriceQuoteState(),
                            new BookingSearchStore(AirportDatabase.getInstance()), voucherSummary(),
                            checkInNameResolver(), currencies())));
            map.put(PayerDetailsViewModel.class.getName(), () -> new PayerDetailsViewModel(new ReferenceDataSource(),
                    new VoucherAnalyticsTracker(voucherSummary(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())),
                    bookingPriceQuoteState(), new CustomerDetailsTextProvider(context()), bookingPassengers(),
                    new FlightSellingSummary(termsAndConditions(), bookingPriceQuoteState(),
                            new BookingSearchStore(AirportDatabase.getInstance()), voucherSummary(),
                            checkInNameResolver(), currencies())));
            // Adding a travel companion or editing a passenger from passenger details (the passenger comes in the saved state).
            map.put(AddOrEditPassengerViewModel.class.getName(), () -> new AddOrEditPassengerViewModel(new ReferenceDataSource(),
                    new VoucherAnalyticsTracker(voucherSummary(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider())),
                    new CustomerDetailsTextProvider(context()), bookingPriceQuoteState(), bookingPassengers(), savedStateHandle));
            // The flight hub's modules: the flight's details, its booking and the booking's other flights.
            map.put(FlightDetailsViewModel.class.getName(), () -> new FlightDetailsViewModel(
                    new FlightDetailsTexts(context()), loggedInState(), nextBookingRepository(), savedStateHandle));
            map.put(BookingInformationViewModel.class.getName(), () -> new BookingInformationViewModel(
                    nextBookingRepository(), savedStateHandle));
            map.put(OtherFlightsViewModel.class.getName(), () -> new OtherFlightsViewModel(
                    new AndroidFlightStringFormatter(context()), loggedInState(), nextBookingRepository(), savedStateHandle));
            // The months with no fare get a placeholder in the coming twelve months (CalendarModule's month start provider).
            map.put(LowestPricePerMonthAndDayViewModel.class.getName(), () -> new LowestPricePerMonthAndDayViewModel(
                    lowestPrices(), exceptionLogger(), networkMonitor(),
                    CalendarModule.Companion.createPlaceholderFiller(CalendarModule.Companion.createMonthStartProvider()),
                    featureFlags(), currencies()));
            map.put(SettingsViewModel.class.getName(), () -> new SettingsViewModel(
                    interactionTracker(), featureFlags(), AppModule.Companion.provideSingleton()));
            map.put(HomepageFlagSettingsSwitchesViewModel.class.getName(), () -> new HomepageFlagSettingsSwitchesViewModel(
                    featureFlags(), androidSwitches(), context()));
            map.put(LogCatViewModel.class.getName(), () -> new LogCatViewModel(exceptionLogger(), Instant::now));
            // The baggage receipt: the flight's bags from the baggage service, with their statuses, kept for when it is unreachable.
            map.put(BaggageReceiptViewModel.class.getName(), () -> new BaggageReceiptViewModel(savedStateHandle,
                    new BagsLabelProvider(context()),
                    getBaggageInfo(),
                    exceptionLogger(), new AirportDatabaseNames(), new RefreshTimeFormatter(context(), LocalDateTime::now)));
            map.put(RightToFlyViewModel.class.getName(), () -> new RightToFlyViewModel(
                    savedStateHandle, rightToFly(), exceptionLogger(), interactionTracker(), AirportDatabase.getInstance()));
            map.put(TimelineViewModel.class.getName(), () -> new TimelineViewModel(new AndroidTimelineTranslations(context()),
                    new TimelineRepositoryImpl(new TimelineNetworkService(services().create(TimelineApi.class)), nextBookingRepository(),
                            new AndroidTimelineTranslations(context()), oAuthWrapper()),
                    exceptionLogger(), interactionTracker(), new AdobeAnalyticsTracker2(analytics(), globalDataProvider()), ZonedDateTime::now));
            map.put(TimelineButtonHomeViewModel.class.getName(), () -> new TimelineButtonHomeViewModel(nextBookingRepository(), featureFlags(),
                    interactionTracker(), loggedInState()));
            map.put(BookingsViewModel.class.getName(), () -> new BookingsViewModel(getSinglePnrBooking(),
                    new AdobeAnalyticsTracker2(analytics(), globalDataProvider()), refreshAndCheckBookingsForDisruption()));
            // The payment screen: asks the payment options service for the billing countries, accepted cards
            // and merchant, and books the quote (bookingPriceQuoteState) with a tokenized card through the
            // bookings service of the environment.
            map.put(PaymentViewModel.class.getName(), () -> new PaymentViewModel(
                    bookingPriceQuoteState(),
                    new FlightSellingSummary(termsAndConditions(), bookingPriceQuoteState(),
                            new BookingSearchStore(AirportDatabase.getInstance()), voucherSummary(),
                            checkInNameResolver(), currencies()),
                    NetworkModule.Companion.createPaymentBookingApi(services()),
                    NetworkModule.Companion.createPaymentOptionsApi(services()),
                    connectivityRequestWrapper(), oAuthWrapper(),
                    new PaymentTokenizer(), context().getString(com.ba.mobile.R.string.nfs_add_new_card),
                    myBookingsStateHolder()));
            map.put(SalesHubBannerViewModel.class.getName(), () -> new SalesHubBannerViewModel(salesHubBannerFetcher(),
                    exceptionLogger(), featureFlags(), new SalesHubBannerFilter(ZonedDateTime::now),
                    new DefaultCountdownCalculator(ZonedDateTime::now),
                    (url, key) -> url == null ? null : Uri.parse(url.toString()).getQueryParameter(key)));
            // The flight hub's check-in countdown and gate status panels (FlightId from the hub's intent).
            map.put(CheckInCountDownViewModel.class.getName(), () -> new CheckInCountDownViewModel(
                    nextBookingRepository(), new CheckInTextProvider(context()), loggedInState(), OffsetDateTime::now,
                    savedStateHandle));
            map.put(GateStatusViewModel.class.getName(), () -> new GateStatusViewModel(
                    new GateStatusTextProvider(context()), loggedInState(), nextBookingRepository(), savedStateHandle));
            // The flight hub's "manage booking" row and its seat panel (FlightId from the hub's intent).
            map.put(ManageMyBookingViewModel.class.getName(), () -> new ManageMyBookingViewModel(
                    nextBookingRepository(), new ManageBookingUrlProvider(), OffsetDateTime::now, savedStateHandle));
            // The flight hub's calendar and share panel.
            map.put(CalendarEmailViewModel.class.getName(), () -> new CalendarEmailViewModel(
                    nextBookingRepository(), OffsetDateTime::now, savedStateHandle));
            map.put(SeatViewModel.class.getName(), () -> new SeatViewModel(
                    nextBookingRepository(), new OnlineCheckinApplicabilityFacadeImpl(exceptionLogger(), context(), checkInService()),
                    paidSeatAvailabilityRepository(), retrieveCheckInDataUseCase(), new SeatLabelProvider(context()), loggedInState(),
                    changeSeatLauncher(), featureFlags(), seatUpgradeRepository(), AppModule.Companion.provideContextualHelperFacade(), nexusBookingRepository(),
                    savedStateHandle, exceptionLogger(), interactionTracker(),
                    new CheckInStatusUseCaseImpl(AppModule.Companion.provideKeyValueStore(dataStore().getDataStore()))));
            // The baggage updates entry (its FlightId from the hub's intent; none on home, where it follows the next flight).
            map.put(BaggageUpdatesViewModel.class.getName(), () -> new BaggageUpdatesViewModel(
                    loggedInState(), nextBookingRepository(), savedStateHandle, featureFlags(), Instant::now));
            // The boarding pass PDF dialog: the saved PDF of the chosen passenger's flight, copied into the cache.
            map.put(BoardingPassPdfViewModel.class.getName(), () -> new BoardingPassPdfViewModel(
                    (unnamed.BoardingPassRepository) boardingPassRepository2(), nextBookingRepository(), analytics(), savedStateHandle,
                    context()));
            // The upcoming flights panel: the bookings after the next one, from the stored bookings.
            map.put(UpcomingFlightViewModel.class.getName(), () -> new UpcomingFlightViewModel(
                    nextBookingRepository(), new DisruptionMessageProvider(context()), loggedInState()));
            return map;
        }

        @Override
        public Map<String, Object> getHiltViewModelAssistedMap() {
            return Collections.emptyMap();
        }
    }
}
