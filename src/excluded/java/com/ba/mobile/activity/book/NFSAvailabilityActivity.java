/*
 * Drives the flight availability and fare quote steps, with one activity instance started per
 * step. createIntent packs the view type, the inbound flag and an optional source rectangle.
 * onCreate reads these, sets the title and fare quote mode, and builds the step's fragments in
 * showView. Picking a flight in showAvailabilityDetails stores it in the AvailabilityManager for
 * that direction. It then starts another instance for the inbound step of a return trip, or for
 * the fare quote. The static pendingLayoutAnimation links instances: resetState sets it and
 * finishes, and the next instance to resume plays a slide-in.
 */
package com.ba.mobile.activity.book;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.fragment.NFSAvailabilitySummaryBarFragment;
import com.ba.mobile.activity.book.fragment.NFSBaseFragment;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.availability.CalendarRecommendationBase;
import com.ba.mobile.connect.task.NFSAsyncTaskHelper;
import com.ba.mobile.enums.CabinTypeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyScrollViewWithInnerListView;
import com.ba.mobile.ui.view.ViewType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AvailabilityManager;
import unnamed.BookingCallback;
import unnamed.CalendarCallback;
import unnamed.DelayedActionRunnable;
import unnamed.FareDetailsDialog;
import unnamed.FormatUtils;
import unnamed.AppSettings;
import unnamed.PaymentCardManager;
import unnamed.RssSearchData;
import unnamed.SearchProgressManager;
import unnamed.ResourceHelper;
import unnamed.AnalyticsTracker;

public class NFSAvailabilityActivity extends NFSBaseActivity {
    /**
     * This value, read from the intent, chooses both the title and which fragments showView
     * builds.
     */
    private ViewType viewType;
    /**
     * Selects which direction's AvailabilityManager instance this screen reads and writes.
     */
    private boolean inboundFlight;
    /**
     * Only updateTitle sets this, for the inbound and fare quote types. It is false for every
     * other type.
     */
    private boolean fareQuoteMode;
    /**
     * Stops continueBooking from sending a second booking request. A back press on the inbound
     * step clears it.
     */
    private boolean bookingRequested;
    /**
     * Only fragments in this list get loading notices from setLoading. showView and
     * showAvailabilityViews(true) empty it.
     */
    private List<NFSBaseFragment> fragments = new ArrayList<>();
    /**
     * This is read from the intent only when fromPlan is set, and stays null otherwise.
     */
    private RssSearchData rssSearchData;

    /**
     * Static, so the flag is shared by every instance. It carries a one-time animation request
     * from a finishing instance to the one that resumes.
     */
    public static boolean pendingLayoutAnimation;
    public static long animationDuration = 500L;
    /**
     * runRssUpdateSearch clears this after starting the search, so the search runs once per
     * instance.
     */
    private boolean fromPlan;

    public static boolean isFromPlan(NFSAvailabilityActivity activity) {
        return activity.fromPlan;
    }
    public static boolean isInboundFlight(NFSAvailabilityActivity activity) {
        return activity.inboundFlight;
    }
    public static RssSearchData getRssSearchData(NFSAvailabilityActivity activity) {
        return activity.rssSearchData;
    }

    public static Intent createIntent(Context context, ViewType v) {
        return createIntent(context, v, null, false);
    }

    public static Intent createIntent(Context context, ViewType v, int[] dim) {
        return createIntent(context, v, dim, false);
    }

    /**
     * dim must be ordered left, top, height, width. For example, {10, 200, 80, 300} becomes
     * ".left"=10, ".top"=200, ".height"=80, ".width"=300. A null dim leaves the position extras
     * out.
     */
    public static Intent createIntent(Context context, ViewType v, int[] dim, boolean isInbound) {
        Intent intent = new Intent(context, NFSAvailabilityActivity.class);
        intent.putExtra(IntentExtraEnum.FS_VIEW_TYPE.key, v)
                .putExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, isInbound);

        if (dim != null) {
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", dim[0])
                    .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", dim[1])
                    .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", dim[2])
                    .putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".width", dim[3]);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableHardwareAcceleration();

        setContentView(R.layout.nfs_availability_act);
        setDrawerEnabled(false);

        // The intent must carry a view type, because updateTitle switches on it and a null value
        // throws.
        viewType = (ViewType)(getIntent().getSerializableExtra(IntentExtraEnum.FS_VIEW_TYPE.key));
        inboundFlight = getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
        fromPlan = getIntent().getExtras().getBoolean(IntentExtraEnum.FROM_PLAN.key, false);

        if (fromPlan) {
            rssSearchData = (RssSearchData) getIntent().getExtras().getSerializable(IntentExtraEnum.RSS_SEARCH_DATA.key);
        }

        // This must run before initBackgroundImage, because it sets the fareQuoteMode that is
        // passed in next.
        updateTitle(viewType);

        initBackgroundImage(fareQuoteMode, true);
        showView(viewType);

        runRssUpdateSearch();
    }

    private void enableHardwareAcceleration() {
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Check if the system supports OpenGL ES 3.1.
        final boolean supportsGles31 = activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30001;

        // Either a GLES version of at least 3.1 or a maximum texture size of 8192 or more turns on
        // window hardware acceleration. Otherwise the window flags are left as they are.
        if (supportsGles31 || FormatUtils.getMaxTextureSize() >= 8192) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public void onResume() {
        // The flag is cleared before the animation is set, so only the first instance resumed
        // after resetState plays the slide-in.
        if (pendingLayoutAnimation) {
            pendingLayoutAnimation = false;
            MyScrollViewWithInnerListView sv = (MyScrollViewWithInnerListView)findViewById(R.id.scroll_view);
            sv.setLayoutAnimation(FormatUtils.loadLayoutAnimation(this, R.anim.slide_in_down_fade_in));
        }

        super.onResume();
    }

    @Override
    public void resetState() {
        // Finishes without a transition. The flag makes the revealed availability screen animate
        // its list in.
        pendingLayoutAnimation = true;
        finish();
        overridePendingTransition(0, 0);
    }

    private void updateTitle(ViewType viewType) {
        switch (viewType) {
            case AVAILABILITY_INBOUND_VIEW: {
                // The inbound title reverses the outbound manager's names. For an outbound trip
                // from London to New York, this shows New York then London.
                setActionBarTitleText(getString(R.string.ttl_fs_availability, AvailabilityManager.getInstance(false).getArrivalName(), AvailabilityManager.getInstance(false).getDepartureName()));
                fareQuoteMode = true;
                break;
            }
            case FARE_QUOTE: {
                setActionBarTitleText(getString(R.string.ttl_fs_flight_summary));
                fareQuoteMode = true;
                break;
            }
            case AVAILABILITY_LOADING_VIEW: {
                setActionBarTitleText(getString(R.string.ttl_fs_flight_selection));
                break;
            }
            default: {
                setActionBarTitleText(getString(R.string.ttl_fs_availability, AvailabilityManager.getInstance(false).getDepartureName(), AvailabilityManager.getInstance(false).getArrivalName()));
                break;
            }
        }
    }

    @Override
    protected void showView(ViewType viewType) {
        fragments.clear();

        switch (viewType) {
            // Modal and loading views get a single fragment of their own type.
            case MODAL_VIEW:
            case AVAILABILITY_LOADING_VIEW: {
                NFSBaseFragment f = createFragment(viewType);
                fragments.add(f);
                break;
            }
            // The outbound step starts with only the title fragment. showAvailabilityViews adds
            // the rest.
            case AVAILABILITY_OUTBOUND_VIEW: {
                NFSBaseFragment f = createFragment(ViewType.AVAILABILITY_TITLE_VIEW);
                fragments.add(f);
                break;
            }
            case AVAILABILITY_INBOUND_VIEW: {
                NFSAvailabilitySummaryBarFragment aSBF = NFSAvailabilitySummaryBarFragment.newInstance(false, true, false);
                fragments.add(aSBF);
                break;
            }
            case FARE_QUOTE: {
                // A return journey gets two summary bars and a one-way journey gets one.
                if (PaymentCardManager.getInstance().getSearch().isReturnJourney()) {
                    NFSAvailabilitySummaryBarFragment aSBF = NFSAvailabilitySummaryBarFragment.newInstance(false, false, true);
                    fragments.add(aSBF);

                    aSBF = NFSAvailabilitySummaryBarFragment.newInstance(true, true, true);
                    fragments.add(aSBF);
                } else {
                    NFSAvailabilitySummaryBarFragment aSBF = NFSAvailabilitySummaryBarFragment.newInstance(false, true, true);
                    fragments.add(aSBF);
                }
                break;
            }
            case AVAILABILITY_WEB_BOOKING_VIEW: {
                // The web booking view builds no fragments and only schedules the delayed action.
                scheduleDelayedAction();
                break;
            }
        }

        // Types with no case here, and the web booking view, leave the list empty, so nothing is
        // shown.
        if (fragments.size() > 0) {
            showFragments(fragments.toArray(new NFSBaseFragment[fragments.size()]));
        }
    }

    @Override
    protected void showAvailabilityDetails(AvailabilityDetails availabilityDetails, int[] dim) {
        // For the outbound leg of a return trip, the choice is stored and the inbound step opens
        // with isInbound true. A one-way trip, or the inbound leg, goes to the fare quote.
        if (!inboundFlight && PaymentCardManager.getInstance().getSearch().isReturnJourney()) {
            AvailabilityManager.getInstance(inboundFlight).setAvailabilityDetails(availabilityDetails);
            startActivity(createIntent(NFSAvailabilityActivity.this, ViewType.AVAILABILITY_INBOUND_VIEW, dim, true));
        } else {
            AvailabilityManager.getInstance(inboundFlight).setAvailabilityDetails(availabilityDetails);
            startActivity(createIntent(NFSAvailabilityActivity.this, ViewType.FARE_QUOTE, dim));
        }

        overridePendingTransition(0, 0);
    }

    private void requestBooking() {
        returnToBookFlight();
        // The flag is set after the request starts, and continueBooking checks it so it will not
        // request again.
        AvailabilityManager.getInstance(inboundFlight).requestAvailability(this, new BookingCallback(this), null, false);
        bookingRequested = true;
    }

    @Override
    public void onBackPressed() {
        // Leaving the inbound step clears the booking flag and the selection. It also copies the
        // outbound search criteria back into the inbound manager.
        if (inboundFlight) {
            bookingRequested = false;
            PaymentCardManager.getInstance().getSelection().reset();
            PaymentCardManager.getInstance().getSelection().setAvailabilityDetails((AvailabilityDetails)null);

            AvailabilityManager.getInstance(true).setSearchCriteria(AvailabilityManager.getInstance(false).getSearchCriteria());
        }

        boolean backPressedOnSummaryBar = false;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null && !fragments.isEmpty()) {
            for(Fragment f : fragments) {
                // Every summary bar fragment gets the back press, and then the back-stack handling
                // below is skipped.
                if(f instanceof NFSAvailabilitySummaryBarFragment) {
                    ((NFSAvailabilitySummaryBarFragment) f).handleBackPressed();
                    backPressedOnSummaryBar = true;
                }
            }
        }

        if(!backPressedOnSummaryBar) {
            // With one back-stack entry or none, the activity closes with a left-to-right slide.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
                overridePendingTransition(R.anim.left_to_right_entry, R.anim.left_to_right_exit);
            } else {
                getSupportFragmentManager().popBackStackImmediate();

                // Keep going back until a fragment that acts as a back target is shown
                if (!((NFSBaseFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_container)).isBackTarget()) {
                    onBackPressed();
                }
            }
        }
    }

    void scheduleDelayedAction() {
        Handler handler = new Handler();
        DelayedActionRunnable r = new DelayedActionRunnable(this);
        // The Handler is made on the calling thread's looper and runs the action after 3000 ms.
        handler.postDelayed(r, 3000);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Only fragments tracked in the list are notified. setBusy instead reaches every fragment
        // in the manager.
        for (NFSBaseFragment f : fragments) {
            f.onLoadingChanged();
        }
    }

    public boolean isInbound() {
        return inboundFlight;
    }

    public void requestCalendarRecommendations(ServerTaskListener baseFragment, CalendarRecommendationBase calendarRecommendation, boolean forceRefresh) {
        CalendarCallback cC = new CalendarCallback(this, baseFragment);
        // The request is built from the calendar recommendation for this screen's direction.
        // forceRefresh is passed through unchanged.
        AvailabilityManager.getInstance(inboundFlight).requestAvailability(this, cC,  AvailabilityManager.getInstance(inboundFlight).buildRequest(calendarRecommendation), forceRefresh);
    }

    @Override
    public void handleAvailability(boolean isCalendarShowing, AvailabilityDetails availabilityDetails, int[] dim) {
        // When the calendar is not showing, this does nothing.
        if (isCalendarShowing) {
            FareDetailsDialog dialog = new FareDetailsDialog(this, R.style.AppTheme_FloatingDialog, availabilityDetails, dim, inboundFlight, isCalendarShowing, false);
            dialog.show();
        }
    }

    @Override
    public void setBusy(boolean isBusy) {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // The support fragment manager's list can be null when no fragments have been added, so
        // this returns early.
        if (fragments == null) {
            return;
        }
        for (Fragment f : fragments) {
            if (f instanceof NFSBaseFragment) {
                NFSBaseFragment baseFragment = (NFSBaseFragment)f;
                baseFragment.onBusyChanged();
            }
        }
    }

    @Override
    public void continueBooking() {
        if (inboundFlight) {
            // On the inbound step the booking is requested at most once. On the outbound step a
            // fare quote fragment is added to the container.
            if (!bookingRequested) {
                requestBooking();
            }
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment_container, createFragment(ViewType.FARE_QUOTE));
            // commitAllowingStateLoss avoids an exception if state is already saved, but the
            // transaction may then be lost on restore.
            ft.commitAllowingStateLoss();
        }
    }

    public void showAvailabilityViews(boolean withBanner) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_in_up_with_interpolator, 0);

        // With the banner, the list is emptied and the title fragment added first. Without it,
        // earlier list entries stay.
        if (withBanner) {
            fragments.clear();
            ft.add(R.id.fragment_container, createFragment(ViewType.AVAILABILITY_TITLE_VIEW));
        }

        // Flight result alerts
        ft.add(R.id.fragment_container, createFragment(ViewType.AVAILABILITY_TAX_WARNING_VIEW));
        ft.add(R.id.fragment_container, createFragment(ViewType.AVAILABILITY_NO_FLIGHTS_AVAILABLE_WARNING_VIEW));


        // Calendar view
        ft.add(R.id.fragment_container, createFragment(ViewType.AVAILABILITY_CALENDER_VIEW));

        // Animation view
        NFSBaseFragment frag = createFragment(ViewType.AVAILABILITY_ANIMATION_VIEW);
        // Only the animation fragment joins the list, so it alone among these fragments gets
        // setLoading notices.
        fragments.add(frag);
        ft.add(R.id.fragment_container, frag);
        ft.add(R.id.fragment_container, createFragment(ViewType.AVAILABILITY_ABOUT_YOUR_FARE_VIEW));

        ft.commitAllowingStateLoss();
    }

    private void runRssUpdateSearch() {
        try {
            // The update search runs only under the new booking flow for a screen opened from a
            // plan. The search data is sent under the "RssObject" key.
            if (AppSettings.getInstance().isNewBookingFlowEnabled() && fromPlan) {
                Map<String, Object> myData = new HashMap<>();
                myData.put("RssObject", rssSearchData);

                // The progress flag is set before the loader starts, so it is already on while the
                // search runs.
                SearchProgressManager.getInstance().setInProgress(true);

                NFSAsyncTaskHelper aTH = new NFSAsyncTaskHelper();
                NFSAsyncTaskHelper.RssUpdateSearchTaskLoader loader =
                        aTH.new RssUpdateSearchTaskLoader(this, null, ServerServiceEnum.RSS_UPDATE_SEARCH, myData);
                loader.start();
                fromPlan = false;
            }
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    public float getSortHeight(boolean showingCalendar) {
        // The shorter sort heights apply when any of the three fare or baggage filters is on and
        // economy is among the cabins. Showing the calendar gives short, otherwise medium. All
        // other cases get the normal height.
        if ((PaymentCardManager.getInstance().isLowestFareEnabled() || PaymentCardManager.getInstance().isBaggageFilterEnabled() || PaymentCardManager.getInstance().isHandBaggageOnlyEnabled()) && hasCabin(CabinTypeEnum.ECONOMY)) {
            if (showingCalendar) {
                return ResourceHelper.getDimension(R.dimen.fs_availability_sort_height_short);
            } else {
                return ResourceHelper.getDimension(R.dimen.fs_availability_sort_height_medium);
            }
        }

        return ResourceHelper.getDimension(R.dimen.fs_availability_sort_height_normal);
    }

    public boolean hasCabin(CabinTypeEnum cabinType) {
        boolean ret = false;

        // Always checks the outbound manager's cabin types, whichever direction this screen shows.
        // It stops at the first match.
        for (CabinTypeEnum c : AvailabilityManager.getInstance(false).getCabinTypes()) {
            if (cabinType.equals(c)) {
                ret = true;
                break;
            }
        }

        return ret;
    }
}
