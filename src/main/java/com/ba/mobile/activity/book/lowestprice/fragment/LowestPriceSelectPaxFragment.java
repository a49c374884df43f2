/*
 * Shows the chosen lowest-price day with its fare and lets the user pick passenger counts. From
 * there the user can start a native flight search, open the web booking page, or email the query.
 * Every value shown comes from the host activity's intent: the tapped cell's screen bounds, the
 * price string, the filter data and the per-day model. After layout, a pre-draw listener measures
 * the details panel against those bounds, and animateDetailsIn zooms the panel from the cell to
 * full size. prepareDetailsTransition plays the reverse zoom and finishes the activity, reusing
 * the translation offsets that the pre-draw step stored.
 */
package com.ba.mobile.activity.book.lowestprice.fragment;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ba.mobile.activity.book.lowestprice.LowestPriceSelectPaxActivity;
import com.ba.mobile.activity.web.ui.MobileWebActivity;
import com.ba.mobile.connect.messagefactory.BookFlightMessageFactory;
import com.ba.mobile.enums.ImageSizeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.LowestPriceRegionCodeEnum;
import com.ba.mobile.lowestprice.domain.model.TripType;
import com.ba.mobile.lowestprice.presentation.model.LowestPricePerDayUiModel;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyImageView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;
import com.ba.mobile.ui.view.LowestPricePassengerSelectionView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import unnamed.ActionDestination;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.AvailabilitySession;
import unnamed.CabinClass2;
import unnamed.CalendarDay;
import unnamed.CachedImageLoader;
import unnamed.CityImageRequest;
import unnamed.DateUtils2;
import unnamed.EmailHelper;
import unnamed.ErrorLogger;
import unnamed.FareQuoteState;
import unnamed.InputValidator;
import unnamed.LaunchIntentFactory;
import unnamed.LayoutIds;
import unnamed.Logger2;
import unnamed.LowestPriceFilterData;
import unnamed.LowestPriceSearchManager;
import unnamed.LowestPriceSelectPaxHiltFragment;
import unnamed.MessageDialogHelper;
import unnamed.SearchParams;
import unnamed.StatefulItem;
import unnamed.StringResourceIds;
import unnamed.StringResources;
import unnamed.StringUtils2;
import unnamed.TicketType;
import unnamed.ViewIds;
import unnamed.WebPageType;

public class LowestPriceSelectPaxFragment extends LowestPriceSelectPaxHiltFragment
{

    /**
     * Shared by all instances. Decelerate drives the zoom in and the passenger panel's slide in;
     * accelerate drives the panel's slide out on exit.
     */
    private static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final TimeInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator();
    /**
     * Per-day model read from the intent in onViewCreated. It supplies the airports for the search
     * and email actions and the dates passed to setDates.
     */
    private LowestPricePerDayUiModel lowestPriceData;

    /**
     * When this reports inactive, validatePassengers shows the no-internet dialog and blocks both
     * search paths.
     */
    @Inject
    public StatefulItem connectivityChecker;
    /**
     * Receives search failures together with the origin and destination airports.
     */
    @Inject
    public Logger2 analyticsTracker2;

    private View rootView;
    private MyTextView dayOutText;
    private MyTextView dateOutText;
    private MyTextView monthOutText;
    private MyTextView returnSeparator;
    private MyTextView dayReturnText;
    private MyTextView dateReturnText;
    private MyTextView monthReturnText;
    private MyTextView monthText;
    private MyTextView yearText;
    private MyTextView priceText;
    private MyTextView returnText;
    private MyButton findFlightButton;
    private MyButton emailFlightButton;
    /**
     * Set by setDates and read by updateDateViews and by every search or email action.
     */
    private CalendarDay outboundDay;
    /**
     * Null for a one-way trip unless an inbound date or a return offset was available.
     */
    private CalendarDay returnDay;
    /**
     * Bounds of the tapped element in screen pixels, read from the intent. Each bound defaults to
     * 0 when its extra is missing.
     */
    private int screenTop;
    private int screenLeft;
    private int screenWidth;
    private int screenHeight;
    /**
     * Offset from the panel's laid-out position to the tapped bounds, set in the pre-draw
     * listener. The zoom in starts from this offset and the zoom out ends at it.
     */
    private int detailsTranslationX;
    private int detailsTranslationY;
    /**
     * Ratio of tapped size to panel size. For example, a 270 px wide cell over a 1080 px wide
     * panel gives 0.25.
     */
    private float scaleXFactor;
    private float scaleYFactor;
    private RelativeLayout detailsLayout;
    private LinearLayout passengerCountLayout;
    private LowestPricePassengerSelectionView passengerSelectionView;
    private LowestPriceFilterData filterData;

    /**
     * Finishes the host activity once the reverse zoom ends, so the screen closes only after the
     * panel has shrunk back onto the tapped cell. If the fragment has no activity by then, nothing
     * happens; exceptions thrown while finishing are logged.
     */
    private Animator.AnimatorListener finishActivityListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            try {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    };

    @Override
    public AppSection getScreenSection() {
        return AppSection.LOOK;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.CHEAPESTFARE_SELECT_PAX;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // Kept in a field because bindButtons and populateHeader look up their views through
        // rootView.
        rootView = inflater.inflate(LayoutIds.lowest_price_select_pax_frag, container, false);

		return rootView;
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
        super.onViewCreated(view, savedInstanceState);

        try {
            // Hand this fragment to the parent activity
            ((LowestPriceSelectPaxActivity) requireActivity()).setSelectPaxFragment(this);

            // Each bound is its own int extra, keyed by the SCREEN_POSITION key plus a suffix such
            // as ".top". If width and height are missing, both scale factors become 0 and the zoom
            // starts from a point.
            screenTop = requireActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", 0);
            screenLeft = requireActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", 0);
            screenWidth = requireActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".width", 0);
            screenHeight = requireActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", 0);

            String price = requireActivity().getIntent().getStringExtra(IntentExtraEnum.LOWEST_PRICE.key);

            detailsLayout = view.findViewById(ViewIds.rlLowestPriceDetails);
            passengerCountLayout = view.findViewById(ViewIds.llPassengerCountSelect);

            // Pax selection specially customised view
            passengerSelectionView = view.findViewById(ViewIds.passenger_selection_view);

            monthText = view.findViewById(ViewIds.lppmMonth);
            yearText = view.findViewById(ViewIds.lppmYear);

            dayOutText = view.findViewById(ViewIds.lppdDayOut);
            dateOutText = view.findViewById(ViewIds.lppdDateOut);
            monthOutText = view.findViewById(ViewIds.lppdMonthOut);

            returnSeparator = view.findViewById(ViewIds.returnSep);
            dayReturnText = view.findViewById(ViewIds.lppdDayReturn);
            dateReturnText = view.findViewById(ViewIds.lppdDateReturn);
            monthReturnText = view.findViewById(ViewIds.lppdMonthReturn);

            priceText = view.findViewById(ViewIds.lppmPrice);
            returnText = view.findViewById(ViewIds.lppmReturnText);

            // If this extra is missing, the next line throws. The outer catch logs it, and every
            // later setup step is skipped.
            filterData = (LowestPriceFilterData) requireActivity().getIntent().getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);

            boolean returnFlight = filterData.getTripType() == TripType.RETURN;

            // The return or one-way wording is formatted into the price line together with the raw
            // price string.
            String rtStr = (returnFlight
                    ? getResources().getString(StringResourceIds.lppm_pax_select_return)
                    : getResources().getString(StringResourceIds.lppm_pax_select_one_way));

            priceText.setText(String.format(
                    getResources().getString(StringResourceIds.lppm_pax_select_price_type), price,
                    rtStr));

            // setDates needs filterData loaded first for its offset fallback, and updateDateViews
            // needs the days that setDates builds.
            lowestPriceData = requireActivity().getIntent().getParcelableExtra(IntentExtraEnum.LOWEST_PRICE_DATA.key);
            setDates(lowestPriceData.getIsoOutboundDate(), lowestPriceData.getIsoInboundDate());
            updateDateViews(filterData.isReturnTrip());

            // Kick off the animation when the layout is next drawn
            detailsLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
            {
                @Override
                public boolean onPreDraw()
                {
                    // get current size and position, and compare with original dimensions
                    int[] location = new int[2];
                    // Runs once the panel has its real position and size. Example: a cell at left
                    // 100, top 400, 270 by 120 px, and a panel at (0, 200) of 1080 by 480 px give
                    // translation (100, 200) and both scales 0.25.
                    getDetailsLayout().getLocationOnScreen(location);

                    setTranslationX(getScreenLeft() - location[0]);
                    setTranslationY(getScreenTop() - location[1]);
                    setScaleXFactor((float) getScreenWidth() / getDetailsLayout().getWidth());
                    setScaleYFactor((float) getScreenHeight() / getDetailsLayout().getHeight());

                    // The panel is moved onto the tapped cell before this frame draws, so the
                    // first visible frame already shows it small.
                    animateDetailsIn();

                    // Clean up - remove the listener
                    getDetailsLayout().getViewTreeObserver().removeOnPreDrawListener(this);

                    // Returning true lets this draw pass go ahead.
                    return true;
                }
            });

            // Detail view buttons
            bindButtons();
        } catch (Exception ex) {
            // A failure in any setup step is only logged, and the steps after it do not run.
            ErrorLogger.logException(ex);
        }
	}

    /**
     * Both click listeners read the passenger counts at click time, after the counts are reset
     * here.
     */
    private void bindButtons()
    {
        try
        {
            // Set up the header
            populateHeader();

            // Reset the selections
            passengerSelectionView.resetCounts();

            findFlightButton = (MyButton) rootView.findViewById(ViewIds.btnFindFlight);
            emailFlightButton = (MyButton) rootView.findViewById(ViewIds.btnEmailFlight);

            // Sends the same query string as the web path, but takes the airports from the per-day
            // model instead of the city codes held by the search manager.
            emailFlightButton.setOnClickListener(view ->
                    EmailHelper.sendLowestPriceEmail(
                            requireActivity(), BookFlightMessageFactory.buildQueryString(
                                    lowestPriceData.getLowestPricePerDayModel().getDepartureAirport(),
                                    lowestPriceData.getLowestPricePerDayModel().getArrivalAirport(),
                                    passengerSelectionView.getAdultPassengerCount(),
                                    passengerSelectionView.getYoungAdultPassengerCount(),
                                    passengerSelectionView.getChildPassengerCount(),
                                    passengerSelectionView.getInfantPassengerCount(),
                                    filterData.getCabinCode(), outboundDay, returnDay,
                                    filterData.isReturnTrip(), TicketType.RESTRICTED, false, true),
                            LowestPriceSearchManager.getInstance().getDepartureCityName(),
                            LowestPriceSearchManager.getInstance().getArrivalCityName(),
                            lowestPriceData)
            );

            findFlightButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // validatePassengers has already shown its own dialog when it returns false.
                    if (!validatePassengers()) {
                        return;
                    }

                    // appStateProvider is inherited. When native selling is off, the booking runs
                    // on the web page instead.
                    if (appStateProvider.isNativeSellingEnabled()) {
                        startFlightSearch();
                    } else {
                        openWebBooking();
                    }
                }
            });
        }
        catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    /**
     * The old availability and fare quote state are cleared and the new state is marked
     * price-confirmed before the passenger counts are stored on it. Storing first would lose them
     * to the clear.
     */
    private void startFlightSearch() {
        // clear all trip data
        AvailabilitySession.clear();
        FareQuoteState.clearInstance();
        FareQuoteState.getInstance().setPriceConfirmed(true);

        // May be null, in which case null is passed as the region.
        LowestPriceRegionCodeEnum region = filterData.getRegion();
        final Map<String, String> errorContext = new HashMap<>();
        String origin = lowestPriceData.getLowestPricePerDayModel().getDepartureAirport();
        String destination = lowestPriceData.getLowestPricePerDayModel().getArrivalAirport();

        try {
            // SearchParams takes children and infants before young adults, unlike the query string
            // builder. Keep this argument order when editing.
            SearchParams searchParams = new SearchParams(
                    CabinClass2.getByCabinCode(filterData.getCabinCode()),
                    outboundDay,
                    origin,
                    filterData.isReturnTrip(),
                    passengerSelectionView.getAdultPassengerCount(),
                    passengerSelectionView.getChildPassengerCount(),
                    passengerSelectionView.getInfantPassengerCount(),
                    passengerSelectionView.getYoungAdultPassengerCount(),
                    returnDay,
                    TicketType.RESTRICTED,
                    destination,
                    region != null ? region.name : null);

            FareQuoteState.getInstance().setPassengerCounts(searchParams);

            // The next screen comes from the launch intent factory for the given destination.
            final Intent intent = LaunchIntentFactory.getInstance().createIntent(
                    ActionDestination.HelpDestination.INSTANCE, requireActivity());
            requireActivity().startActivity(intent);
        } catch (Exception ex) {
            // On any failure while building the search or launching, the airports are logged with
            // the exception and a generic error dialog replaces the navigation.
            errorContext.put("AIRPORT_DEPARTURE", origin);
            errorContext.put("AIRPORT_ARRIVAL", destination);
            analyticsTracker2.logException(ex, errorContext);
            showGenericError();
        }
    }

    /**
     * Opens the booking web page. The page id and a query string built from the search manager's
     * city codes and the current counts travel as intent extras.
     */
    private void openWebBooking() {
        final Intent intent = new Intent(requireActivity(), MobileWebActivity.class);
        intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.BOOK_FLIGHT.getId());
        intent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key,
                BookFlightMessageFactory.buildQueryString(LowestPriceSearchManager.getInstance().getDepartureCityCode(),
                        LowestPriceSearchManager.getInstance().getArrivalCityCode(),
                        passengerSelectionView.getAdultPassengerCount(),
                        passengerSelectionView.getYoungAdultPassengerCount(),
                        passengerSelectionView.getChildPassengerCount(),
                        passengerSelectionView.getInfantPassengerCount(),
                        filterData.getCabinCode(),
                        outboundDay,
                        returnDay,
                        filterData.isReturnTrip(),
                        TicketType.RESTRICTED,
                        false, true));
        startActivity(intent);
    }

    /**
     * Returns false after showing a dialog when offline or when a count rule fails; messages for
     * several failed rules go into one dialog, separated by newlines. An exception during
     * validation is logged and the method returns true.
     */
    private boolean validatePassengers() {
        try {
            ArrayList<Object> requiredFields = new ArrayList<>();
            ArrayList<String> missingFields = new ArrayList<>();

            if (!connectivityChecker.isActive()) {
                NoInternetDlDialog noInternetDlDialog = NoInternetDlDialog.newInstance(requireActivity());
                noInternetDlDialog.showDialog(getParentFragmentManager());
                return false;
            } else {
                String msgStr = InputValidator.joinMissingFields(requiredFields, missingFields);
                // A null result is replaced so the appends below start from a string.
                if (msgStr == null) {
                    msgStr = "";
                }

                // Infants may not outnumber adults. Two infants with one adult fail; one infant
                // with one adult passes.
                if (passengerSelectionView.getInfantPassengerCount() > passengerSelectionView.getAdultPassengerCount()) {
                    if (!StringUtils2.isBlank(msgStr)) {
                        msgStr += "\n";
                    }

                    msgStr += getResources().getString(StringResources.book_too_many_infants);
                }

                // Infants do not count toward the limit of nine. Six adults, two children and two
                // young adults make 10 and fail, while nine adults with two infants pass.
                if (passengerSelectionView.getAdultPassengerCount()
                        + passengerSelectionView.getChildPassengerCount()
                        + passengerSelectionView.getYoungAdultPassengerCount() > 9)
                {
                    if (!StringUtils2.isBlank(msgStr)) {
                        msgStr += "\n";
                    }

                    msgStr += getResources().getString(StringResources.book_too_many_pax);
                }

                if (!StringUtils2.isBlank(msgStr)) {
                    MessageDialogHelper.showDialog(requireActivity(), null, msgStr);
                    return false;
                }
            }
        } catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
        return true;
    }

    /**
     * When the dialog's listener fires, it opens the subsection destination built here rather than
     * returning to this screen.
     */
    private void showGenericError() {
        MessageDialogHelper.showDialogWithListener(
                requireActivity(),
                null,
                getResources().getString(StringResources.availability_exception_generic),
                view -> {
                    final Intent intent = LaunchIntentFactory.getInstance().createIntent(
                            new ActionDestination.SubSectionDestination(
                                    true,
                                    "Look: Cheapest Fare"
                            ), requireContext()
                    );
                    requireContext().startActivity(intent);
                });
    }

    /**
     * The month and year labels are hidden and the outbound day labels shown. When returnFlight is
     * true, returnDay must be set or this throws.
     */
    private void updateDateViews(boolean returnFlight)
    {
        monthText.setVisibility(View.GONE);
        yearText.setVisibility(View.GONE);

        dayOutText.setText(outboundDay.getDayName());
        dateOutText.setText(outboundDay.getDateString());
        monthOutText.setText(outboundDay.getMonthShortName());
        dayOutText.setVisibility(View.VISIBLE);
        dateOutText.setVisibility(View.VISIBLE);
        monthOutText.setVisibility(View.VISIBLE);

        if (returnFlight) {
            dayReturnText.setText(returnDay.getDayName());
            dateReturnText.setText(returnDay.getDateString());
            monthReturnText.setText(returnDay.getMonthShortName());
            returnSeparator.setVisibility(View.VISIBLE);
            dayReturnText.setVisibility(View.VISIBLE);
            dateReturnText.setVisibility(View.VISIBLE);
            monthReturnText.setVisibility(View.VISIBLE);
        } else {
            returnSeparator.setVisibility(View.GONE);
            dayReturnText.setVisibility(View.GONE);
            dateReturnText.setVisibility(View.GONE);
            monthReturnText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the passengers date range being received from the previous screen
     * @param startDate the outbound date
     * @param endDate the return date, or empty to derive it from the filter's return day offset
     */
    public void setDates(String startDate, String endDate) {
        try {
            // A start date that does not parse is logged and leaves both days unchanged. An end
            // date that does not parse leaves the new outbound day with a null return day.
            Date dateFrom = DateUtils2.utcDateTimeFormat().parse(startDate);
            outboundDay = new CalendarDay(dateFrom, DateUtils2.shortSlashDateFormat());
            // Cleared first so a one-way call does not keep a return day from an earlier call.
            returnDay = null;
            if (!StringUtils2.isBlank(endDate)) {
                Date dateTo = DateUtils2.utcDateTimeFormat().parse(endDate);
                returnDay = new CalendarDay(dateTo, DateUtils2.shortSlashDateFormat());
            } else {
                // Example: an offset of "7" puts the return day seven days after the outbound day.
                // A non-numeric offset throws NumberFormatException, which the ParseException
                // catch does not handle.
                if (filterData.isReturnTrip() && !StringUtils2.isBlank(filterData.getReturnDayOffset())) {
                    Date dateTo = DateUtils2.addDays(dateFrom, Integer.parseInt(filterData.getReturnDayOffset()));
                    returnDay = new CalendarDay(dateTo, DateUtils2.shortSlashDateFormat());
                }
            }
        } catch (ParseException ex) {
            ErrorLogger.logException(ex);
        }
    }

    private void populateHeader() {
        TextView pyFaresFrom = rootView.findViewById(ViewIds.lppyFaresFrom);
        TextView pyCabin = rootView.findViewById(ViewIds.lppySearchCriteria);
        LinearLayout change = rootView.findViewById(ViewIds.change);

        // INVISIBLE rather than GONE keeps the control's space, so the header does not shift.
        change.setVisibility(View.INVISIBLE);

        MyImageView lppmImage = rootView.findViewById(ViewIds.lppmImage);

        // The arrival city image goes into the header image view through the shared cached loader.
        CityImageRequest request = new CityImageRequest(
                LowestPriceSearchManager.getInstance().getArrivalCityCode(),
                ImageSizeEnum.LOWEST_PRICE, lppmImage, true);

        request.markFinished();

        CachedImageLoader.getInstance().loadImageForContext(request);

        // Both header labels come from the filter: the trip type and return offset for the first,
        // the cabin code for the second.
        pyFaresFrom.setText(StringUtils2.getFromLabel(filterData.getTripType(), filterData.getReturnDayOffset()));
        pyCabin.setText(StringUtils2.getCabinDisplayName(filterData.getCabinCode()));
    }

    /**
     * The scale factors are recomputed from the panel's current size, while the translation
     * offsets from the pre-draw step are reused unchanged.
     */
    public void prepareDetailsTransition() {
        try {
            scaleXFactor = (float) screenWidth / detailsLayout.getWidth();
            scaleYFactor = (float) screenHeight / detailsLayout.getHeight();
            animateDetailsZoom();
        }
        catch (Exception ex) {
            ErrorLogger.logException(ex);
        }
    }

    public void animateDetailsIn() {
        // A top-left pivot keeps the panel's corner at the translated point, which matches the
        // on-screen location the offsets were measured from.
        detailsLayout.setPivotX(0);
        detailsLayout.setPivotY(0);

        detailsLayout.setScaleX(scaleXFactor);
        detailsLayout.setScaleY(scaleYFactor);

        detailsLayout.setTranslationX(detailsTranslationX);
        detailsLayout.setTranslationY(detailsTranslationY);

        // The panel shows at once, while the passenger counts stay transparent until the zoom
        // ends.
        detailsLayout.setAlpha(1);
        passengerCountLayout.setAlpha(0);

        detailsLayout.animate()
                .setDuration(500)
                .scaleX(1)
                .scaleY(1)
                .translationX(0)
                .translationY(0)
                .setInterpolator(DECELERATE_INTERPOLATOR)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The counts panel starts one full height above its place, then slides
                        // down and fades in over 500 ms after the 500 ms zoom.
                        getPassengerCountLayout().setTranslationY(-getPassengerCountLayout().getHeight());

                        getPassengerCountLayout().animate()
                                .setDuration(500)
                                .translationY(0)
                                .alpha(1)
                                .setInterpolator(DECELERATE_INTERPOLATOR);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    /**
     * Reverse of the entry animation: the counts slide up and fade out in 250 ms, then the panel
     * shrinks back to the tapped bounds over 500 ms.
     */
    public void animateDetailsZoom() {
        // Text in the shrinking panel is counter-scaled by the inverse scale less 0.1 and shifted
        // by half its extra width. Example: scale 0.25 and 200 px wide month text give (4 - 1) *
        // 200 / 2 = 300 px of shift and a scaleX of 3.9.
        float inverseScaleX = (1.0f / scaleXFactor - 1.0f) * monthText.getWidth() / 2.0f;
        float inverseScaleXYear = (1.0f / scaleXFactor - 1.0f) * yearText.getWidth() / 2.0f;
        float inverseScaleXPrice = (1.0f / scaleXFactor - 1.0f) * priceText.getWidth() / 2.0f;
        float inverseScaleXReturn = (1.0f / scaleXFactor - 1.0f) * returnText.getWidth() / 2.0f;

        passengerCountLayout.setPivotX(passengerCountLayout.getWidth() / 2);
        passengerCountLayout.setPivotY(passengerCountLayout.getHeight() / 2);

        passengerCountLayout.animate()
                .translationY(-passengerCountLayout.getHeight())
                .alpha(0)
                .setDuration(250)
                .setInterpolator(ACCELERATE_INTERPOLATOR)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Animate detail elements
                        getDetailsLayout().animate()
                                .setDuration(500)
                                .scaleX(getScaleXFactor())
                                .scaleY(getScaleYFactor())
                                .translationX(getTranslationX())
                                .translationY(getTranslationY())
                                .setListener(finishActivityListener);

                        getMonthText().animate()
                                .scaleX((1.0f / getScaleXFactor()) - 0.1f)
                                .translationXBy(inverseScaleX)
                                .setDuration(500);

                        getYearText().animate()
                                .scaleX((1.0f / getScaleXFactor()) - 0.1f)
                                .translationXBy(inverseScaleXYear)
                                .setDuration(500);

                        // Price and return labels shift left by their offset, while the month and
                        // year labels shift right.
                        getPriceText().animate()
                                .scaleX((1.0f / getScaleXFactor()) - 0.1f)
                                .translationXBy(-inverseScaleXPrice)
                                .setDuration(500);

                        getReturnText().animate()
                                .scaleX((1.0f / getScaleXFactor()) - 0.1f)
                                .translationXBy(-inverseScaleXReturn)
                                .setDuration(500);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    /**
     * These private accessors let the anonymous listeners read and write the shared animation
     * state.
     */
    private float getScaleXFactor() {
        return scaleXFactor;
    }

    private int getTranslationX() {
        return detailsTranslationX;
    }

    private int getTranslationY() {
        return detailsTranslationY;
    }

    private void setTranslationX(int translationX) {
        detailsTranslationX = translationX;
    }

    private int getScreenLeft() {
        return screenLeft;
    }

    private int getScreenTop() {
        return screenTop;
    }

    private void setTranslationY(int translationY) {
        detailsTranslationY = translationY;
    }

    private int getScreenWidth() {
        return screenWidth;
    }

    private void setScaleXFactor(float scaleX) {
        scaleXFactor = scaleX;
    }

    private int getScreenHeight() {
        return screenHeight;
    }

    private RelativeLayout getDetailsLayout() {
        return detailsLayout;
    }

    private float getScaleYFactor() {
        return scaleYFactor;
    }

    private void setScaleYFactor(float scaleY) {
        scaleYFactor = scaleY;
    }

    private MyTextView getMonthText() {
        return monthText;
    }

    private MyTextView getYearText() {
        return yearText;
    }

    private MyTextView getPriceText() {
        return priceText;
    }

    private MyTextView getReturnText() {
        return returnText;
    }

    private LinearLayout getPassengerCountLayout() {
        return passengerCountLayout;
    }
}
