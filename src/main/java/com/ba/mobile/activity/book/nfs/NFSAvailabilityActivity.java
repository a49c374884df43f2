package com.ba.mobile.activity.book.nfs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilitySummaryBarFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSBaseFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSListBaseFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSPriceQuoteFragment;
import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.common.model.selling.network.SegmentDetails;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.availability.CalendarRecommendation;
import com.ba.mobile.connect.json.nfs.availability.CalendarRecommendationBase;
import com.ba.mobile.connect.json.nfs.availability.GetCalendarAndAvailabilityJson;
import com.ba.mobile.connect.json.nfs.brandattributes.CabinAttributes;
import com.ba.mobile.connect.json.nfs.brandattributes.MessageAttributes;
import com.ba.mobile.connect.messagefactory.MessageFactoryConstants;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.MyScrollViewWithInnerListView;
import com.ba.mobile.ui.view.ViewType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.time.DateUtils;

import unnamed.AirportFilter;
import unnamed.AnimationResources;
import unnamed.AppLogger;
import unnamed.AvailabilitySession;
import unnamed.AvailabilityTaskListener;
import unnamed.BaseToolbarActivity;
import unnamed.CabinClass2;
import unnamed.CalendarDay;
import unnamed.DateFormats;
import unnamed.FareQuoteState;
import unnamed.LayoutIds3;
import unnamed.Logger3;
import unnamed.SearchParams;
import unnamed.SearchSession;
import unnamed.StringResourceIds;
import unnamed.StringUtils2;
import unnamed.VoucherCache;
import unnamed.ViewIds;

/**
 * All availability UI apart from modals.
 */
public class NFSAvailabilityActivity extends BaseToolbarActivity {
    /**
     * Static, so the flag set by finishForModal outlives the finished instance and is read by
     * whichever instance resumes next.
     */
    public static boolean animateOnResume;
    /**
     * Fragments created by setupViewTransition and onConfirm. setLoadingState walks this list
     * rather than the fragment manager, so fragments added any other way are not reset.
     */
    public final List<NFSBaseFragment> fragmentList = new ArrayList<>();

    public Logger3 quoteFlow;

    public ViewType viewType;

    /**
     * Create intent for NFSAvailabilityActivity from where it's called.
     *
     * @param act      activity to call NFSAvailabilityActivity from
     * @param viewType the view type to show
     * @return Intent for NFSAvailabilityActivity
     */
    public static Intent createIntent(Context act, ViewType viewType) {
        return createIntentWithBounds(act, viewType, null);
    }

    /**
     * Create intent for NFSAvailabilityActivity from where it's called.
     *
     * @param act      activity to call NFSAvailabilityActivity from
     * @param viewType the view type to show
     * @param bounds   left, top, height and width of the screen position to pass on.
     *                 Can be null.
     * @return Intent for NFSAvailabilityActivity
     */
    public static Intent createIntentWithBounds(Context act, ViewType viewType, int[] bounds) {
        Intent intent = new Intent(act, NFSAvailabilityActivity.class);
        intent.putExtra(IntentExtraEnum.FS_VIEW_TYPE.key, viewType);

        // Bounds are optional. When given, the array needs at least four entries in the order
        // left, top, height, width, or the indexing throws ArrayIndexOutOfBoundsException.
        if (bounds != null) {
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", bounds[0]);
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", bounds[1]);
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", bounds[2]);
            intent.putExtra(IntentExtraEnum.SCREEN_POSITION.key + ".width", bounds[3]);
        }
        return intent;
    }

    @Override
    public void setLoadingState(boolean state) {
        // The state argument is not read. Price quote fragments refresh their items and every
        // other tracked fragment is reset.
        for (NFSBaseFragment fragment : fragmentList) {
            if (fragment instanceof NFSPriceQuoteFragment) {
                ((NFSListBaseFragment) fragment).refreshItems(true);
            } else {
                fragment.onReset();
            }
        }
    }

    @Override
    public void showMessage(String amount) {
        // Goes over every fragment attached to the manager, not fragmentList, so any attached
        // price quote fragment receives the amount.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NFSPriceQuoteFragment) {
                ((NFSPriceQuoteFragment) fragment).handleVoucherError(amount);
            }
        }
    }

    @Override
    public void onConfirm() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        NFSPriceQuoteFragment fragment = (NFSPriceQuoteFragment) createFragment(ViewType.FARE_QUOTE);
        // Tracked so setLoadingState can refresh it later. commitAllowingStateLoss lets the add go
        // through even after state was saved, but it is then not restored.
        fragmentList.add(fragment);
        fragmentTransaction.add(ViewIds.fragment_container, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Null or empty list gives false. A null cabin class skips the cabin check, so only next-day
     * departures or airport changes count. Otherwise it is also true when no segment's quote lists
     * the requested class.
     */
    public final boolean hasWarningSegments(List<FullFlightSegment> segmentList, CabinClass2 cabinClass) {
        if (segmentList == null || segmentList.isEmpty()) {
            return false;
        }

        boolean isRbd = cabinClass != null;
        boolean foundCabinClassSegment = false;

        for (FullFlightSegment segment : segmentList) {
            // Returns on the first such segment, so the cabin class result of later segments no
            // longer matters.
            if (segment.isNextDayDeparture() || segment.isAirportChangeRequired()) {
                return true;
            }

            // Once one segment carries the class, no further segment maps are looked up.
            if (isRbd && !foundCabinClassSegment && segment.getFlightQuote() != null) {
                Map<CabinClass2, SegmentDetails> segmentMap = segment.getFlightQuote().getSegmentDetails();
                if (segmentMap != null && segmentMap.containsKey(cabinClass)) {
                    foundCabinClassSegment = true;
                }
            }
        }

        //did not find any segments for the requested cabin class
        return isRbd && !foundCabinClassSegment;
    }

    public final void handleBackNavigation() {
        FareQuoteState state = FareQuoteState.getInstance();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean shouldHandleBack = false;
        if (fragments != null || !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                // A summary bar being present means back is consumed by its animation and the back
                // stack is left untouched.
                if (fragment instanceof NFSAvailabilitySummaryBarFragment) {
                    ((NFSAvailabilitySummaryBarFragment) fragment).animateSummary();
                    shouldHandleBack = true;
                }

                // Leaving the price quote clears the selected discount and all cached vouchers.
                if (fragment instanceof NFSPriceQuoteFragment && state != null) {
                    if (state.hasSelectedDiscount()) {
                        state.clearSelectedDiscount();
                    }
                    VoucherCache.clear();
                } else {
                    AppLogger.error("onBackPressed fsManager is null");
                }
            }
        }
        if (!shouldHandleBack) {
            // With one or no back stack entries left, back closes the activity with a
            // left-to-right slide.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
                overridePendingTransition(AnimationResources.left_to_right_entry, AnimationResources.left_to_right_exit);
                return;
            }

            // Pops synchronously so findFragmentById already sees the revealed fragment. The cast
            // assumes the container holds only NFSBaseFragment instances.
            getSupportFragmentManager().popBackStackImmediate();
            NFSBaseFragment fragment = (NFSBaseFragment) getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);

            // A revealed fragment that does not show loading triggers another back press, so such
            // screens are skipped until a loading fragment or the exit is reached.
            if (fragment != null && !fragment.shouldShowLoading()) onBackPressed();
        }
    }

    /**
     * Finishes without a transition and flags the layout animation to run on the next resume.
     */
    public void finishForModal() {
        // Set before finishing so the next resumed instance runs the slide-in layout animation.
        animateOnResume = true;
        finish();
        overridePendingTransition(0, 0);
    }

    public final void trackScreenView() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ViewType", viewType.name());
        // Records whether the FareQuoteState singleton was missing when the screen was shown.
        params.put("isNullFlightSellingManager", FareQuoteState.getInstance() == null);
        setExtraParams(params);
    }

    public final boolean shouldShowWarning() {
        FareQuoteState state = FareQuoteState.getInstance();

        if (state == null || state.getQuoteResponse() == null) {
            return false;
        }

        // Outbound segments are checked first. Inbound ones are checked only for a round trip, and
        // only when outbound found nothing.
        boolean showWarning = state.getQuoteResponse().getQuotedFlightTrip() != null && state.getQuoteResponse().getQuotedFlightTrip().getFlaggedSegments() != null &&
                hasWarningSegments(state.getQuoteResponse().getQuotedFlightTrip().getFlaggedSegments(), state.getPassengerCounts() == null ? null : state.getPassengerCounts().getCabin());

        //Check for inbound segments warning if we didn't find any so far and if this is a round trip
        if (!showWarning && state.getPassengerCounts() != null && state.getPassengerCounts().getReturnDate() != null &&
                state.getQuoteResponse().getQuotedFlightTrip() != null && state.getQuoteResponse().getQuotedFlightTrip().getNonFlaggedSegments() != null) {
            showWarning = hasWarningSegments(state.getQuoteResponse().getQuotedFlightTrip().getNonFlaggedSegments(), state.getPassengerCounts().getCabin());
        }

        return showWarning;
    }

    /**
     * The leg that the older availability pages show: the title page sets the outbound one.
     */
    public void setInbound(boolean inbound) {
        getIntent().putExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, inbound);
    }

    /**
     * Loads one leg's availability for the given day (null: the day selected before, else the
     * searched one) through the calendar-and-flight availability service into its SearchSession,
     * which the older availability pages read, and tells the listener: the service error when the
     * call fails or the leg holds no flights.
     */
    public void loadAvailability(final AvailabilityTaskListener<String> availabilityListener, Date date, boolean inbound) {
        final SearchSession session = SearchSession.getInstance(inbound);
        final SearchParams search = AirportFilter.getInstance().getSearchParameters();
        if (date != null) {
            session.setSelectedDate(DateUtils.truncate(date, Calendar.DATE));
        }
        Date outboundDay = legDay(false, search.getDepartureDate());
        Date inboundDay = legDay(true, search.getReturnDate());
        SimpleDateFormat format = DateFormats.getDateFormat();
        Map<String, Object> params = new HashMap<>();
        params.put(MessageFactoryConstants.DEPARTURE_AIRPORT_CODE, search.getOrigin().getAirportCode());
        params.put(MessageFactoryConstants.ARRIVAL_AIRPORT_CODE, search.getDestination().getAirportCode());
        params.put(MessageFactoryConstants.IS_RETURN, inboundDay != null);
        params.put(MessageFactoryConstants.DEPARTURE_DATE, format.format(outboundDay));
        params.put(MessageFactoryConstants.RETURN_DATE, inboundDay == null ? null : format.format(inboundDay));
        params.put(MessageFactoryConstants.NUMBER_OF_ADULT, search.getAdultCount());
        params.put(MessageFactoryConstants.NUMBER_OF_YOUNG_ADULT, search.getYouthCount());
        params.put(MessageFactoryConstants.NUMBER_OF_CHILD, search.getChildCount());
        params.put(MessageFactoryConstants.NUMBER_OF_INFANT, search.getInfantCount());
        params.put(MessageFactoryConstants.CABIN_CODE, search.getCabin().getCabinCode());
        params.put(MessageFactoryConstants.TICKET_TYPE, search.getFareType() == null ? null : search.getFareType().getParamValue());
        new ServerAsyncTaskLoader(this, ServerServiceEnum.FS_GET_CALENDAR_AND_FLIGHT_AVAILABILITY, params, false) {
            @Override
            public void onServerCallCreated(ServerCallHelper helper) {
                if (helper.hasValidResponse()) {
                    GetCalendarAndAvailabilityJson answer = (GetCalendarAndAvailabilityJson) helper.getFirstJsonElement();
                    answer.parseOutbound(search.getCabin());
                    CalendarRecommendation calendar = answer.getCalendarRecommendation();
                    session.setResults(answer.getOutboundDetails(), answer.getInboundDetails(), calendar == null
                            ? new ArrayList<CalendarRecommendationBase>() : calendar.outboundCalendarRecommendation);
                }
            }

            @Override
            public void deliverResult(ServerCallHelper helper) {
                super.deliverResult(helper);
                if (!helper.hasValidResponse()) {
                    availabilityListener.onError(helper.getServerError().getUserTitle(), helper.getServerError().getUserMessage());
                } else if (session.getPrimaryAvailability().isEmpty()) {
                    availabilityListener.onError(null, null);
                } else {
                    availabilityListener.onRefreshUI(String.valueOf(session.isRefreshing()));
                }
            }
        }.startLoading();
    }

    /**
     * A leg's day: the one selected on it, else the searched one (null: no such leg), as a date.
     */
    private Date legDay(boolean inbound, CalendarDay searched) {
        SearchSession session = SearchSession.getInstance(inbound);
        if (session.getSelectedDate() == null && searched != null) {
            session.setSelectedDate(DateUtils.truncate(searched.getDate(), Calendar.DATE));
        }
        return session.getSelectedDate();
    }

    /**
     * The height of the title page's header of the given leg, 0 while it isn't shown.
     */
    public float getHeaderHeight(boolean inbound) {
        View header = findViewById(inbound ? R.id.inbound_header : R.id.origin_to_destination);
        return header == null ? 0 : header.getHeight();
    }

    /**
     * After the outbound flight's price changed: a rejected price goes back to the outbound
     * flights, an accepted one stays.
     */
    public void onPriceChangeResult(boolean rejected) {
        if (rejected) {
            handleBackNavigation();
        }
    }

    /**
     * Goes on to booking with the chosen flight, as the activity's confirm does: the fare quote.
     */
    public void proceedToBooking(AvailabilityDetails details, int[] seatIndexes) {
        onConfirm();
    }

    /**
     * The build has no upsell page: the fare quote, where the fare is chosen, stands for it.
     */
    public void openUpsell(boolean showUpsell, AvailabilityDetails details, int[] seatIndexes) {
        proceedToBooking(details, seatIndexes);
    }

    /**
     * The upsell with the cabins' brand attributes: the build's upsell stand-in, the fare quote.
     */
    public void openUpsellWithAttributes(boolean showUpsell, AvailabilityDetails details, int[] seatIndexes, boolean fromFareDialog, List<CabinAttributes> cabinAttributes) {
        openUpsell(showUpsell, details, seatIndexes);
    }

    /**
     * Goes on with the cabin (its index among the flight's cabins) chosen in the fare dialog.
     */
    public void continueWithCabin(int cabinIndex, AvailabilityDetails details, int[] selectedCabins, List<MessageAttributes> attributes) {
        details.getSelection().setCabinType(details.getCabinList().get(cabinIndex).getCabin(isInbound()));
        proceedToBooking(details, selectedCabins);
    }

    public void continueWithFlight(AvailabilityDetails details, int[] selectedCabins) {
        proceedToBooking(details, selectedCabins);
    }

    /**
     * Shows the page of the given view type in place of the current ones.
     */
    public void showView(ViewType viewType) {
        NFSBaseFragment fragment = createFragment(viewType);
        if (fragment != null) {
            showFragments(fragment);
        }
    }

    public void showLoading(boolean show) {
        if (show) {
            showProgressBar();
        } else {
            hideProgressBar();
        }
    }

    public boolean isInbound() {
        return getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
    }

    /**
     * The about-your-fare row is shown on the outbound leg only, as the fare covers both legs.
     */
    public boolean isAboutYourFareHidden() {
        return getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
    }

    /**
     * Sets up the warning banner and the summary bar fragments.
     */
    public void setupViewTransition(ViewType viewType) {
        FareQuoteState state = FareQuoteState.getInstance();

        // Inflated every time but attached only when a warning applies, at index 0 so it sits
        // above the fragments.
        View warningBanner = getLayoutInflater().inflate(LayoutIds3.nfs_warning_banner, null);
        LinearLayout insertPoint = findViewById(ViewIds.fragment_container);

        if (insertPoint != null && shouldShowWarning()) {
            insertPoint.addView(warningBanner, 0);
            warningBanner.setVisibility(View.VISIBLE);
        }

        // Without state or passenger counts no summary bar is added, which leaves the list empty
        // and skips showFragments.
        if (state == null || state.getPassengerCounts() == null) {
            AppLogger.error("viewTransition failed on FARE_QUOTE, %s", state == null ? "fsManager is null" : "could not get FlightSellingSearchParameters");
        } else if (state.getPassengerCounts().getReturnDate() != null) {
            // A round trip shows two summary bars and a one-way trip shows one. The first replaces
            // the container content, and showFragments adds the second.
            fragmentList.add(NFSAvailabilitySummaryBarFragment.newInstance(false, true, true));
            fragmentList.add(NFSAvailabilitySummaryBarFragment.newInstance(true, true, true));
        } else {
            fragmentList.add(NFSAvailabilitySummaryBarFragment.newInstance(false, true, true));
        }

        // showFragments reads fragments[0], so an empty array must never reach it.
        if (fragmentList.size() > 0) {
            showFragments(fragmentList.toArray(new NFSBaseFragment[fragmentList.size()]));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.nfs_availability_act);

        // The intent must carry FS_VIEW_TYPE, because trackScreenView calls viewType.name() on
        // every resume.
        viewType = (ViewType) getIntent().getSerializableExtra(IntentExtraEnum.FS_VIEW_TYPE.key);
        setToolbarSubtitle(getString(StringResourceIds.ttl_fs_flight_summary));
        setupViewTransition(viewType);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackNavigation();
            }
        });
    }

    @Override
    public void onResume() {
        if (animateOnResume) {
            // Cleared before use so the animation runs on one resume only.
            animateOnResume = false;

            MyScrollViewWithInnerListView scrollViewWithList = findViewById(ViewIds.scroll_view);
            LayoutAnimationController controller = StringUtils2.createLayoutAnimation(this, AnimationResources.slide_in_down_fade_in);
            scrollViewWithList.setLayoutAnimation(controller);
        }
        trackScreenView();
        super.onResume();
    }

    @Override
    public void showTitle(String message) {
        // The message goes to confirmVoucherRemoval on each attached price quote fragment.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NFSPriceQuoteFragment) {
                ((NFSPriceQuoteFragment) fragment).confirmVoucherRemoval(message);
            }
        }
    }
}
