/*
 * Drives the app's home screen by finding the module views in the host activity's layout, starting
 * server requests for bookings, passengers, next-flight data, tracked flights and settings, and
 * showing, hiding or refreshing modules from the data held. onActivityCreated must run first: it
 * builds the RefreshStatus record and wires every view in initViews. onResume consumes the
 * activity's one-shot triggers, resumes the modules and runs refreshContent, and onPause pauses
 * them and stores the next flight. A pull-down swipe on the scroll view reaches
 * PullRefreshListener through an EventDispatcher and reruns requestServerData as a pull refresh.
 * showRefreshError, given a service, redraws its module and picks at most one error message per
 * round.
 */
package com.ba.mobile;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.task.BookingAsyncTaskHelper;
import com.ba.mobile.common.model.bookings.local.FlightSegment;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyScrollView;
import com.ba.mobile.ui.module.AtAirportModule;
import com.ba.mobile.inpagenavigation.ui.InPageNavigationView;
import com.ba.mobile.ui.module.LppyDestinationModule;
import com.ba.mobile.ui.module.MarketingBannersModule;
import com.ba.mobile.recentsearches.ui.RecentSearchesHomeView;
import com.ba.mobile.ui.module.TrackedFlightsModule;
import com.ba.mobile.widget.MyWidgetProvider;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.TrackingConstants;
import unnamed.Tracker;
import unnamed.DateHelper;
import unnamed.CheckInHelper;
import unnamed.FeatureToggles;
import unnamed.Event;
import unnamed.EventListener;
import unnamed.EventDispatcher;
import unnamed.ResourceHelper;
import unnamed.FlightSegmentHelper;
import unnamed.CheckInStateResolver;
import unnamed.ServiceTaskHelper;
import unnamed.HomeDataHelper;
import unnamed.ServiceUpdateUtils;
import unnamed.TimeHelper;
import unnamed.UiHelper;
import unnamed.DialogUtils;
import androidx.core.content.ContextCompat;
import unnamed.FlightManager;
import unnamed.DebugFlags;
import unnamed.StringUtils2;
import unnamed.UserAccount;
import unnamed.BookingStore;
import unnamed.DeviceInfo;
import unnamed.BookingManager;
import unnamed.CachedImageLoader;
import unnamed.DestinationStore;
import unnamed.OutageMessageHelper;
import unnamed.RefreshInfo;
import unnamed.LowestPriceTopDestinationsViewModel.State.Destination;
import unnamed.RefreshStatus;
import unnamed.PullToRefreshTouchListener;
import unnamed.BaseCheckInManageBoardingPassModule;
import unnamed.CheckInModule;
import unnamed.BaseNextFlightAncillariesModule;
import unnamed.NextFlightModule;
import unnamed.InFlightEntertainmentModule;
import unnamed.BaseOtherFlightsModule;
import unnamed.WifiPasswordModule;

/**
 * Fragment associated with {@link LaunchActivity}
 *
 */
public class LaunchFragment extends Fragment implements MyScrollView.ScrollViewListener {

    /**
     * Shared refresh record passed to the requests started here. requestServerData resets it each
     * round and marks each service started before loading it, and showRefreshError reads its
     * requested, completed, error and error-shown flags to choose a message.
     */
    private RefreshStatus serviceHelper;

    private ImageView blurredBackground;
    private View backgroundBlack;
    private MyScrollView scrollView;

    /**
     * Module views found through the activity in initViews. All are null until it runs, and the
     * lifecycle and refresh methods call them directly.
     */
    private InPageNavigationView inPageNavigationModule;
    private InPageNavigationView inPageNavigationModuleBook;
    private CheckInModule checkInModule;
    private WifiPasswordModule wifiPasswordModule;
    private NextFlightModule nextFlightModule;
    private InFlightEntertainmentModule inFlightEntertainmentModule;
    private BaseNextFlightAncillariesModule nextFlightAncillariesModule;
    private AtAirportModule atAirportModule;
    private BaseOtherFlightsModule otherFlightsModule;
    private MarketingBannersModule marketingBannersModule;
    private RecentSearchesHomeView recentSearchesModule;
    private LppyDestinationModule lppyDestinationModule;
    private TrackedFlightsModule trackedFlightsModule;
    private BaseCheckInManageBoardingPassModule checkInManageBoardingPassModule;

    /**
     * Two alternative containers: updateNextFlightVisibility always shows exactly one of them,
     * while hideAllModules hides both.
     */
    private LinearLayout noNextFlightLayout;
    private RelativeLayout nextFlightLayout;
    /**
     * The three gradient views are always set to the same visibility together in this class.
     */
    private View backgroundGradient;
    private View backgroundGradient2;
    private View backgroundGradientBottom;
    private MyImageView backgroundImage;
    private int backgroundState;
    /**
     * City code last stored for the background. resetBackgroundImage clears it to empty, and
     * updateBackgroundForCity checks it against "default" before storing a new one.
     */
    private String cityCode;
    private boolean loaded = false;
    /**
     * Taken from the activity on each resume. updateNextFlightVisibility passes it once to the
     * check-in module and then clears it.
     */
    private boolean launchFlag;
    /**
     * Time of the last pull-down refresh, set in PullRefreshListener. buildRequest falls back to
     * it when no more specific update time applies, and it is 0 before the first pull.
     */
    private long lastRefreshTime;

    /**
     * Carries swipe events from scrollTouchListener to PullRefreshListener. initViews creates
     * both.
     */
    private EventDispatcher swipeDispatcher;
    private PullToRefreshTouchListener scrollTouchListener;

    /**
     * Mirrors check-in module changes onto the rest of the home screen: the boarding pass module
     * follows its visibility, and the book navigation is hidden on request. It uses fields set in
     * initViews.
     */
    private CheckInModule.Listener checkInListener = new CheckInModule.Listener() {
        @Override
        public void onModuleVisibilityChanged(int visibility) {
            LaunchFragment.this.checkInManageBoardingPassModule.setModuleVisibility(visibility);
        }

        @Override
        public void onHideBookNavigation() {
            // The field stays null until initViews finds the view, so this guard skips the hide
            // for an earlier call.
            if (LaunchFragment.this.inPageNavigationModuleBook != null) {
                LaunchFragment.this.inPageNavigationModuleBook.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the view is not attached here; the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.launch_first_frag, container, false);
    }

    /**
     * The modules' view models are made by the activity's factory, which the app's component
     * serves.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return requireActivity().getDefaultViewModelProviderFactory();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            if (DebugFlags.isDebug()) {
                Log.i("LaunchFragment", "LaunchFragment  onActivityCreated, about to start init");
            }
            // Registers this instance in the application's shared holder, then builds the refresh
            // record before initViews, so serviceHelper exists before any request can be started.
            BritishAirwaysApplication.fragmentHolder.launchFragment = this;
            serviceHelper = new RefreshStatus(true);
            initViews();

            if (DebugFlags.isDebug()) {
                Log.i("LaunchFragment", "LaunchFragment  onActivityCreated, init done");
            }
        }
        catch (Exception ex) {
            // Any failure during setup is logged through Tracker instead of propagating. The
            // fields initViews had not yet reached stay null.
            Tracker.logException(ex, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (DebugFlags.isDebug()) {
                Log.i("LaunchFragment", "LaunchFragment  onActivityResume start");
            }

            // The cast assumes the host is LaunchActivity; a different host throws, and the catch
            // below logs it. The trigger is consumed here and kept in launchFlag until the
            // check-in module receives it.
            launchFlag = ((LaunchActivity)getActivity()).consumeCheckInServiceTrigger();
            if (DebugFlags.isDebug()) {
                Log.i("LaunchFragment", "LaunchFragment  triggerCheckInServiceCall");
            }

            // Modules are resumed first, and then a normal, non-pull refresh round runs.
            resumeModules();
            refreshContent(false);

            if (DebugFlags.isDebug()) {
                Log.i("LaunchFragment", "LaunchFragment  onActivityResume done");
            }

            // The prompt-on-return flag is consumed even when the notification toggle is off,
            // because the consume call is evaluated before the toggle check.
            if (((LaunchActivity)getActivity()).consumePromptOnReturn()) {
                if (FeatureToggles.isNextFlightNotificationEnabled()) {
                    showNextFlightNotification();
                }
            }

            // Analytics for each showing of the home screen. sendPendingEvents comes last, after
            // the login, booking and device state have been queued.
            Tracker.trackEvent(TrackingConstants.Event.HOME_SHOWN, 1);
            Tracker.trackLoginState();
            Tracker.trackBookingState();
            Tracker.trackDeviceState();
            Tracker.sendPendingEvents();
         }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            if (DebugFlags.isDebug()) {
                Log.i("LaunchFragment", "launch fragment on pause");
            }

            // Pauses every module, then copies FlightManager's next flight into BookingStore while
            // the screen is away. The gc call is only a request that the runtime may ignore.
            pauseModules();
            BookingStore.setNextFlight(FlightManager.getInstance().getNextFlight());
            System.gc();
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Rebuilds the destination module from stored data, then asks for fresh destination data when
     * the feature is on. requestServerData always passes false, so a module that is already
     * visible is left as it is.
     */
    private void refreshHome(boolean isPullRefresh) {
        updateLppyDestinations(isPullRefresh);

        if (FeatureToggles.isLppyEnabled()) {
             HomeDataHelper.requestDestinationData(serviceHelper, true, getMyActivity());
        }
    }

    /**
     * One try covers every module, so an exception from one module skips the onResume of every
     * module listed after it.
     */
    private void resumeModules() {
        try {
        	inPageNavigationModule.onResume();
        	inPageNavigationModuleBook.onResume();
        	nextFlightModule.onResume();
        	nextFlightAncillariesModule.onResume();
            trackedFlightsModule.onResume();
            otherFlightsModule.onResume();
            checkInModule.onResume();
            recentSearchesModule.onResume();
            lppyDestinationModule.onResume();
            marketingBannersModule.onResume();
            inFlightEntertainmentModule.onResume();
            wifiPasswordModule.onResume();
            checkInManageBoardingPassModule.onResume();
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * As in resumeModules, the first exception stops the remaining onPause calls.
     */
    private void pauseModules() {
        try {
            inPageNavigationModule.onPause();
        	inPageNavigationModuleBook.onPause();
        	nextFlightModule.onPause();
            nextFlightAncillariesModule.onPause();
            trackedFlightsModule.onPause();
            otherFlightsModule.onPause();
            checkInModule.onPause();
            recentSearchesModule.onPause();
            lppyDestinationModule.onPause();
            marketingBannersModule.onPause();
            inFlightEntertainmentModule.onPause();
            wifiPasswordModule.onPause();
            checkInManageBoardingPassModule.onPause();
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Pushes FlightManager's current next segment into each next-flight module before it
     * refreshes, so each refresh draws that segment. The other-flights module gets the remaining
     * booking segments. requestServerData calls this after its requests are started, so the
     * modules draw from the data already held.
     */
    public void refreshModules() {
        try {
            updateBackgroundImage();
            nextFlightModule.setFlightSegment(FlightManager.getInstance().getNextFlightSegment());
            nextFlightAncillariesModule.setFlightSegment(FlightManager.getInstance().getNextFlightSegment());
            inPageNavigationModule.refresh();
            inPageNavigationModuleBook.refresh();
        	nextFlightModule.refresh();
            nextFlightAncillariesModule.refresh();
            otherFlightsModule.setFlightSegments(BookingManager.getInstance().getRemainingSegments());
            // The wifi, check-in and boarding pass modules get the same segment. An exception in
            // any earlier call skips them.
            wifiPasswordModule.showPassword(FlightManager.getInstance().getNextFlightSegment());
            checkInModule.setFlightSegment(FlightManager.getInstance().getNextFlightSegment());
            checkInManageBoardingPassModule.setFlightSegment(FlightManager.getInstance().getNextFlightSegment());
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Inside the in-flight window the "bdy" code replaces the next flight's city. A null city from
     * HomeDataHelper leaves the background unchanged, because updateBackgroundForCity ignores
     * null.
     */
    private void updateBackgroundImage() {
        if (isInFlightWindow()) {
            updateBackgroundForCity("bdy");
        } else {
            updateBackgroundForCity(HomeDataHelper.getNextFlightCityCode());
        }
    }

    /**
     * Public so that tracked-flight data can be redrawn from outside. refreshContent also calls it
     * every round.
     */
    public void refreshTrackedFlights() {
        try {
            trackedFlightsModule.refresh();
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * The module is shown and refreshed only when the toggle is on and stored recent searches
     * exist. In every other case it is hidden, so turning the toggle off hides the module on the
     * next call.
     */
    public void updateRecentSearches() {
        try {
            if (FeatureToggles.isRecentSearchesEnabled() && HomeDataHelper.hasRecentSearches()) {
                recentSearchesModule.setVisibility(View.VISIBLE);
                recentSearchesModule.refresh();
            }
            else {
                recentSearchesModule.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Three cases. A normal refresh with a sale banner on a device with a UK SIM refreshes the
     * module and leaves its visibility to the module. A pull refresh only makes it visible. Any
     * other normal refresh hides it. For example, false with a banner but no UK SIM falls to the
     * last branch. refreshContent always passes false.
     */
    public void updateMarketingBanner(boolean isPullRefresh) {
        try {
            if (!isPullRefresh && HomeDataHelper.hasSaleBanner() && DeviceInfo.hasUkSim()) {
                marketingBannersModule.refresh();
            }
            else if (isPullRefresh) {
                marketingBannersModule.setVisibility(View.VISIBLE);
            }
            else {
                marketingBannersModule.setVisibility(View.GONE);
            }

            // In debug builds a toast explains a banner that was hidden only because the SIM check
            // failed.
            if (DebugFlags.isDebug() && HomeDataHelper.hasSaleBanner() && !DeviceInfo.hasUkSim()) {
                Toast.makeText(getActivity(), "Sale Banner Hidden, Needs UK SIM", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * With the feature on, the module is rebuilt only when it is not yet visible or on a pull
     * refresh. It is shown while the store holds at least one destination or is still loading, so
     * a loading store with a null list passes null to setDestinations. The gradients follow the
     * module here, but updateNextFlightVisibility may set them again later in the same round.
     */
    public void updateLppyDestinations(boolean isPullRefresh) {
        if (FeatureToggles.isLppyEnabled()) {
            // Example: a module that is already visible with isPullRefresh false skips the whole
            // block and keeps the destinations it shows.
            if (lppyDestinationModule.getVisibility() != View.VISIBLE || isPullRefresh) {
                List<Destination> destinations = DestinationStore.getInstance().getDestinations();
                if ((destinations != null && destinations.size() > 0) || DestinationStore.getInstance().isLoading()) {
                    lppyDestinationModule.setVisibility(View.VISIBLE);
                    lppyDestinationModule.setDestinations(getActivity(), destinations);

                    // Enable the gradient
                    backgroundGradient.setVisibility(View.VISIBLE);
                    backgroundGradient2.setVisibility(View.VISIBLE);
                    backgroundGradientBottom.setVisibility(View.VISIBLE);
                }
                else {
                    lppyDestinationModule.setVisibility(View.GONE);

                    // Disable the gradient
                    backgroundGradient.setVisibility(View.GONE);
                    backgroundGradient2.setVisibility(View.GONE);
                    backgroundGradientBottom.setVisibility(View.GONE);
                }
            }
        }
        else {
            // With the feature off, the module and the gradients are hidden on every call,
            // whatever isPullRefresh is.
            lppyDestinationModule.setVisibility(View.GONE);

            // Disable the gradient
            backgroundGradient.setVisibility(View.GONE);
            backgroundGradient2.setVisibility(View.GONE);
            backgroundGradientBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Public hook to redraw the boarding pass module. It has no try, so an exception reaches the
     * caller, and it needs initViews to have run.
     */
    public void refreshBoardingPass() {
        checkInManageBoardingPassModule.refresh();
    }

    /**
     * Finds every view through the activity's findViewById. That lookup searches the activity's
     * window, which holds the view from onCreateView, so it runs from onActivityCreated. It sets
     * home mode on the modules that take it, hides the airport module at start, and builds the
     * pull-to-refresh chain.
     */
    private void initViews() {
        try {
            backgroundImage = (MyImageView)getActivity().findViewById(R.id.backgroundImage);
            blurredBackground = (ImageView)getActivity().findViewById(R.id.backgroundImageBlurred);
            backgroundBlack = getActivity().findViewById(R.id.backgroundBlack);
            scrollView = (MyScrollView)getActivity().findViewById(R.id.scrollView);

            // The fragment itself receives scroll changes, which fade the blurred background in
            // onScrollChanged.
            scrollView.setScrollViewListener(this);
            // Prepares the blurred image and the black overlay with StringUtils2 before any scroll
            // fade is applied to them.
            StringUtils2.setLayerWithPaint(blurredBackground, backgroundBlack);

            inPageNavigationModule = (InPageNavigationView)getActivity().findViewById(R.id.inPageNavigationModule);
            inPageNavigationModuleBook = (InPageNavigationView)getActivity().findViewById(R.id.inPageNavigationModuleBook);
            checkInModule = (CheckInModule)getActivity().findViewById(R.id.checkInModule);
            checkInModule.setIsHome(true);

            wifiPasswordModule = (WifiPasswordModule)getActivity().findViewById(R.id.wifiPasswordModule);
            wifiPasswordModule.setIsHome(true);

            inFlightEntertainmentModule = (InFlightEntertainmentModule)getActivity().findViewById(R.id.inFlightEntertainmentModule);
            inFlightEntertainmentModule.setIsHome(true);

            nextFlightModule = (NextFlightModule)getActivity().findViewById(R.id.nextFlightModule);
            nextFlightModule.setIsHome(true);
            nextFlightAncillariesModule = (BaseNextFlightAncillariesModule)getActivity().findViewById(R.id.nextFlightAncillariesModule);
            nextFlightAncillariesModule.setIsHome(true);
            
            atAirportModule = (AtAirportModule)getActivity().findViewById(R.id.atAirportModule);
            otherFlightsModule = (BaseOtherFlightsModule)getActivity().findViewById(R.id.otherFlightsModule);
            otherFlightsModule.setIsHome(true);
            marketingBannersModule = (MarketingBannersModule)getActivity().findViewById(R.id.marketingBannersModule);
            recentSearchesModule = (RecentSearchesHomeView)getActivity().findViewById(R.id.recentSearchesModule);
            lppyDestinationModule = (LppyDestinationModule)getActivity().findViewById(R.id.lppyDestinationModule);
            trackedFlightsModule = (TrackedFlightsModule)getActivity().findViewById(R.id.trackedFlightsModule);
            checkInManageBoardingPassModule = (BaseCheckInManageBoardingPassModule)getActivity().findViewById(R.id.checkInManageBoardingPassModule);
            checkInManageBoardingPassModule.setIsHome(true);

            noNextFlightLayout = (LinearLayout)getActivity().findViewById(R.id.noNextFlightModules);
            nextFlightLayout = (RelativeLayout)getActivity().findViewById(R.id.nextFlightModules);
            backgroundGradient = getActivity().findViewById(R.id.backgroundGradient);
            backgroundGradient2 = getActivity().findViewById(R.id.backgroundGradient2);
            backgroundGradientBottom = getActivity().findViewById(R.id.backgroundGradientBottom);

            atAirportModule.setVisibility(View.GONE);

            // The dispatcher is created before the touch listener that takes it, and
            // PullRefreshListener is registered as its receiver.
            PullRefreshListener pullRefreshListener = new PullRefreshListener();
            swipeDispatcher = new EventDispatcher();
            scrollTouchListener = new PullToRefreshTouchListener(swipeDispatcher);
            scrollView.setOnTouchListener(scrollTouchListener);
            swipeDispatcher.addListener(pullRefreshListener);

            // Links check-in visibility changes to the boarding pass module and the book
            // navigation through checkInListener.
            checkInModule.setListener(checkInListener);
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    private void updateNextFlightVisibility() {
        try {
            // A detached fragment returns here without changing any view.
            if (getActivity() == null) {
                // Need to exit now
                return;
            }

            // Java groups this as (no bookings and no retrieved booking) or no current segment.
            // For example, hasBookings true with getCurrentSegment() null still makes it true and
            // shows the no-next-flight layout.
            if (!HomeDataHelper.hasBookings() && !HomeDataHelper.hasRetrievedBooking() || CheckInHelper.getCurrentSegment() == null) {
                noNextFlightLayout.setVisibility(View.VISIBLE);
                nextFlightLayout.setVisibility(View.GONE);
                checkInManageBoardingPassModule.setVisibility(View.GONE);

                // Without a next flight, the gradients stay visible behind tracked flights, a
                // visible destination module, or recent searches shown to a user with bookings.
                // This can override what updateLppyDestinations set earlier in the round.
                if (HomeDataHelper.hasTrackedFlights() || lppyDestinationModule.getVisibility() == View.VISIBLE || (HomeDataHelper.hasBookings() && HomeDataHelper.hasRecentSearches() && FeatureToggles.isRecentSearchesEnabled())) {
                    backgroundGradient.setVisibility(View.VISIBLE);
                    backgroundGradient2.setVisibility(View.VISIBLE);
                    backgroundGradientBottom.setVisibility(View.VISIBLE);
                }
                else {
                    backgroundGradient.setVisibility(View.GONE);
                    backgroundGradient2.setVisibility(View.GONE);
                    backgroundGradientBottom.setVisibility(View.GONE);
                }
            }
            else {
                noNextFlightLayout.setVisibility(View.GONE);
                nextFlightLayout.setVisibility(View.VISIBLE);
                backgroundGradient.setVisibility(View.VISIBLE);
                backgroundGradient2.setVisibility(View.VISIBLE);
                backgroundGradientBottom.setVisibility(View.VISIBLE);

                // The check-in module receives the launch trigger once. launchFlag is cleared
                // right after, so later calls before the next resume pass false.
                checkInModule.showCheckIn(CheckInHelper.getCurrentSegment(), true, launchFlag);
                launchFlag = false;
            }

            // Tracked flights are shown whenever any exist, whichever layout was chosen.
            if (HomeDataHelper.hasTrackedFlights()) {
                trackedFlightsModule.setVisibility(View.VISIBLE);
            }
            else {
                trackedFlightsModule.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Runs only while the app is not initialised. It looks up the layouts and gradients again
     * through the activity instead of using the fields, but the module fields it hides come from
     * initViews, and a null one ends the remaining hides through the catch.
     */
    private void hideAllModules() {
        try {            
            LinearLayout noNextFlightLayout = (LinearLayout)getActivity().findViewById(R.id.noNextFlightModules);
            RelativeLayout nextFlightLayout = (RelativeLayout)getActivity().findViewById(R.id.nextFlightModules);
            View backgroundGradient = getActivity().findViewById(R.id.backgroundGradient);
            View backgroundGradient2 = getActivity().findViewById(R.id.backgroundGradient2);
            View backgroundGradientBottom = getActivity().findViewById(R.id.backgroundGradientBottom);

            noNextFlightLayout.setVisibility(View.GONE);
            backgroundGradient.setVisibility(View.GONE);
            backgroundGradient2.setVisibility(View.GONE);
            backgroundGradientBottom.setVisibility(View.GONE);
            nextFlightLayout.setVisibility(View.GONE);
            otherFlightsModule.setVisibility(View.GONE);
            nextFlightLayout.setVisibility(View.GONE);
            recentSearchesModule.setVisibility(View.GONE);
            marketingBannersModule.setVisibility(View.GONE);
            lppyDestinationModule.setVisibility(View.GONE);
            trackedFlightsModule.setVisibility(View.GONE);
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Runs one normal refresh round once the application class reports itself initialised, in this
     * order: server requests, layout choice, recent searches, banner and tracked flights. Before
     * initialisation everything is hidden instead. Requests always go out as non-pull; the
     * isPullRefresh flag only decides whether the activity is told the home screen was refreshed.
     */
    public void refreshContent(boolean isPullRefresh) {
        try {
            if (BritishAirwaysApplication.isInitialised) {
                requestServerData(false);
                updateNextFlightVisibility();
                updateRecentSearches();
                updateMarketingBanner(false);
                refreshTrackedFlights();

                if (isPullRefresh) {
                    ((LaunchActivity)getActivity()).onHomeRefreshed(true);
                }
            }
            else {
                hideAllModules();
            }
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Starts one refresh round. A pull while offline marks the activity offline, resets the pull
     * hint and shows a connection error without starting any request. Otherwise each booking and
     * passenger request starts only when ServiceUpdateUtils reports it is due, and each is marked
     * started on serviceHelper first so showRefreshError can later see it as requested.
     * Next-flight, tracked-flight, baggage, notification and settings requests follow.
     */
    private void requestServerData(boolean isPullRefresh) {
        try {
            // Destination data is refreshed first, even when the offline check below returns
            // early.
            refreshHome(false);

            if (isPullRefresh && !DeviceInfo.getInstance().isConnected()) {
                MyActivity myActivity = (MyActivity)getActivity();
                myActivity.setOffline(true);

                UiHelper.setPullToRefreshHintShown(getActivity(), false);

                ((MyActivity)getActivity()).showConnectionError();
                return;
            }

            // The record is reset with this round's pull flag before any service is marked
            // started.
            serviceHelper.reset(isPullRefresh);
            UserAccount settings = UserAccount.getInstance();

            // A logged-in user gets the bookings list, through the nextx service when
            // DebugFlags.useNextX is on and the standard one otherwise. A user with only a booking
            // reference gets that single booking. A user with neither gets no booking request.
            if (settings.isLoggedIn()) {
                if (DebugFlags.useNextX()) {
                    if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.GET_NEXTX_BOOKINGS)) {
                        serviceHelper.markStarted(ServerServiceEnum.GET_NEXTX_BOOKINGS);
                        ServiceTaskHelper.BookingsTaskLoader nextxTask = (new ServiceTaskHelper()).new BookingsTaskLoader(ServerServiceEnum.GET_NEXTX_BOOKINGS, ServiceTaskHelper.createBookingsRequest(), serviceHelper, getMyActivity());
                        nextxTask.startLoading();
                    }
                }
                else {
                    if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.GET_BOOKINGS)) {
                        serviceHelper.markStarted(ServerServiceEnum.GET_BOOKINGS);
                        ServiceTaskHelper.BookingsTaskLoader getBookingsTask = (new ServiceTaskHelper()).new BookingsTaskLoader(ServerServiceEnum.GET_BOOKINGS, ServiceTaskHelper.createBookingsRequest(), serviceHelper, getMyActivity());
                        getBookingsTask.startLoading();
                    }
                }

                // For a logged-in user, passenger data is refreshed only when HomeDataHelper says
                // the next segment needs it and the service is due. The booking-reference path
                // below requests it whenever the service is due, using the stored reference.
                if (HomeDataHelper.needsPaxRefresh(FlightManager.getInstance().getNextFlightSegment(), true)) {
                    if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.AUTH_GET_ALL_PAX_IN_BOOKING)) {
                        serviceHelper.markStarted(ServerServiceEnum.AUTH_GET_ALL_PAX_IN_BOOKING);
                        BookingAsyncTaskHelper taskHelper = new BookingAsyncTaskHelper();
                        BookingAsyncTaskHelper.RefreshAllPaxTaskLoader taskLoader = new BookingAsyncTaskHelper.RefreshAllPaxTaskLoader(ServerServiceEnum.AUTH_GET_ALL_PAX_IN_BOOKING, ServiceTaskHelper.createAllPaxRequest(), serviceHelper, getMyActivity());
                        taskLoader.startLoading();
                    }
                }
            }
            else if (settings.hasBookingReference()) {
                if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.GET_BOOKING)) {
                    serviceHelper.markStarted(ServerServiceEnum.GET_BOOKING);
                    ServiceTaskHelper.BookingsTaskLoader getBookingTask = (new ServiceTaskHelper()).new BookingsTaskLoader(ServerServiceEnum.GET_BOOKING, ServiceTaskHelper.createBookingRequest(), serviceHelper, getMyActivity());
                    getBookingTask.startLoading();
                }

                if (ServiceUpdateUtils.needsUpdate(ServerServiceEnum.AUTH_GET_ALL_PAX_IN_BOOKING)) {
                    serviceHelper.markStarted(ServerServiceEnum.AUTH_GET_ALL_PAX_IN_BOOKING);
                    BookingAsyncTaskHelper taskHelper = new BookingAsyncTaskHelper();
                    BookingAsyncTaskHelper.RefreshAllPaxTaskLoader taskLoader = new BookingAsyncTaskHelper.RefreshAllPaxTaskLoader(ServerServiceEnum.AUTH_GET_ALL_PAX_IN_BOOKING, ServiceTaskHelper.createAllPaxRequestForBooking(BookingStore.getInstance().getBookingReference()), serviceHelper, getMyActivity());
                    taskLoader.startLoading();
                }
            }

            // BookingManager refreshes whatever the login state.
            BookingManager.getInstance().refreshAsync();

            // With no current segment the default background is restored and no next-flight
            // requests are made. Otherwise status, weather, seats, upgrades, check-in and
            // entertainment are requested for that segment.
            FlightSegment firstSegment = CheckInHelper.getCurrentSegment();
            if (firstSegment == null) {
                resetBackgroundImage();
            }
            else {
                HomeDataHelper.requestNextFlightStatus(serviceHelper, getMyActivity());

                HomeDataHelper.requestNextFlightWeather(serviceHelper, getMyActivity());
                HomeDataHelper.requestNextFlightSeats(serviceHelper, getMyActivity());
                HomeDataHelper.requestNextFlightUpgrades(serviceHelper, getMyActivity());
                HomeDataHelper.requestNextFlightCheckIn(serviceHelper, getMyActivity());
                HomeDataHelper.requestNextFlightEntertainment(serviceHelper, getMyActivity());

                // When the notification toggle is on and the following segment belongs to the same
                // journey, its status and details are fetched with null instead of serviceHelper,
                // so they are not recorded on this round's record.
                FlightSegment inFlightSegment = FlightSegmentHelper.getFollowingSegment(firstSegment);
                if (inFlightSegment != null) {
                    if (FeatureToggles.isNextFlightNotificationEnabled()) {
                        if (CheckInStateResolver.isSameJourney(firstSegment, inFlightSegment)) {
                            HomeDataHelper.requestFlightStatus(null, getMyActivity(), inFlightSegment);
                            HomeDataHelper.requestFlightDetails(null, getMyActivity(), inFlightSegment);

                        }
                    }
                }

                // Runs the outage check only on this branch, where the current segment is known to
                // be non-null.
                updateFlightSegments();
            }

            refreshModules();
            HomeDataHelper.requestTrackedFlights(getTrackedFlightsModule(), serviceHelper, getMyActivity());

            HomeDataHelper.requestBaggageReports(serviceHelper, getMyActivity());

            HomeDataHelper.requestNotifications(true, getMyActivity());
            HomeDataHelper.setNotificationsRequested(true);

            ServiceTaskHelper.startSettingsTask(serviceHelper, null, getMyActivity());

        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Builds a list with the current segment at index 0, followed by the remaining booking
     * segments, and shows any outage found for them. The current segment is added as it is, so a
     * null would sit at index 0.
     */
    public void updateFlightSegments() {
        List<FlightSegment> flightSegments =  new ArrayList<FlightSegment>();

        flightSegments.add(0, CheckInHelper.getCurrentSegment());
        flightSegments.addAll(BookingManager.getInstance().getRemainingSegments());
        DialogUtils.showOutageMessage(getActivity(), OutageMessageHelper.getInstance().findOutageForSegments(flightSegments));
    }

    /**
     * First redraws the module for this service, then picks at most one message for the round.
     * When there are errors, the first unfinished requested service in the order next flight
     * status, tracked flight, bookings list, single booking sets the dialog text. With no errors,
     * any of those four left unfinished gives a general toast. The home widgets are updated on
     * every call.
     */
    public void showRefreshError(ServerServiceEnum service) {
        try {
            refreshForService(service);

            if (serviceHelper.hasErrors()) {
                String errorMessage = "";
                String errorTitle = ResourceHelper.getString(R.string.err_home_refresh_title);
                boolean displayError = false;

                // Example: if the next flight status and the bookings list were both requested and
                // neither completed, the next flight text wins because it is checked first.
                if (serviceHelper.isRequested(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT) && !serviceHelper.isCompleted(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT)) {
                    errorMessage = ResourceHelper.getString(R.string.err_home_refresh_next_flight_rtad);
                    displayError = true;
                }
                else if (serviceHelper.isRequested(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT) && !serviceHelper.isCompleted(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT)) {
                    errorMessage = ResourceHelper.getString(R.string.err_home_refresh_tracked_flight_rtad);
                    displayError = true;
                }
                else if (serviceHelper.isRequested(ServerServiceEnum.GET_BOOKINGS) && !serviceHelper.isCompleted(ServerServiceEnum.GET_BOOKINGS)) {
                    errorMessage = ResourceHelper.getString(R.string.err_home_refresh_get_bookings);
                    displayError = true;
                }
                else if (serviceHelper.isRequested(ServerServiceEnum.GET_BOOKING) && !serviceHelper.isCompleted(ServerServiceEnum.GET_BOOKING)) {
                    errorMessage = ResourceHelper.getString(R.string.err_home_refresh_get_booking);
                    displayError = true;
                }

                // displayError is set only together with a message, so errors from other services
                // show no dialog. The error-shown flag keeps a second call in the same round from
                // showing it again.
                if (displayError && !serviceHelper.isErrorShown()) {
                    DialogUtils.showErrorDialog(getActivity(), errorTitle, errorMessage);
                    serviceHelper.markErrorShown();

                    if (DebugFlags.isDebug()) {
                        Log.i("LaunchFragment", "REFRESH showing error message " + errorMessage);
                    }
                }
            }
            else {
                // if we don't get an error but we didn't get results from one of these
                // services we display a toast instead
                if ((serviceHelper.isRequested(ServerServiceEnum.GET_BOOKINGS) && !serviceHelper.isCompleted(ServerServiceEnum.GET_BOOKINGS))
                        || (serviceHelper.isRequested(ServerServiceEnum.GET_BOOKING) && !serviceHelper.isCompleted(ServerServiceEnum.GET_BOOKING)
                        || (serviceHelper.isRequested(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT) && !serviceHelper.isCompleted(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT))
                        || (serviceHelper.isRequested(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT) && !serviceHelper.isCompleted(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT)))) {
                    // The toast also needs an attached activity, and it shares the error-shown
                    // flag with the dialog, so one round shows at most one of the two.
                    if (!serviceHelper.isErrorShown() && null != getActivity()) {
                        Toast.makeText(getActivity(), ResourceHelper.getString(R.string.err_home_refresh_general), Toast.LENGTH_SHORT).show();
                        serviceHelper.markErrorShown();

                        if (DebugFlags.isDebug()) {
                            Log.i("LaunchFragment", "REFRESH showing error toast");
                        }

                        Tracker.trackEvent(TrackingConstants.Event.HOME_SHOWN_ERRORTOAST, 1);
                    }
                }
            }

            // Refresh the widget
            MyWidgetProvider.updateWidgets(BritishAirwaysApplication.getAppContext());
        }
        catch (Exception ex) {
            Tracker.logException(ex, true);
        }
    }

    /**
     * Builds the info shown when a pull starts, from the last update time of the most relevant
     * service: next flight status, then tracked flights, then bookings (nextx or standard,
     * following the debug flag), then the single booking, and otherwise the last pull time. Any
     * exception falls back to the last pull time as well.
     */
    private RefreshInfo buildRequest() {
        RefreshInfo webTrendsParamPairs = null;
        try {
            if (HomeDataHelper.hasNextFlightStatus()) {
                webTrendsParamPairs = new RefreshInfo(ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT), TimeHelper.getDisplayFormat());
            }
            else if (HomeDataHelper.hasTrackedFlights()) {
                webTrendsParamPairs = new RefreshInfo(ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_TRACKED_FLIGHT), TimeHelper.getDisplayFormat());
            }
            else if (HomeDataHelper.hasBookings()) {
                if (DebugFlags.useNextX()) {
                    webTrendsParamPairs = new RefreshInfo(ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_NEXTX_BOOKINGS), TimeHelper.getDisplayFormat());
                }
                else {
                    webTrendsParamPairs = new RefreshInfo(ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_BOOKINGS), TimeHelper.getDisplayFormat());
                }
            }
            else if (HomeDataHelper.hasRetrievedBooking()) {
                webTrendsParamPairs = new RefreshInfo(ServiceUpdateUtils.getLastUpdateTime(ServerServiceEnum.GET_BOOKING), TimeHelper.getDisplayFormat());
            }
            else {
                webTrendsParamPairs = new RefreshInfo(lastRefreshTime, TimeHelper.getDisplayFormat());
            }
        }
        catch(Exception ex) {
            Tracker.logException(ex, true);
            webTrendsParamPairs = new RefreshInfo(lastRefreshTime, TimeHelper.getDisplayFormat());
        }

        return webTrendsParamPairs;
    }

    @Override
    public void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy) {
        try {
            // Fades the blurred background and the black overlay by the vertical offset y on every
            // scroll.
            StringUtils2.setFadeAlpha(blurredBackground, backgroundBlack, y);
        }
        catch (Exception ex) {
            Tracker.logException(ex, false);
        }
    }

    /**
     * Looks the layout up through the activity on each call instead of returning the field. It
     * returns null when the fragment is detached or the lookup throws.
     */
    public LinearLayout getNoNextFlightLayout() {
        LinearLayout noNextFlightLayout = null;

        try {
            if (getActivity() != null) {
                noNextFlightLayout = (LinearLayout)getActivity().findViewById(R.id.noNextFlightModules);
            }
        }
        catch (Exception ex) {
            Tracker.logException(ex, false);
        }
        
        return noNextFlightLayout;
    }

    /**
     * Same lookup for the next-flight layout, with null when detached or on failure.
     */
    public RelativeLayout getNextFlightLayout() {
        RelativeLayout nextFlightLayout = null;

        try {
            if (getActivity() != null) {
                nextFlightLayout = (RelativeLayout)getActivity().findViewById(R.id.nextFlightModules);
            }
        }
        catch (Exception ex) {
            Tracker.logException(ex, false);
        }
        
        return nextFlightLayout;
    }

    /**
     * Switches the next-flight layout to booking mode: the book navigation is shown and the
     * buttons with ids button2 and button3 are hidden. It returns the layout, or null when
     * detached or when any lookup fails, because the catch clears the result.
     */
    public RelativeLayout showBookingModule() {
        RelativeLayout nextFlightLayout = null;

        try {
            if (getActivity() != null) {
                nextFlightLayout = (RelativeLayout)getActivity().findViewById(R.id.nextFlightModules);
                InPageNavigationView inPageNavigationModuleBook = (InPageNavigationView)nextFlightLayout.findViewById(R.id.inPageNavigationModuleBook);
                MyButton checkInBtn = (MyButton)nextFlightLayout.findViewById(R.id.button2);
                MyButton manageBoardingPassBtn = (MyButton)nextFlightLayout.findViewById(R.id.button3);

                inPageNavigationModuleBook.setVisibility(View.VISIBLE);
                checkInBtn.setVisibility(View.GONE);
                manageBoardingPassBtn.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {
            Tracker.logException(ex, false);
            nextFlightLayout = null;
        }
        
        return nextFlightLayout;
    }

    public TrackedFlightsModule getTrackedFlightsModule() {
        return trackedFlightsModule;
    }

    /**
     * A null code leaves the background unchanged. While the stored cityCode is not "default"
     * (case ignored), the new code is stored and applied, or "bdy" is applied inside the in-flight
     * window while the stored code keeps the city. Example: stored "" with argument "XYZ" stores
     * and applies "XYZ" outside the window. Once "default" has been stored, every later call
     * applies "default" until resetBackgroundImage clears it.
     */
    private void updateBackgroundForCity(String cityCode) {
        if (cityCode != null) {
            String defaultCode = "default";
            if (!defaultCode.equalsIgnoreCase(this.cityCode)) {
                this.cityCode = cityCode;
                if (isInFlightWindow()) {
                    cityCode = "bdy";
                }
                Log.d(CachedImageLoader.class.getSimpleName(), "Launch fragment - updateBackgroundImageIfRequired for city code= " + this.cityCode);
            } else {
                cityCode = defaultCode;
            }
            applyBackgroundImage(cityCode);
        }
    }

    /**
     * With loadBlurred false, both bundled images are restored through resetBackgroundImage. With
     * true, the blurred view loads the full-screen image for cityCode, and the blurred home
     * drawable is passed as the resource.
     */
    public void loadBackgroundImage(String cityCode, boolean loadBlurred) {
        if (!loadBlurred) {
            resetBackgroundImage();
        }
        else {
            CachedImageLoader.getInstance().loadFullScreenImage(loadBlurred ? cityCode : "default", (MyActivity)getActivity(), blurredBackground, R.drawable.background_image_home_blur, true);
        }
    }

    /**
     * Casts the host to MyActivity, or gives null when detached. The request helpers above receive
     * this value.
     */
    private MyActivity getMyActivity() {
        return (getActivity() != null) ? (MyActivity) getActivity() : null;
    }

    /**
     * Restores both bundled home drawables and clears cityCode to empty, which lets
     * updateBackgroundForCity store a city again after "default". It needs an attached activity to
     * load the drawables.
     */
    public void resetBackgroundImage() {
        backgroundImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.background_image_home));
        blurredBackground.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.background_image_home_blur));
        backgroundState = 0;
        cityCode = "";
    }

    /**
     * True only when the user has bookings, a next segment exists, the special-background toggle
     * is on, and DateHelper reports the account's special date as started and not ended. A null
     * date gives false.
     */
    private boolean isInFlightWindow() {
        boolean isInFlightWindow = false;

        Date currentTime = UserAccount.getInstance().getSpecialDate();

        if (HomeDataHelper.hasBookings()) {
            if (FlightManager.getInstance().getNextFlightSegment() != null) {
                if (FeatureToggles.isSpecialBackgroundEnabled() && currentTime != null) {
                    if (DateHelper.hasStarted(currentTime) && !DateHelper.hasEnded(currentTime)) {
                        isInFlightWindow = true;
                    }
                }
            }
        }
        return isInFlightWindow;
    }

    /**
     * Maps a finished service to the views that show its data. Entertainment content redraws that
     * module, and seat and upgrade results redraw the next-flight module and the matching
     * ancillaries. Next flight status and the two weather services redraw the next-flight module,
     * and the booking and check-in applicability services rerun the layout choice. Other services
     * and null change nothing.
     */
    public void refreshForService(ServerServiceEnum service) {
        if (service != null) {
            switch(service) {
                case IFE_CONTENT_NEXT_FLIGHT:
                    inFlightEntertainmentModule.showContent(FlightManager.getInstance().getNextFlightSegment());
                    break;
                case GET_PAID_SEAT_AVAILABILITY_NEXT_FLIGHT:
                    nextFlightModule.refresh();
                    nextFlightAncillariesModule.refreshSeats();
                    break;
                case GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT:
                    nextFlightModule.refresh();
                    nextFlightAncillariesModule.refreshUpgrades();
                    break;
                case RETRIEVE_FLIGHTS_BY_NUMBER_NEXT_FLIGHT:
                case ACCUWEATHER_CURRENT_WEATHER_DATA:
                case ACCUWEATHER_FORECAST_WEATHER_DATA:
                    nextFlightModule.refresh();
                    break;
                case GET_BOOKINGS:
                case GET_NEXTX_BOOKINGS:
                case CHECK_APPLICABILITY_ONLINE_CHECKIN:
                    updateNextFlightVisibility();
                    break;
            }
        }
    }

    /**
     * Trigger notification for the segment following the next flight
     */
    private void showNextFlightNotification() {
        // The prompt needs a following segment in the same journey that still has a check-in
        // action. The dialog then opens for that following segment, not the current one.
        FlightSegment currentSegment = CheckInHelper.getCurrentSegment();
        FlightSegment nextSegment = FlightSegmentHelper.getFollowingSegment(currentSegment);

        if (nextSegment != null && CheckInStateResolver.isSameJourney(currentSegment, nextSegment)) {
            if (CheckInStateResolver.hasCheckInAction(nextSegment)) {
                CheckInStateResolver.showFlightHubDialog(nextSegment, getActivity());
            }
        }
    }

    /**
     * Receives swipe events from swipeDispatcher and starts a pull refresh unless the activity
     * reports one in progress. It shows the refresh info, records the pull time, and then calls
     * requestServerData(true).
     */
    class PullRefreshListener implements EventListener {

        private PullRefreshListener() {}

        @Override
        public void onEvent(Event swipeEvent) {
            try {
                // While the activity reports a refresh in progress, a swipe starts nothing and
                // only logs in debug builds.
                if (! ((MyActivity)getActivity()).isRefreshInProgress()) {
                    if (DebugFlags.isDebug()) {
                        Log.i("LaunchFragment", "Kicking off refresh");
                    }
                    ((MyActivity)getActivity()).showRefreshInfo(buildRequest());

                    // buildRequest has already run above, so its fallback showed the previous
                    // pull's time, or 0 on the first pull.
                    lastRefreshTime = TimeHelper.now();

                    requestServerData(true);
                    Tracker.trackEvent(TrackingConstants.Event.HOME_CLICK_PULLDOWN, 1);
                }
                else {
                    if (DebugFlags.isDebug()) {
                        Log.i("LaunchFragment", "Refresh is in progress");
                    }
                }
            }
            catch (Exception ex) {
                Tracker.logException(ex, true);
            }
        }
    }

    /**
     * Loads the full-screen image for the code into the main background view, with the home
     * drawable as the resource and false where the blurred load passes true.
     */
    private void applyBackgroundImage(String cityCode) {
        CachedImageLoader.getInstance().loadFullScreenImage(cityCode, (MyActivity)getActivity(), backgroundImage, R.drawable.background_image_home, false);
    }
}
