package com.ba.mobile.activity.upgrade.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

import com.ba.mobile.R;
import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.activity.book.nfs.NFSModalActivity;
import com.ba.mobile.activity.upgrade.UpgradeActivity;
import com.ba.mobile.connect.ServerCallHelper;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.ServiceTaskListener;
import com.ba.mobile.connect.task.UpgradeAsyncTaskHelper;
import com.ba.mobile.connect.xml.sub.SegmentApplicabilityAndPriceDetails;
import com.ba.mobile.connect.xml.upgrade.GetMobileUpgradeOfferDetailsResponse;
import com.ba.mobile.connect.xml.upgrade.POUOfferDetail;
import com.ba.mobile.enums.HtmlTagEnum;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.ModalTypeEnum;
import com.ba.mobile.enums.UpgradeEnum;
import com.ba.mobile.enums.UrlEnum;
import com.ba.mobile.ui.MyButton;
import com.ba.mobile.ui.MyTextView;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickListener;
import unnamed.DetailsFragmentBase;
import unnamed.DialogHelper;
import unnamed.ErrorLogger;
import unnamed.LaunchIntentFactory;
import unnamed.PriceFormatter;
import unnamed.ResourceHelper;
import unnamed.ResourceUtils;
import unnamed.AppScreen;
import unnamed.ServiceRequest;
import unnamed.SessionHolder;
import unnamed.TrackingPage;
import unnamed.UpgradeKeys;
import unnamed.UpgradeManager;
import unnamed.UpgradeSelection;
import unnamed.ActionDestination;

/**
 * Shows the cabin, prices and description of the upgrade offer in UpgradeManager's current
 * selection. Cached details are rendered at once; otherwise they are fetched after a loading
 * animation.
 */
public class UpgradeOfferDetailsFragment extends DetailsFragmentBase {

    //--------------------------------------------------------------------------
    // Widgets

    /**
     * Displays the upgrade basic offer details for the given {@link UpgradeSelection}
     */
    public MyTextView offerDetailsText;

    /**
     * Displays upgrade pricing for all of the passengers in the booking
     */
    public MyTextView priceText;

    /**
     * Displays a link which opens the limited special offer page
     */
    public MyTextView specialOfferText;

    /**
     * Holds the offer description rows
     */
    public LinearLayout descriptionRow;

    /**
     * Opens an info modal with Information related to the upgrade
     */
    public MyTextView infoIcon;

    /**
     * Navigates back to the offer listings
     */
    public MyButton upgradeButton;

    /**
     * Used for progress spinner
     */
    public ProgressBar progressBar;

    /**
     * Shows a sentence to describe the ongoing network connection when the user is presented with the loading animation
     */
    public MyTextView loadingTitle;

    /**
     * Root view of the inflated layout
     */
    public View rootView;

    //--------------------------------------------------------------------------
    // Members

    /**
     * Contains details of the currently selected upgrade offer
     */
    public UpgradeSelection selection;

    /**
     * Segment applicability and price details used to build the offer details request
     */
    public List<SegmentApplicabilityAndPriceDetails> segments;

    /**
     * Used to determine if we are checking for next flight
     */
    public boolean nextFlight;

    //--------------------------------------------------------------------------
    // Service Listener callback


    /**
     * Service listener for populating the details of the offer
     */
    public ServiceTaskListener<GetMobileUpgradeOfferDetailsResponse> serviceListener = new ServiceTaskListener<GetMobileUpgradeOfferDetailsResponse>() {

        /**
         * Success callback upon a successful api call
         *
         * @param mobileUpgradeOfferDetailsResponse
         */
        @Override
        public void onSuccess(GetMobileUpgradeOfferDetailsResponse mobileUpgradeOfferDetailsResponse) {
            // The response argument is not read. populateDetails looks the offer up in
            // UpgradeManager's offer details map by UpgradeKeys.keyFor(selection), so nothing
            // renders unless that map already holds an entry for the key.
            populateDetails();
        }

        /***
         * Error callback upon an unsuccessful api call
         * @param helper
         */
        @Override
        public void onError(ServerCallHelper helper) {
            showServerError(helper);
        }
    };

    //--------------------------------------------------------------------------
    // Ui Renderering

    /**
     * Create a spannable string to hold the text used as the special offers link
     */
    public final SpannableString createSpecialOfferText() {
        SpannableString specialOfferSpannableText = new SpannableString(getString(R.string.upgrade_special_offer_info));
        // The underline covers the whole string. SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading
        // to text inserted at either end.
        specialOfferSpannableText.setSpan(new UnderlineSpan(), 0, specialOfferSpannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return specialOfferSpannableText;
    }

    /**
     * Dynamically inflate upgrade offer description rows.
     *
     * @param detailsRow
     * @param details
     */
    public final void addDescriptionRows(LinearLayout detailsRow, List<String> details) {

        int rowIndex = 0;
        for (String detailRow : details) {
            View descriptionTextRow = getActivity().getLayoutInflater().inflate(R.layout.upgrade_offer_description_row, null);
            MyTextView offerDetailsDisplayBullet = (MyTextView) descriptionTextRow.findViewById(R.id.offerDetailsBullet);
            MyTextView offerDetailsDisplay = (MyTextView) descriptionTextRow.findViewById(R.id.offerDetails);
            // A bullet entity plus a non-breaking space serves as the row marker.
            offerDetailsDisplayBullet.setText(Html.fromHtml("&#8226&nbsp;"));
            offerDetailsDisplay.setText(detailRow);
            // Positions follow the list order, so repeated strings keep their places.
            // Indices also count any children the layout already holds, and nothing here removes
            // earlier rows.
            detailsRow.addView(descriptionTextRow, rowIndex++);
        }
    }


    /**
     * Builds upgrade offer details text using {@link StringBuffer}
     * <p>
     * Target Cabin Name
     *
     * @param details
     */
    public final String buildCabinTypeText(POUOfferDetail details) {
        StringBuffer offerDetailsDisplay = new StringBuffer();
        try {
            // Any exception, for example a null cabin type, is logged and an empty string is
            // returned.
            offerDetailsDisplay.append(ResourceUtils.getFormattedString(R.string.upgrade_offer_details_cabin_type, details.getUpgradeCabinType().getUpgradeCabinDisplayName()));

        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return offerDetailsDisplay.toString();
    }

    /**
     * Appends an offer price and its passenger type description to {@link StringBuilder}
     * <p>
     * This format allows the pricing text fields to use html typography.
     *
     * @param priceDisplay
     * @param price
     * @param passengerTypeDescription
     */
    public final void appendPriceRow(StringBuilder priceDisplay, String price, String passengerTypeDescription) {
        // The adult row is always appended first, so every other row gets a ", " prefix, giving
        // "adult price, young adult price, ...". The label match is case-insensitive.
        if (!passengerTypeDescription.equalsIgnoreCase(getString(R.string.upgrade_per_adult))) {
            priceDisplay.append(", ");
        }

        priceDisplay.append(HtmlTagEnum.BOLD.getOpeningTag());
        // The doubled big tags enlarge the price two steps once the string is passed through
        // Html.fromHtml.
        priceDisplay.append("<big><big>");
        priceDisplay.append(PriceFormatter.formatPrice(price));
        priceDisplay.append("</big></big>");
        priceDisplay.append(HtmlTagEnum.BOLD.getClosingTag());
        priceDisplay.append(" ");
        priceDisplay.append(passengerTypeDescription);
    }

    /**
     * Builds upgrade pricing text using each passenger distinctive {@link POUOfferDetail}
     * <p>
     * Each additional price row is only displayed if a price is present for it
     * <p>
     * Includes, Per Adult, Per Young Adult, Per Child, Per Infant
     *
     * @param details
     */
    public final String buildPriceText(POUOfferDetail details) {
        StringBuilder priceDisplay = new StringBuilder();

        try {

            // The adult price is required. A null adult price throws, and the caught exception
            // leaves the result empty. A failure in a later row returns the rows appended before
            // it.
            appendPriceRow(priceDisplay, details.getAdultPrice().getAmount(), getString(R.string.upgrade_per_adult));

            // Optional rows need both the price object and its amount to be non-null.
            if (details.getYoungAdultPrice() != null && details.getYoungAdultPrice().getAmount() != null) {
                appendPriceRow(priceDisplay, details.getYoungAdultPrice().getAmount(), getString(R.string.upgrade_per_young_adult));
            }

            if (details.getChildPrice() != null && details.getChildPrice().getAmount() != null) {
                appendPriceRow(priceDisplay, details.getChildPrice().getAmount(), getString(R.string.upgrade_per_child));
            }

            if (details.getInfantPrice() != null && details.getInfantPrice().getAmount() != null) {
                appendPriceRow(priceDisplay, details.getInfantPrice().getAmount(), getString(R.string.upgrade_per_infant));
            }

        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        return priceDisplay.toString();
    }

    /**
     * Presents the latest cabin details and pricing in the details page
     * <p>
     * If the price has changed then a message is shown first.
     */
    public final void populateDetails() {

        try {

            // The loading views are hidden and the button is shown before the lookup, so this
            // happens even when no details are found or rendering fails.
            progressBar.setVisibility(View.GONE);
            loadingTitle.setVisibility(View.GONE);
            upgradeButton.setVisibility(View.VISIBLE);

            final POUOfferDetail details = UpgradeManager.getInstance().getOfferDetailsMap().get(UpgradeKeys.keyFor(selection));
            if(details != null) {
                // The flag is cleared before the message is shown, so one price change produces
                // one dialog even if populateDetails runs again.
                if (Boolean.TRUE.equals(details.getPouAmountChanged())) {
                    details.setPouAmountChanged(false);
                    showPriceChangeMessage();
                }

                offerDetailsText.setText(Html.fromHtml(buildCabinTypeText(details)));

                if (UpgradeManager.getInstance().isUpgradeInfoEnabled() || UpgradeManager.getInstance().isUpgradeInfoVisible()) {
                    try {
                        Drawable icon = ResourcesCompat.getDrawable(getResources(), R.drawable.info_icon_large, null);
                        // setCompoundDrawables draws with the drawable's existing bounds, so they
                        // must be set here. The icon is scaled to 75% of its intrinsic size, e.g.
                        // 48 x 48 px becomes 36 x 36.
                        icon.setBounds(0, 0, (int) (icon.getIntrinsicWidth() * 0.75), (int) (icon.getIntrinsicHeight() * 0.75));
                        infoIcon.setCompoundDrawables(null, null, icon, null);
                    } catch (Exception e) {
                        // Any failure in the scaled path, such as getDrawable returning null,
                        // falls back to info_icon at its intrinsic size.
                        infoIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.info_icon, 0);
                    }

                    // The click handler is attached only when one of the upgrade info flags is on.
                    // Otherwise the icon gets neither an image nor a listener here.
                    infoIcon.setOnClickListener(new ClickListener() {
                        @Override
                        public void doClick(View view) {
                            startModalActivity(ModalTypeEnum.UPGRADE_INFO);
                        }
                    });
                }

                priceText.setText(Html.fromHtml(buildPriceText(details)));
                // A null offer description throws here, and the outer catch then skips the special
                // offer link below. The cabin and price text already set remain.
                addDescriptionRows(descriptionRow, details.getAttributeDescriptions().getAttributeDescription());
                specialOfferText.setText(createSpecialOfferText());
                specialOfferText.setOnClickListener(new ClickListener() {
                    @Override
                    public void doClick(View v) {
                        getContext().startActivity(LaunchIntentFactory.getInstance().createIntent(new ActionDestination.UrlDestination(UrlEnum.POU_LIMITED_SPECIAL_OFFER.getUrl()), UpgradeOfferDetailsFragment.this.getContext()));
                    }
                });
            }

        } catch (Exception e) {
            // Any failure is only logged. Views stay as they were when it occurred.
            ErrorLogger.logError(e);
        }

    }

    //--------------------------------------------------------------------------
    // Animation

    /**
     * Fades in the loading title, shows the progress bar after a delay and requests the offer details once done
     *
     * @param loadingTitle
     * @param animTime
     */
    public final void animateTextIn(final MyTextView loadingTitle, long animTime) {

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(loadingTitle, View.ALPHA, 0f, 1f);
        fadeAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                // The title is made visible when the fade starts at alpha 0, so it appears
                // gradually.
                loadingTitle.setVisibility(View.VISIBLE);
                loadingTitle.setText(ResourceHelper.getStringValue(R.string.upgrade_refresh_progress));

                // A no-argument Handler posts to the current thread's Looper. The progress bar
                // appears 1000 ms after the fade starts; with the 1000 ms fade from
                // onActivityCreated, that is when the fade ends.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // onAnimationEnd also runs after the animation is cancelled, so the request is
                // still sent if the fade is cut short. It is never sent before the fade ends.
                requestOfferDetails();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        fadeAnim.setInterpolator(new LinearInterpolator());
        // The set's duration overrides the child animator's own duration.
        animatorSet.setDuration(animTime);
        animatorSet.play(fadeAnim);
        animatorSet.start();

    }

    //--------------------------------------------------------------------------
    // Events

    /**
     * Requests the latest upgrade offer details for the current selection,
     * or shows the default error if no applicability data is cached
     */
    public final void requestOfferDetails() {

        /**
         * Ensure we have originally cached the SOA applicability object
         */
        if (UpgradeManager.getInstance().getUpgradeOfferSet(nextFlight, selection.getId()) != null) {

            // segments is kept for buildRequest below. The segment details go to UpgradeManager
            // before the request is made.
            segments = UpgradeManager.getInstance().getUpgradeOfferSet(nextFlight, selection.getId()).getMobileUpgradeSummary().getSegmentApplicabilityAndPriceDetails();
            UpgradeManager.getInstance().setSegmentDetails(UpgradeManager.getInstance().getUpgradeOfferSet(nextFlight, selection.getId()).getMobileUpgradeSummary().getSegmentApplicabilityAndPriceDetails());

            /**
             * Clear the cached offer details for this selection
             */
            UpgradeManager.getInstance().putOfferDetails(selection.getId(), null);

            /**
             * Cancel any pending request
             */
            ServiceRequest currentSession;
            // Next-flight upgrades use the current session; others use the session tied to this
            // selection. Whichever exists is cancelled before the new request starts.
            if (nextFlight) {
                currentSession = SessionHolder.getInstance().getCurrentSession();
            } else {
                currentSession = SessionHolder.getInstance().getSessionFor(selection);
            }
            if (currentSession != null) {
                currentSession.clearListener(null);
                currentSession.cancel();
            }

            // forceLoad() starts the request. serviceListener receives its outcome.
            UpgradeAsyncTaskHelper helper = new UpgradeAsyncTaskHelper();
            (helper.new UpgradeOfferDetailsTaskLoader(MyActivity.getActivityFromContext(getContext()), ServerServiceEnum.GET_UPGRADE_OFFER_DETAILS,
                    UpgradeKeys.buildRequest(segments, selection), selection, serviceListener)).forceLoad();


            // Tracking
            if(nextFlight){
                AnalyticsTracker.trackService(ServerServiceEnum.GET_UPGRADE_APPLICABILITY_NEXT_FLIGHT);
            }else {
                AnalyticsTracker.trackService(ServerServiceEnum.GET_UPGRADE_APPLICABILITY);
            }

        } else {
            // Without a cached offer set no request is made, and nothing here hides the loading
            // title or the delayed progress bar.
            showDefaultError();
        }

    }

    //--------------------------------------------------------------------------
    // Ui Helper methods

    public final void showPriceChangeMessage() {
        DialogHelper.showMessage(getActivity(), "", ResourceHelper.getStringValue(R.string.upgrade_price_change));
    }

    /**
     * Opens the given modal type in {@link NFSModalActivity} with a slide-up transition.
     */
    public final void startModalActivity(ModalTypeEnum pageTypeEnum) {
        Intent pageActivityIntent = new Intent(getActivity(), NFSModalActivity.class);
        // The enum is stored as a Serializable extra under this key.
        pageActivityIntent.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, pageTypeEnum);
        startActivity(pageActivityIntent);
        // This is called directly after startActivity so the slide-up transition applies to this
        // launch.
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    //--------------------------------------------------------------------------
    // Base fragment overriding

    /**
     * Gets the current activity screen, in this instance POU_OFFER_DETAILS
     *
     * @return
     */
    @Override
    public AppScreen getScreenName() {
        return AppScreen.POU_OFFER_DETAILS;
    }

    @Override
    public TrackingPage getTrackingPage() {
        return TrackingPage.UPGRADE;
    }


    //--------------------------------------------------------------------------
    // Activity Overridden methods

    /**
     * Inflates rootView
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        View view = inflater.inflate(R.layout.upgrade_offer_details_frag, container, false);
        this.rootView = view;
        return view;
    }

    /**
     * Binds widgets and views, then shows the cached offer details or starts loading them
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The selection and nextFlight are read before any rendering or request, since both use
        // them. The host must be an UpgradeActivity or the cast throws.
        this.selection = UpgradeManager.getInstance().getSelection();
        this.nextFlight = ((UpgradeActivity) getActivity()).isUpgradeFromHome();

        bindViews(rootView);

        // Cached details render at once without the loading animation. Otherwise the title fades
        // in over 1000 ms and the request follows.
        if (UpgradeManager.getInstance().getOfferDetailsMap().get(UpgradeKeys.keyFor(selection)) != null) {
            populateDetails();
        } else {
            animateTextIn(loadingTitle, 1000);
        }

    }

    /**
     * Ensure correct page title is used for the back button page title
     */
    @Override
    public void onResume() {
        super.onResume();
        ((UpgradeActivity) getActivity()).setScreenTitle(UpgradeEnum.OFFER_DETAILS.getName());
        ((UpgradeActivity) getActivity()).showSummary(false);
    }

    //--------------------------------------------------------------------------
    // Factory

    public static UpgradeOfferDetailsFragment newInstance() {
        UpgradeOfferDetailsFragment fragment = new UpgradeOfferDetailsFragment();

        return fragment;
    }

    //--------------------------------------------------------------------------
    // Widget binding

    /**
     * Bind the widgets from the original inflated view model
     *
     * @param rootView
     */
    public final void bindViews(View rootView) {

        loadingTitle = (MyTextView) rootView.findViewById(R.id.loadingProgressBarTitle);
        progressBar = (ProgressBar) rootView.findViewById(R.id.loadingProgressBar);
        Drawable drawable = ResourceHelper.getDrawable(R.drawable.progress_spinner);
        progressBar.setProgressDrawable(drawable);
        offerDetailsText = (MyTextView) rootView.findViewById(R.id.offerDetailsInfo);
        priceText = (MyTextView) rootView.findViewById(R.id.offerPriceInfo);
        specialOfferText = (MyTextView) rootView.findViewById(R.id.specialOfferInfo);
        infoIcon = (MyTextView) rootView.findViewById(R.id.infoIcon);

        descriptionRow = (LinearLayout) rootView.findViewById(R.id.offerDescriptionRow);

        upgradeButton = (MyButton) rootView.findViewById(R.id.upgradeButton);
        upgradeButton.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(final View v) {
                ((UpgradeActivity) getActivity()).showFragment(UpgradeEnum.OFFER_LISTINGS);
            }
        });

    }
}
