/*
 * Shows a bottom-anchored alert dialog over NFSAvailabilityActivity before booking. With warnings
 * on, it lists departure and arrival airport mismatches between the user's search and the returned
 * flight and hides the section titles and the extra bullets. With warnings off and upsell on, it
 * shows five fixed upsell bullets under their titles. The action button dismisses and then opens
 * upsell when both flags are set, and proceeds to booking otherwise. The back button dismisses
 * and, when backEnabled, presses back on the activity. On focus changes the scroll area is
 * shortened if the alert is taller than the space below the action bar.
 */
package com.ba.mobile.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.common.model.shared.Airport;
import com.ba.mobile.connect.json.nfs.availability.AvailabilityDetails;
import com.ba.mobile.ui.MyTextView;

import unnamed.AirportDatabase;
import unnamed.TextResources;
import unnamed.DensityUtils;
import unnamed.SearchSession;
import unnamed.AirportFilter;

/**
 * The type Fare quote dialog.
 */
public class FareQuoteDialog extends Dialog {

    @BindView(R.id.seat_title)
    MyTextView seatTitle;

    @BindView(R.id.baggage_title)
    MyTextView baggageTitle;

    @BindView(R.id.changes_title)
    MyTextView changesTitle;

    @BindView(R.id.bullet_list_1)
    MyTextView bulletList1;

    @BindView(R.id.bullet_list_2)
    MyTextView bulletList2;

    @BindView(R.id.bullet_list_3)
    MyTextView bulletList3;

    @BindView(R.id.bullet_list_4)
    MyTextView bulletList4;

    @BindView(R.id.bullet_list_5)
    MyTextView bulletList5;

    @BindView(R.id.alert_header)
    MyTextView alertHeader;

    @BindView(R.id.fragment_container)
    ScrollView fragmentContainer;

    @BindView(R.id.alert_dialog_layout)
    RelativeLayout warningLayout;

    /**
     * The Activity.
     */
    public NFSAvailabilityActivity activity;
    /**
     * Passed unchanged to the activity when the user continues.
     */
    private AvailabilityDetails details;
    private Boolean backEnabled;
    private boolean showUpsell;
    private boolean showWarnings;
    /**
     * The Seat indexes.
     */
    int[] seatIndexes;

    /**
     * Instantiates a new Fare quote dialog.
     *
     * @param context             the context
     * @param themeResId          the theme res id
     * @param availabilityDetails the availability details
     * @param seatIndexes         the seat indexes
     * @param backEnabled         the back enabled
     * @param showUpsell          the show upsell
     * @param showWarnings        the show warnings
     */
    public FareQuoteDialog(Context context, int themeResId,
                           AvailabilityDetails availabilityDetails, int[] seatIndexes,
                           Boolean backEnabled, boolean showUpsell, boolean showWarnings) {
        super(context, themeResId);

        // The context must be an NFSAvailabilityActivity; any other context fails this cast when
        // the dialog is constructed.
        this.activity = (NFSAvailabilityActivity) context;
        this.details = availabilityDetails;
        this.seatIndexes = seatIndexes;
        this.backEnabled = backEnabled;
        this.showUpsell = showUpsell;
        this.showWarnings = showWarnings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_fare_quote);

        ButterKnife.bind(this);

        // Warnings take precedence over upsell; with both flags off the layout keeps its inflated
        // texts.
        if (showWarnings) {
            showStandardWarnings();
        } else if (showUpsell) {
            showAlternativeWarnings();
        }

        applyBottomWindowStyle();

        setCanceledOnTouchOutside(true);
    }

    /**
     * On click.
     *
     * @param view the view
     */
    @OnClick({R.id.dialog_button, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                dismissAndGoBack();
                break;
            case R.id.dialog_button:
                dismiss();

                // Upsell opens only when both warnings and upsell are on; every other combination
                // books directly.
                if (showWarnings) {
                    if (showUpsell) {
                        activity.openUpsell(showUpsell, details, seatIndexes);
                    } else {
                        activity.proceedToBooking(details, seatIndexes);
                    }
                } else {
                    activity.proceedToBooking(details, seatIndexes);
                }
                break;
        }

        // Runs after every branch, including an id the switch does not handle.
        dismiss();
    }

    /**
     * Shows default warnings to the user
     */
    private void showStandardWarnings() {

        // Hides the section titles and bullets 3 to 5, so only the two airport bullets can appear.
        setViewsVisible(false, seatTitle, baggageTitle, changesTitle,
                bulletList3, bulletList4, bulletList5);

        alertHeader.setText(TextResources.getString(R.string.alert));

        updateDepartureBullet();
        updateArrivalBullet();
    }

    /**
     * Update departure bullet text
     */
    private void updateDepartureBullet() {
        if (!AirportFilter.getInstance().matchesDepartureAirport(details.getOriginCode())) {
            String requestExitAirport = SearchSession.getInstance(false).getDepartureAirportCode();

            // An unknown code falls back to the raw airport code instead of a display name; the
            // database is queried twice per found airport.
            if (AirportDatabase.getInstance().findAirport(requestExitAirport) != null) {
                requestExitAirport = AirportDatabase.getInstance().findAirport(requestExitAirport).getDisplayName();
            }
            String refundExitAirport = details.getOriginCode();
            if (AirportDatabase.getInstance().findAirport(refundExitAirport) != null) {
                refundExitAirport = AirportDatabase.getInstance().findAirport(refundExitAirport).getDisplayName();
            }

            // The requested airport is formatted first and the returned origin second.
            CharSequence exitAirportText = String.format(TextResources.getString(R.string.modify_search_mismatch_alert_depart), requestExitAirport, refundExitAirport);
            SpannableString exitBullet = new SpannableString(exitAirportText);
            exitBullet.setSpan(new BulletSpan(DensityUtils.dpToPx(12)), 0, exitAirportText.length(), 0);
            bulletList1.setText(exitBullet);

        } else {
            bulletList1.setVisibility(View.GONE);
        }
    }

    /**
     * Update arrival bullet text
     */
    private void updateArrivalBullet() {
        if (!AirportFilter.getInstance().matchesArrivalAirport(details.getArrivalAirportCode())) {
            String requestedEntryAirport = SearchSession.getInstance(false).getArrivalAirportCode();
            // Same fallback as the departure bullet, but each airport is looked up once and kept.
            Airport requestedAirport = AirportDatabase.getInstance().findAirport(requestedEntryAirport);

            Airport refundAirport = AirportDatabase.getInstance().findAirport(details.getArrivalAirportCode());
            // If the returned arrival code is not in the database, the text shows the code itself.
            final String refundEntryAirport = refundAirport != null ? refundAirport.getDisplayName() : details.getArrivalAirportCode();

            CharSequence entryAirportText = String.format(TextResources.getString(R.string.modify_search_mismatch_alert_arrive),
                    requestedAirport != null ? requestedAirport.getDisplayName() : requestedEntryAirport, refundEntryAirport);
            SpannableString entryBullet = new SpannableString(entryAirportText);
            entryBullet.setSpan(new BulletSpan(DensityUtils.dpToPx(12)), 0, entryAirportText.length(), 0);
            bulletList2.setText(entryBullet);

        } else {
            bulletList2.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the upsell warning layout with its default bullet texts
     */
    private void showAlternativeWarnings() {
        alertHeader.setText(TextResources.getString(R.string.alert_upsell));

        // Makes the titles and the extra bullets visible for the five-point upsell list.
        setViewsVisible(true, seatTitle, baggageTitle, changesTitle, bulletList3, bulletList4, bulletList5);

        bulletList1.setText(buildBulletText(R.string.can_see_more_available_fares, true, null));
        bulletList2.setText(buildBulletText(R.string.can_not_select_checking_to_complete, true, null));
        bulletList3.setText(buildBulletText(R.string.you_need_to_check_travel_documents, true, null));
        // The range {0, 2} bolds the first two characters of this string.
        bulletList4.setText(buildBulletText(R.string.not_all_airlines_use_this_service_for_partners, true, new int[]{0, 2}));
        bulletList5.setText(buildBulletText(R.string.they_may_allocate_seats, true, null));
    }

    /**
     * Utility to set visibility of all view in the array
     */
    private void setViewsVisible(boolean show, View... views) {
        for (View view : views) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Utility method to build styled bullet text
     */
    private SpannableString buildBulletText(int stringRes, boolean addBullet, int[] boldRange) {
        CharSequence text = TextResources.getString(stringRes);
        SpannableString spannable = new SpannableString(text);

        if (addBullet) {
            // The bullet covers the whole text with a 10dp gap converted to pixels.
            spannable.setSpan(new BulletSpan(DensityUtils.dpToPx(10)), 0, text.length(), 0);
        }

        // The range must hold exactly a start and an end offset, otherwise it is ignored; an end
        // past the text length makes setSpan throw.
        if (boldRange != null && boldRange.length == 2) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), boldRange[0], boldRange[1], 0);
        }

        return spannable;
    }


    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adjustScrollHeight();
    }

    /**
     * Adjust the height of scrollview of warning messages if alert layout will exceed
     * the window size
     */
    private void adjustScrollHeight() {
        // Measured heights are only valid once the window has focus, which is why this runs from
        // onWindowFocusChanged.
        final int layoutHeight = warningLayout.getHeight();
        final int maxHeight = getDisplayHeight() - activity.getSupportActionBar().getHeight();
        // The reserve is 208dp here, more than the economy dialog's 102dp. At density 2 with
        // 1800px available, a taller layout gets a 1384px scroll area.
        final int spacing = DensityUtils.dpToPx(180) + DensityUtils.dpToPx(28);

        // The scroll area is only ever shortened here; nothing in this class restores its height.
        if (layoutHeight > maxHeight) {
            final ViewGroup.LayoutParams params = fragmentContainer.getLayoutParams();
            params.height = maxHeight - spacing;
            fragmentContainer.setLayoutParams(params);
        }
    }

    /**
     * Applies bottom window style to the dialog.
     */
    private void applyBottomWindowStyle() {
        final WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        // Anchors the dialog to the bottom of the screen and gives it the slide-up animation
        // style.
        wmlp.gravity = Gravity.BOTTOM;
        wmlp.windowAnimations = R.style.BottomUpDialog;
    }

    /**
     * Dismisses dialog and goes back in the cases where back is presented in the dialog
     */
    private void dismissAndGoBack() {
        dismiss();
        // Back is sent to the activity only when the dialog was opened with backEnabled; otherwise
        // it just closes.
        if (backEnabled) {
            activity.onBackPressed();
        }
    }

    /**
     * Gets the display height
     */
    private int getDisplayHeight() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        // getSize fills the display's width and height in pixels; only the height is used.
        return size.y;
    }
}
