/*
 * Shows one chosen lowest-price entry, either a single day or a whole month, and lets the user
 * pick passengers before finding or emailing a flight. LowestPriceSelectPaxActivity supplies
 * everything through intent extras: the tapped item's screen rectangle, the currency symbol, the
 * filter and the price entry. The runtime type of the price entry picks the day or month layout,
 * and setDates turns its ISO strings into DateParts for display. A pre-draw listener on the
 * details panel starts the animations; updateScale derives the starting scale from the passed
 * rectangle. animateOut slides the passenger panel away and hands text offsets to
 * AnimateOutEndListener. The static accessors expose private state to the listener classes, and
 * canProceed checks connectivity and passenger counts before proceeding.
 */
package com.ba.mobile.activity.book.fragment;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ba.mobile.MyActivity;
import com.ba.mobile.R;
import com.ba.mobile.activity.book.LowestPriceSelectPaxActivity;
import com.ba.mobile.enums.ImageSizeEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.TripTypeEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyDynamicSizedTextView;
import com.ba.mobile.ui.MyTextView;
import com.ba.mobile.ui.view.PassengerSelectionView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AlertDialogHelper;
import unnamed.AnalyticsTracker;
import unnamed.AnimateInEndListener;
import unnamed.AnimateOutEndListener;
import unnamed.BookingSession;
import unnamed.DateParts;
import unnamed.DateRange;
import unnamed.DateUtils;
import unnamed.DayPrice;
import unnamed.EmailFlightClickListener;
import unnamed.FindFlightClickListener;
import unnamed.FormatUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.InternetStatus;
import unnamed.LowestPriceFilterData;
import unnamed.PaxAnimatorListener;
import unnamed.PassengerValidator;
import unnamed.PreDrawListener;
import unnamed.PriceDay;
import unnamed.ResourceHelper;

public class LowestPriceSelectPaxFragment extends Fragment {

    /**
     * Comes from the intent. A DayPrice selects the day layout; anything else, including a
     * DateRange, goes to the month layout.
     */
    private PriceDay priceData;
    /**
     * Both flags are false when the entry is neither type; onActivityCreated then takes the month
     * branch.
     */
    private boolean isDayPrice;
    private boolean isMonthPrice;

    private DateParts outboundDate;
    /**
     * Stays null for one-way month entries, or when neither an explicit return date nor a night
     * count is present.
     */
    private DateParts returnDate;

    private MyTextView monthText;
    private MyTextView yearText;

    private MyTextView dayOutText;
    private MyTextView dateOutText;
    private MyTextView monthOutText;
    private MyTextView returnSeparatorText;
    private MyTextView dayReturnText;
    private MyTextView dateReturnText;
    private MyTextView monthReturnText;

    private MyTextView priceText;
    private MyTextView returnText;

    private MyButton findFlightButton;
    private MyButton emailFlightButton;
    private PassengerSelectionView passengerSelectionView;

    /**
     * Screen rectangle of the tapped item, read from intent extras; each value is 0 when its extra
     * is absent.
     */
    private int screenTop;
    private int screenLeft;
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout detailsLayout;
    /**
     * Starting scale and offset for the details panel, written through the static setters or
     * updateScale and read by animateIn.
     */
    private float initialScaleX;
    private float initialScaleY;
    private int startX;
    private int startY;

    private LinearLayout passengerLayout;

    private View rootView;
    private LowestPriceFilterData filterData;
    /**
     * Shared by all instances; animateIn uses the decelerating curve and animateOut the
     * accelerating one.
     */
    private final static TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private final static TimeInterpolator accelerateInterpolator = new AccelerateInterpolator();

    public LowestPriceSelectPaxFragment() {
    }

    // Accessors used by the animation and click listeners
    public static float setInitialScaleX(LowestPriceSelectPaxFragment fragment, float scaleX) {
        // Each setter returns the value it stored, so a caller can assign and use it in one
        // expression.
        fragment.initialScaleX = scaleX;
        return scaleX;
    }

    public static int setStartX(LowestPriceSelectPaxFragment fragment, int x) {
        fragment.startX = x;
        return x;
    }

    public static RelativeLayout getDetailsLayout(LowestPriceSelectPaxFragment fragment) {
        return fragment.detailsLayout;
    }

    public static float setInitialScaleY(LowestPriceSelectPaxFragment fragment, float scaleY) {
        fragment.initialScaleY = scaleY;
        return scaleY;
    }

    public static int getScreenLeft(LowestPriceSelectPaxFragment fragment) {
        return fragment.screenLeft;
    }

    public static int setStartY(LowestPriceSelectPaxFragment fragment, int y) {
        fragment.startY = y;
        return y;
    }

    public static int getScreenTop(LowestPriceSelectPaxFragment fragment) {
        return fragment.screenTop;
    }

    public static int getScreenWidth(LowestPriceSelectPaxFragment fragment) {
        return fragment.screenWidth;
    }

    public static TimeInterpolator getDecelerateInterpolator() {
        return decelerateInterpolator;
    }

    public static int getScreenHeight(LowestPriceSelectPaxFragment fragment) {
        return fragment.screenHeight;
    }

    public static PassengerSelectionView getPassengerSelectionView(LowestPriceSelectPaxFragment fragment) {
        return fragment.passengerSelectionView;
    }

    public static LowestPriceFilterData getFilterData(LowestPriceSelectPaxFragment fragment) {
        return fragment.filterData;
    }

    public static DateParts getOutboundDate(LowestPriceSelectPaxFragment fragment) {
        return fragment.outboundDate;
    }

    public static DateParts getReturnDate(LowestPriceSelectPaxFragment fragment) {
        return fragment.returnDate;
    }

    public static boolean isMonthPrice(LowestPriceSelectPaxFragment fragment) {
        return fragment.isMonthPrice;
    }

    public static boolean isDayPrice(LowestPriceSelectPaxFragment fragment) {
        return fragment.isDayPrice;
    }

    public static PriceDay getPriceData(LowestPriceSelectPaxFragment fragment) {
        return fragment.priceData;
    }

    /**
     * Calling this may show a no-connection or error dialog as a side effect.
     */
    public static boolean checkCanProceed(LowestPriceSelectPaxFragment fragment) {
        return fragment.canProceed();
    }

    public static LinearLayout getPassengerLayout(LowestPriceSelectPaxFragment fragment) {
        return fragment.passengerLayout;
    }

    public static int getStartY(LowestPriceSelectPaxFragment fragment) {
        return fragment.startY;
    }

    public static int getStartX(LowestPriceSelectPaxFragment fragment) {
        return fragment.startX;
    }

    public static float getInitialScaleY(LowestPriceSelectPaxFragment fragment) {
        return fragment.initialScaleY;
    }

    public static float getInitialScaleX(LowestPriceSelectPaxFragment fragment) {
        return fragment.initialScaleX;
    }

    public static MyTextView getMonthText(LowestPriceSelectPaxFragment fragment) {
        return fragment.monthText;
    }

    public static MyTextView getYearText(LowestPriceSelectPaxFragment fragment) {
        return fragment.yearText;
    }

    public static MyTextView getPriceText(LowestPriceSelectPaxFragment fragment) {
        return fragment.priceText;
    }

    public static MyTextView getReturnText(LowestPriceSelectPaxFragment fragment) {
        return fragment.returnText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.lowest_price_select_pax_frag, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        try {
            super.onActivityCreated(savedInstanceState);
            ((LowestPriceSelectPaxActivity) getActivity()).setPaxFragment(this);

            // Keys are the SCREEN_POSITION key with a ".top", ".left", ".width" or ".height"
            // suffix.
            screenTop = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", 0);
            screenLeft = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", 0);
            screenWidth = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".width", 0);
            screenHeight = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", 0);

            // Despite the variable name, this is used only as the first argument of the price-type
            // text below.
            String lowestPriceCurrencySymbol = getActivity().getIntent().getStringExtra(IntentExtraEnum.LOWEST_PRICE.key);

            detailsLayout = (RelativeLayout) rootView.findViewById(R.id.rlLowestPriceDetails);
            passengerLayout = (LinearLayout) rootView.findViewById(R.id.llPassengerCountSelect);
            passengerSelectionView = (PassengerSelectionView) rootView.findViewById(R.id.passenger_selection_view);

            monthText = (MyTextView) rootView.findViewById(R.id.lppmMonth);
            yearText = (MyTextView) rootView.findViewById(R.id.lppmYear);

            dayOutText = (MyTextView) rootView.findViewById(R.id.lppdDayOut);
            dateOutText = (MyTextView) rootView.findViewById(R.id.lppdDateOut);
            monthOutText = (MyTextView) rootView.findViewById(R.id.lppdMonthOut);
            returnSeparatorText = (MyTextView) rootView.findViewById(R.id.returnSep);
            dayReturnText = (MyTextView) rootView.findViewById(R.id.lppdDayReturn);
            dateReturnText = (MyTextView) rootView.findViewById(R.id.lppdDateReturn);
            monthReturnText = (MyTextView) rootView.findViewById(R.id.lppdMonthReturn);

            priceText = (MyDynamicSizedTextView) rootView.findViewById(R.id.lppmPrice);
            returnText = (MyTextView) rootView.findViewById(R.id.lppmReturnText);

            // Filter data comes from the intent, not from BookingSession. If it is null, the next
            // line throws and the catch skips all remaining setup, including the buttons.
            filterData = (LowestPriceFilterData) getActivity().getIntent().getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_FILTER_DATA.key);

            // Picks the return or one-way label, comparing trip type strings case-insensitively.
            String tripType = filterData.getTripType().equalsIgnoreCase(TripTypeEnum.RETURN.getTripType()) ?
                    ResourceHelper.getString(R.string.lppm_pax_select_return) :
                    ResourceHelper.getString(R.string.lppm_pax_select_one_way);

            String priceTypeText = String.format(ResourceHelper.getString(R.string.lppm_pax_select_price_type), new Object[]{lowestPriceCurrencySymbol, tripType});
            priceText.setText(priceTypeText);

            priceData = (PriceDay) getActivity().getIntent().getSerializableExtra(IntentExtraEnum.LOWEST_PRICE_DATA.key);
            // instanceof is false for null, so a missing entry takes the month branch and then
            // throws on getOutboundDate, which is caught below.
            isDayPrice = priceData instanceof DayPrice;
            isMonthPrice = priceData instanceof DateRange;

            if (isDayPrice) {
                // setDates must run before the show methods, because they read outboundDate and
                // returnDate.
                setDates(priceData.getOutboundDate(), priceData.getReturnDate());
                // With a return filter, showDatePrices reads returnDate, so setDates must have
                // produced one from the entry or from the night count.
                showDatePrices(filterData.isReturn());
            } else {
                // Month entries pass no return date; setDates still derives one from the night
                // count when the filter is a return trip.
                setDates(priceData.getOutboundDate(), null);
                showMonthPrices();
            }

            // updateScale divides by the panel's measured width and height, which stay zero until
            // layout has run; this pre-draw callback is registered for that point.
            detailsLayout.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));

            // Runs after filterData is set, because loadFlightInfo reads it.
            setupButtons();

        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    private void setupButtons() {
        try {
            // Called first inside the shared try, so an exception here leaves both buttons without
            // click listeners.
            loadFlightInfo();
            passengerSelectionView.init();
            findFlightButton = (MyButton) rootView.findViewById(R.id.btnFindFlight);
            emailFlightButton = (MyButton) rootView.findViewById(R.id.btnEmailFlight);
            emailFlightButton.setOnClickListener(new EmailFlightClickListener(this));
            findFlightButton.setOnClickListener(new FindFlightClickListener(this));
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    private void loadFlightInfo() {
        TextView faresFrom = (TextView) rootView.findViewById(R.id.lppyFaresFrom);
        TextView criteria = (TextView) rootView.findViewById(R.id.lppySearchCriteria);
        ((LinearLayout) rootView.findViewById(R.id.change)).setVisibility(View.INVISIBLE);
        ImageView image = (ImageView) rootView.findViewById(R.id.lppmImage);
        // Loads the destination image from the session's URL into lppmImage through the activity's
        // image cache.
        ImageRequest iRequest = new ImageRequest(BookingSession.getInstance().getLowestPriceImageUrl(), ImageSizeEnum.LOWEST_PRICE, image, true);
        ImageLoader.getInstance().loadImage(((MyActivity) getActivity()).getImageCache(), iRequest);
        faresFrom.setText(FormatUtils.formatFaresFrom(filterData.getTripType(), filterData.getNumberOfNights()));
        criteria.setText(String.format(ResourceHelper.getString(R.string.lppy_search_criteria), new Object[]{filterData.getRegion().getName(), FormatUtils.formatCabin(filterData.getCabin())}));
    }

    /**
     * Created with the instance, so it is ready before any animation starts.
     */
    public Animator.AnimatorListener animatorListener = new PaxAnimatorListener(this);

    public void animateIn() {
        // Pivot at the top-left corner, so scaling and the startX/startY translation both work
        // from that corner and the panel grows out of the tapped item's position.
        detailsLayout.setPivotX(0);
        detailsLayout.setPivotY(0);
        detailsLayout.setScaleX(initialScaleX);
        detailsLayout.setScaleY(initialScaleY);
        detailsLayout.setTranslationX(startX);
        detailsLayout.setTranslationY(startY);
        detailsLayout.setAlpha(1f);
        // The passenger panel starts hidden; after the 500 ms move to full size,
        // AnimateInEndListener takes over.
        passengerLayout.setAlpha(0f);

        detailsLayout.animate().setDuration(500)
                .scaleX(1).scaleY(1).translationX(0).translationY(0)
                .setInterpolator(decelerateInterpolator)
                .setListener(new AnimateInEndListener(this));
    }

    public void animateOut() {
        // scaleDiff is how much the panel grows relative to its starting scale. For example,
        // initialScaleX 0.5 gives (1 - 0.5) / 0.5 = 1.
        float scaleDiff = (1f - initialScaleX) / initialScaleX;

        // Each value is half the view's width times scaleDiff. With a 200 px month label and
        // scaleDiff 1, that gives 100. AnimateOutEndListener receives all four values.
        float textfinalScaleX = monthText.getWidth() * scaleDiff / 2f;
        float textfinalScaleY = yearText.getWidth() * scaleDiff / 2f;
        float textfinalScaleZ = priceText.getWidth() * scaleDiff / 2f;
        float textfinalScaleK = returnText.getWidth() * scaleDiff / 2f;

        // Centres the pivot. The panel then slides up by its own height while fading to
        // transparent over 250 ms.
        passengerLayout.setPivotX(passengerLayout.getWidth() / 2);
        passengerLayout.setPivotY(passengerLayout.getHeight() / 2);

        passengerLayout.animate()
                .translationY(-passengerLayout.getHeight())
                .alpha(0f)
                .setDuration(250)
                .setInterpolator(accelerateInterpolator)
                .setListener(new AnimateOutEndListener(this, textfinalScaleX, textfinalScaleY, textfinalScaleZ, textfinalScaleK));
    }

    /**
     * Uses float division so fractions survive. A 300 px wide source over a 600 px panel gives
     * initialScaleX 0.5, and the heights are handled the same way. Any exception, including from
     * animateOut, is only logged.
     */
    public void updateScale() {
        try {
            initialScaleX = (float) screenWidth / detailsLayout.getWidth();
            initialScaleY = (float) screenHeight / detailsLayout.getHeight();
            animateOut();
        } catch (Exception e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    /**
     * Parses the ISO strings into locale-aware DateParts. If the outbound date fails to parse,
     * both fields keep their earlier values, because the reset to null comes after the parse.
     */
    public void setDates(String outboundDateIso, String returnDateIso) {
        try {
            Date outDate = DateUtils.getIsoDateFormat().parse(outboundDateIso);
            outboundDate = new DateParts(outDate, DateUtils.getDefaultLocale());
            // Reset before the branches so a return date from an earlier call cannot remain.
            returnDate = null;

            // An explicit return date takes precedence over one derived from the night count.
            if (!FormatUtils.isEmpty(returnDateIso)) {
                Date returnDateDate = DateUtils.getIsoDateFormat().parse(returnDateIso);
                returnDate = new DateParts(returnDateDate, DateUtils.getDefaultLocale());
            } else if (filterData.isReturn() && !FormatUtils.isEmpty(filterData.getNumberOfNights())) {
                // Return date is derived from the number of nights in the filter
                Date returnDateDate = DateUtils.addDays(outDate, Integer.parseInt(filterData.getNumberOfNights()));
                returnDate = new DateParts(returnDateDate, DateUtils.getDefaultLocale());
            }
        } catch (ParseException e) {
            AnalyticsTracker.logException(e, true);
        }
    }

    private boolean canProceed() {
        try {
            // Both lists are created empty here, and the validator is given them.
            ArrayList<Object> pax = new ArrayList<>();
            ArrayList<String> errors = new ArrayList<>();

            // Connectivity is checked first; when offline, a no-connection dialog is shown instead
            // of any validation message.
            if (!InternetStatus.getInstance().isConnected()) {
                AlertDialogHelper.showNoConnectionDialog(getActivity(), false);
                return false;
            }

            String returnMessage = PassengerValidator.validate(pax, errors);

            // A null from the validator is turned into an empty string so later messages can be
            // appended to it.
            if (returnMessage == null) {
                returnMessage = "";
            }

            // Fails when there are more infants than adults; for example, 2 infants with 1 adult
            // adds the too-many-infants message.
            if (this.passengerSelectionView.getInfantPassengerCount() > this.passengerSelectionView.getAdultPassengerCount()) {
                if (!FormatUtils.isEmpty(returnMessage)) {
                    returnMessage = returnMessage + "\n";
                }
                returnMessage = returnMessage + ResourceHelper.getString(R.string.book_too_many_infants);
            }

            // Infants are excluded from this cap. For example, 5 adults, 3 children and 2 young
            // adults make 10, which exceeds 9, while any number of infants up to the adult count
            // is still accepted.
            if (this.passengerSelectionView.getAdultPassengerCount() + this.passengerSelectionView.getChildPassengerCount() + this.passengerSelectionView.getYoungAdultPassengerCount() > 9) {
                if (!FormatUtils.isEmpty(returnMessage)) {
                    returnMessage = returnMessage + "\n";
                }
                returnMessage = returnMessage + ResourceHelper.getString(R.string.book_too_many_pax);
            }

            // All collected messages appear in one error dialog, separated by newlines.
            if (!FormatUtils.isEmpty(returnMessage)) {
                AlertDialogHelper.showErrorDialog(getActivity(), null, returnMessage);
                return false;
            }

        } catch (Exception e) {
            // An exception here is logged, and the method still falls through to true.
            AnalyticsTracker.logException(e, true);
        }

        return true;
    }

    /**
     * Switches to the day layout: month and year labels are hidden and day name, day of month and
     * month name are shown for the outbound date. The return fields are shown only when isReturn
     * is true, which requires returnDate to be non-null.
     */
    private void showDatePrices(boolean isReturn) {
        monthText.setVisibility(View.GONE);
        yearText.setVisibility(View.GONE);

        dayOutText.setText(outboundDate.getDayName());
        dateOutText.setText(outboundDate.getDayOfMonth());
        monthOutText.setText(outboundDate.getMonthName());

        dayOutText.setVisibility(View.VISIBLE);
        dateOutText.setVisibility(View.VISIBLE);
        monthOutText.setVisibility(View.VISIBLE);

        if (isReturn) {
            dayReturnText.setText(returnDate.getDayName());
            dateReturnText.setText(returnDate.getDayOfMonth());
            monthReturnText.setText(returnDate.getMonthName());

            returnSeparatorText.setVisibility(View.VISIBLE);
            dayReturnText.setVisibility(View.VISIBLE);
            dateReturnText.setVisibility(View.VISIBLE);
            monthReturnText.setVisibility(View.VISIBLE);
        } else {
            returnSeparatorText.setVisibility(View.GONE);
            dayReturnText.setVisibility(View.GONE);
            dateReturnText.setVisibility(View.GONE);
            monthReturnText.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to the month layout: only the outbound date's month name and year are shown, and
     * every day and return field is hidden.
     */
    private void showMonthPrices() {
        monthText.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);

        dayOutText.setVisibility(View.GONE);
        dateOutText.setVisibility(View.GONE);
        monthOutText.setVisibility(View.GONE);

        returnSeparatorText.setVisibility(View.GONE);
        dayReturnText.setVisibility(View.GONE);
        dateReturnText.setVisibility(View.GONE);
        monthReturnText.setVisibility(View.GONE);

        monthText.setText(outboundDate.getMonthName());
        yearText.setText(outboundDate.getYear());
    }

}
