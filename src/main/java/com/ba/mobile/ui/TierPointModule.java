package com.ba.mobile.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ba.mobile.activity.account.MyAccountInfoActivity;
import com.ba.mobile.enums.MembershipEnum;
import com.ba.mobile.enums.TierStatusEnum;

import unnamed.AccountSummary;
import unnamed.LayoutResources;
import unnamed.R_color;
import unnamed.R_id;
import unnamed.R_integer;
import unnamed.R_string;
import unnamed.TextUtils2;

/**
 * Module view displaying full tier point information
 *
 */
public class TierPointModule extends RelativeLayout
{
    public MyTextView            headerText;
    public TierPointsProgressCircle progressCircle;
    public MyTextView            earnedText;
    public MyTextView            neededText;
    public ProgressBar           flightProgress;
    public MyTextView            flightCompletedText;
    public ProgressBar           eligibleFlightProgress;
    public MyTextView            eligibleFlightCompletedText;
    public ImageView             infoIcon;

    // Animators
    public ObjectAnimator progressAnimator;
    public ObjectAnimator flightProgressAnimator;
    public ObjectAnimator eligibleProgressAnimator;


    // field initialisations
    public boolean tierAttention = false;
    public boolean flightAnimationStarted = false;
    public boolean eligibleAnimationDone = false;
    public boolean eligibleAnimationStarted = false;

    public int pointsEarned    = 0;
    public int eligibleFlightPercent = 0;
    public int flightPercent = 0;
    public int flightsTotal     = 0;
    public int eligibleFlightsTotal     = 0;
    public int animatedPoints = 0;
    public float progressRatio   = 0f;
    public int pointsThreshold = 0;

    public boolean goldGuestProgressHidden = false;
    public boolean retained = false;

    /**
     * Child views are bound here, so every field below is set before bindTier or the animation
     * code can run.
     */
    public TierPointModule(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    /**
     * ObjectAnimator with a single value reads the start from the circle's current property, named
     * by the TIER_POINT_PROGRESS resource. proportionValue may exceed 1 once the threshold is
     * passed.
     */
    public final void animateProgress(float proportionValue, int duration) {

        // Run the animator from 0
        // Currently we are only applying this to the top circle progress bar
        progressAnimator = ObjectAnimator.ofFloat(
                progressCircle,
                this.getContext().getString(R_string.TIER_POINT_PROGRESS),
                proportionValue);

        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new DecelerateInterpolator(.8f));
        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The (int) cast in the update listener truncates, so the last tick may not equal
                // pointsEarned. This restores the exact figure.
                earnedText.setText(TextUtils2.formatNumber(pointsEarned));

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // get the animated value by progress percentage
                animatedPoints = (int) ((float)animation.getAnimatedValue() * pointsThreshold) ;

                progressCircle.setProgress((float)animation.getAnimatedValue());
                earnedText.setText(TextUtils2.formatNumber(animatedPoints));
            }

        });

        // Pre-load the marker image correctly to prevent it going over the top and scroll down
        progressCircle.setMarkerProgress(proportionValue);
        progressAnimator.start();

    }

    /**
     * computeTierStatus
     *
     * Tier status used to determine the priority of the module's status
     *
     * @param membershipEnum tier of user
     * @param pointEarned number of points
     * @param thresholdValue point threshold
     * @param retainedValue point threshold
     * @param guestThresholdValue point threshold
     * @param flightValue number of flights
     * @param flightThreshold flight threshold
     * @param flightRetainedValue flight threshold
     * @param eligibleFlightValue number of flights
     * @param eligibleThreshold flight threshold
     * @param eligibleRetainedValue flight threshold
     * @return RETAINED, PROGRESS or ACHIEVED
     */
    public final TierStatusEnum computeTierStatus(MembershipEnum membershipEnum, int pointEarned,
                                             int thresholdValue, int retainedValue, int guestThresholdValue,
                                             int flightValue, int flightThreshold, int flightRetainedValue,
                                             int eligibleFlightValue, int eligibleThreshold, int eligibleRetainedValue
    ) {

        // RETAINED is the default. The ACHIEVED check comes after PROGRESS so it overrides it, and
        // tiers without a matching branch stay RETAINED. A null membershipEnum throws on the
        // switch.
        TierStatusEnum tierStatusEnum = TierStatusEnum.RETAINED;

        switch (membershipEnum) {
            case BLUE:
                // PROGRESS
                // This tier will be progress in them if they have any
                // common points or the Premier eligible points or flights
                if  ((pointEarned >= 0  && flightValue >= 0) || eligibleFlightValue >= 0) {
                    tierStatusEnum = TierStatusEnum.PROGRESS;
                }

                // The Blue user has achieved if he
                // have BOTH common points and flights OR eligible points or flights
                if ((pointEarned >= thresholdValue && flightValue >= flightThreshold) ||
                        (eligibleFlightValue >= eligibleThreshold)) {
                    tierStatusEnum = TierStatusEnum.ACHIEVED;
                }
                break;

            // Example: with retained 300 points / 2 flights and threshold 600 / 4, 650 points and
            // 3 flights is PROGRESS, because flights are still below 4.
            case BRONZE:
                // PROGRESS
                // This tier will be progress in them if they have any
                // eligible or common points
                if ((pointEarned >= retainedValue && flightValue >= flightRetainedValue) ||
                        (eligibleFlightValue >= eligibleRetainedValue)
                ) {
                    tierStatusEnum = TierStatusEnum.PROGRESS;
                }

                // The Bronze user has achieved if he
                // have BOTH common points and flights OR eligible points or flights
                if ((pointEarned >= thresholdValue && flightValue >= flightThreshold) ||
                        (eligibleFlightValue >= eligibleThreshold))  {
                    tierStatusEnum = TierStatusEnum.ACHIEVED;
                }
                break;

            case SILVER:

                // PROGRESS
                // This tier will be progress in them if they have any
                // eligible or common points
                if ((pointEarned >= retainedValue && flightValue >= flightRetainedValue) ||
                        (eligibleFlightValue >= eligibleRetainedValue))  {
                    tierStatusEnum = TierStatusEnum.PROGRESS;
                }

                // The Silver user has achieved if he
                // have BOTH common points and flights
                if (pointEarned >= thresholdValue && flightValue >= flightThreshold) {
                    tierStatusEnum = TierStatusEnum.ACHIEVED;
                }
                break;


            // GOLD can be RETAINED or PROGRESS but never ACHIEVED.
            case GOLD:
                // PROGRESS
                // This tier will be progress in them if they have
                // both common points and flights
                if (pointEarned >= retainedValue && flightValue >= flightRetainedValue) {
                    tierStatusEnum = TierStatusEnum.PROGRESS;
                }
                break;

            case PREMIER:

                break;
            case GOLD_GUEST_LIST:

                // Only points count for the guest list; flights are ignored.
                if (pointEarned >= guestThresholdValue) {
                    tierStatusEnum = TierStatusEnum.PROGRESS;
                }
                break;
        }

        return tierStatusEnum;
    }

    public final void initViews()
    {
        // Inflate and find all views
        View.inflate(getContext(), LayoutResources.myaccount_module_tierpoint, this);
        headerText = (MyTextView)findViewById(R_id.tierpoint_header);
        progressCircle = (TierPointsProgressCircle) findViewById(R_id.tierPointsProgressCircle);
        earnedText = (MyTextView)findViewById(R_id.tierpoint_earned);
        neededText = (MyTextView)findViewById(R_id.tierpoint_needed);
        flightProgress = (ProgressBar)findViewById(R_id.tierpoint_flight_progress);
        flightCompletedText = (MyTextView)findViewById(R_id.tierpoint_flight_completed);
        eligibleFlightProgress = (ProgressBar)findViewById(R_id.tierpoint_eligible_flight_progress);
        eligibleFlightCompletedText = (MyTextView)findViewById(R_id.tierpoint_eligible_flight_completed);

        infoIcon = (ImageView)findViewById(R_id.tierpoint_info);
        infoIcon.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                Intent i = new Intent(getContext(), MyAccountInfoActivity.class);
                getContext().startActivity(i);
            }
        });

        applyCircleStyle();

    }

    /**
     * resetFlags.
     */
    public final void resetFlags() {
        tierAttention = false;
        flightAnimationStarted = false;
        eligibleAnimationDone = false;
        eligibleAnimationStarted = false;
    }

    /**
     * setHeaderText.
     *
     * @param tierStatusEnum RETAINED, PROGRESS or ACHIEVED
     */
    public final void setHeaderText(TierStatusEnum tierStatusEnum, MembershipEnum membershipEnum, String tierEnum) {
        // RETAINED uses membershipEnum.name, while the other states use the passed text. An
        // unmatched status leaves the header null.
        String headerString = null;
        switch (tierStatusEnum) {

            case ACHIEVED:
                headerString = this.getContext().getString(R_string.acc_tier_achieved, tierEnum);

                break;
            case PROGRESS:
                headerString = this.getContext().getString(R_string.acc_tier_header_progress, tierEnum);
                break;
            case RETAINED:
                headerString = this.getContext().getString(R_string.acc_tier_header_retention, membershipEnum.name);
                break;
        }
        headerText.setText(headerString);
    }

    /**
     * updateFlightTexts.
     * @param flightValue
     * @param eligibleFlightValue
     */
    public final void updateFlightTexts(MembershipEnum membershipEnum, TierStatusEnum tierStatusEnum,int flightValue, int eligibleFlightValue) {

        // Start from the fully shown module so an earlier bind does not leave rows hidden
        goldGuestProgressHidden = false;
        setVisibility(View.VISIBLE);
        findViewById(R_id.tierpoint_flights).setVisibility(View.VISIBLE);
        findViewById(R_id.tierpoint_eligible_flights).setVisibility(View.VISIBLE);

        // If Gold or Premier has been achieved, the view is not shown
        switch (tierStatusEnum) {
            case ACHIEVED:
                switch (membershipEnum) {
                    case BLUE:
                        // Not changes

                    break;

                    case BRONZE:
                    break;

                    case SILVER:
                        // SILVER do not have any eligible flights at achieved state
                        findViewById(R_id.tierpoint_eligible_flights).setVisibility(View.GONE);

                        break;

                    case GOLD:
                    case GOLD_GUEST_LIST:
                    case PREMIER:
                        // nothing to show !
                        setVisibility(View.GONE);
                        break;
                }
                break;

            case PROGRESS:
                switch (membershipEnum) {
                    case BLUE:
                        // Not changes
                        break;

                    case BRONZE:
                        break;

                    case SILVER:
                        // SILVER do not have any eligible flights at progress state
                        findViewById(R_id.tierpoint_eligible_flights).setVisibility(View.GONE);

                        break;

                    case GOLD:
                    case GOLD_GUEST_LIST:
                        // nothing to show !
                        goldGuestProgressHidden = true;
                        setVisibility(View.GONE);
                        break;
                    case PREMIER:
                        // nothing to show !
                        setVisibility(View.GONE);
                        break;
                }
                break;

            case RETAINED:
                switch (membershipEnum) {
                    case BLUE:
                        // Not changes

                        break;

                    case BRONZE:
                        break;

                    case SILVER:
                        break;

                    case GOLD:
                        // GOLD has no eligible flights in retained
                        findViewById(R_id.tierpoint_eligible_flights).setVisibility(View.GONE);
                        break;
                    case GOLD_GUEST_LIST:
                        // GOLD_GUEST_LIST has no flights nor eligible flights in retained
                        findViewById(R_id.tierpoint_flights).setVisibility(View.GONE);
                        findViewById(R_id.tierpoint_eligible_flights).setVisibility(View.GONE);
                        break;
                    case PREMIER:
                        // nothing to show !
                        setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // The totals come from computeProgressValues, which must run first. A total of 0 always
        // shows the completed text for non-negative counts.
        if (flightValue >= flightsTotal) {
            // Completed texts
            flightCompletedText.setText(getContext().getString(R_string.acc_tier_flight_completed, flightsTotal));

        } else {
            // Fraction texts
            flightCompletedText.setText(getContext().getString(R_string.acc_tier_flight, flightValue, flightsTotal));
        }

        if (eligibleFlightValue >= eligibleFlightsTotal ) {
            eligibleFlightCompletedText.setText(getContext().getString(R_string.acc_tier_eligible_flight_completed, eligibleFlightsTotal));
        } else {

            eligibleFlightCompletedText.setText(getContext().getString(R_string.acc_tier_eligible_flight, eligibleFlightValue, eligibleFlightsTotal));
        }

        // Points texts
        if(pointsThreshold - pointsEarned > 0) {
            neededText.setText(getContext().getString(R_string.acc_tier_circle_more_needed, TextUtils2.formatNumber(pointsThreshold - pointsEarned)));
        } else {
            neededText.setText(getContext().getString(R_string.acc_tier_circle_no_more_needed));
        }
    }

    /**
     * Picks the thresholds for the current status and derives the ratio and percentages that the
     * animations read later. The fields persist between binds.
     */
    public final void computeProgressValues(MembershipEnum membershipEnum, TierStatusEnum tierStatusEnum,
                                       int pointEarned,  int thresholdValue, int retainedValue, int guestThresholdValue,
                                       int flightValue, int flightThreshold, int flightRetainedValue,
                                       int eligibleFlightValue, int eligibleThreshold, int eligibleRetainedValue
    )
    {

        // Ratio is for the circle colour progress
        this.pointsEarned = pointEarned;

        switch (tierStatusEnum) {
            case ACHIEVED:

                // For achieved state, all totals are the achieved values
                this.pointsThreshold = thresholdValue;
                this.eligibleFlightsTotal = eligibleThreshold;
                this.flightsTotal = flightThreshold;

                break;
            case PROGRESS:

                this.pointsThreshold = thresholdValue;
                this.eligibleFlightsTotal = eligibleThreshold;
                this.flightsTotal = flightThreshold;
                break;
            case RETAINED:

                // For the GOLD_GUEST_LIST the retained needed points
                // should be shown in the progress texts
                if (membershipEnum == MembershipEnum.GOLD_GUEST_LIST) {
                    this.pointsThreshold = guestThresholdValue;
                } else {
                    this.pointsThreshold = retainedValue;
                    this.eligibleFlightsTotal = eligibleRetainedValue;
                    this.flightsTotal = flightRetainedValue;
                }
                break;
        }

        // Calculation for the circle colour progress and the percentages for the progress text
        if (pointsThreshold > 0 ) {
            progressRatio = ((float)pointEarned / (float)pointsThreshold);
        }

        // The percentages for the light grey background progress bars
        if (flightsTotal > 0) {
            // Multiplying before the integer division keeps precision. For example, 3 of 4 flights
            // gives 75, whereas 3 / 4 * 100 would give 0.
            flightPercent = flightValue * 100 / flightsTotal;
        }

        // The percentages for the light grey background progress bars
        if (eligibleFlightsTotal > 0) {
            eligibleFlightPercent = eligibleFlightValue * 100 / eligibleFlightsTotal;
        }

    }

    /**
     * bindTier method.
     *
     * @param oldMembershipEnum membership tier of the user
     * @param membershipText membership name shown in the header
     * @param pointEarned number of points earned
     * @param thresholdValue achieved points threshold
     * @param retainedValue retained points threshold
     * @param guestThresholdValue guest list points threshold
     * @param flightValue number of flights
     * @param flightThreshold achieved flights threshold
     * @param flightRetainedValue retained flights threshold
     * @param eligibleFlightValue number of eligible flights
     * @param eligibleThreshold achieved eligible flights threshold
     * @param eligibleRetainedValue retained eligible flights threshold
     * @param isGoldGuest GOLD_GUEST_LIST
     */
    public void bindTier(MembershipEnum oldMembershipEnum, String membershipText, int pointEarned,
                         int thresholdValue, int retainedValue, int guestThresholdValue,
                         int flightValue, int flightThreshold, int flightRetainedValue,
                         int eligibleFlightValue, int eligibleThreshold, int eligibleRetainedValue,
                         boolean isGoldGuest
                         ) {

        // Order matters: flags reset first, then status, then the values that status selects, then
        // the texts that read those values.
        MembershipEnum membershipEnum = oldMembershipEnum;
        resetFlags();

        // Change membership if user is on the Gold guest list
        if (isGoldGuest) {
            membershipEnum = MembershipEnum.GOLD_GUEST_LIST;
        }

        // Compute the tier's status, based on the values inside the application
        TierStatusEnum tierStatusEnum = computeTierStatus(membershipEnum, pointEarned, thresholdValue, retainedValue, guestThresholdValue,
                flightValue, flightThreshold, flightRetainedValue,
                eligibleFlightValue, eligibleThreshold, eligibleRetainedValue);
        retained = tierStatusEnum == TierStatusEnum.RETAINED;

        // Compute all progress values like percentages and ratios
        computeProgressValues(membershipEnum, tierStatusEnum, pointEarned,thresholdValue, retainedValue, guestThresholdValue,
                flightValue, flightThreshold, flightRetainedValue, eligibleFlightValue, eligibleThreshold, eligibleRetainedValue);

        //  Update all views
        updateFlightTexts(membershipEnum,tierStatusEnum, flightValue, eligibleFlightValue);
        setHeaderText(tierStatusEnum, membershipEnum, membershipText);
    }


    public final void applyCircleStyle()
    {
        progressCircle.setProgressColor(Color.WHITE);
        progressCircle.setProgressBackgroundColor(getResources().getColor(R_color.black_opacity30));
        progressCircle.setWheelSize(getResources().getInteger(R_integer.tierpoint_circle_size));

    }

    /** Whether the last bound tier is retained for the next membership year. */
    public boolean isRetained() {
        return retained;
    }

    public boolean isTierAttention() {
        return tierAttention;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        this.getViewTreeObserver();
    }

    public boolean isGoldGuestProgressHidden() {
        return goldGuestProgressHidden;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.getViewTreeObserver();
    }

    /**
     * checkVisibility animates the circles once when visible
     * @param scrollViewBounds this scroll view
     * @param parentBound parent scroll view
     */
    public void checkVisibilityAndAnimate(Rect scrollViewBounds, Rect parentBound)
    {
        if (!flightAnimationStarted) {

            // Equals top plus two thirds of the height. For example, a parent from 0 to 900 gives
            // 600, so the module's bottom must pass below 600.
            int bottomThird = parentBound.bottom - (parentBound.height() / 3);
            if (Rect.intersects(scrollViewBounds, parentBound) && scrollViewBounds.bottom > bottomThird) {

                // Past the threshold the sweep is longer, 2500 ms instead of 1500 ms.
                if (progressRatio > 1f) {

                    // Animate the circle for longer past the threshold
                    animateProgress(progressRatio, 2500);

                } else {
                    // Animate the circle
                    animateProgress(progressRatio, 1500);
                }

                // animate the lower bar's progress
                flightProgressAnimator = ObjectAnimator.ofInt(
                        flightProgress,
                        this.getContext().getString(R_string.TIER_POINT_PROGRESS),
                        flightPercent);

                flightProgressAnimator.setDuration(1000);
                flightProgressAnimator.setInterpolator(new DecelerateInterpolator(.8f));
                flightProgressAnimator.start();

                // Set once per bind, so scrolling back does not replay the animation.
                flightAnimationStarted = true;
                // When the eligible row is hidden, the flight animation alone completes the
                // attention state.
                if (findViewById(R_id.tierpoint_eligible_flights).getVisibility() != VISIBLE) {
                    tierAttention = true;
                }
            }
        }
        if (!eligibleAnimationDone) {
            // 3/4 of the scroll view
            int bottomQuarter = parentBound.top + ((parentBound.height() * 3) / 4);
            if (Rect.intersects(scrollViewBounds, parentBound) && scrollViewBounds.bottom > bottomQuarter) {
                // animate the lower bar's progress
                eligibleProgressAnimator = ObjectAnimator.ofInt(
                        eligibleFlightProgress,
                        this.getContext().getString(R_string.TIER_POINT_PROGRESS),
                        eligibleFlightPercent);

                eligibleProgressAnimator.setDuration(1000);
                eligibleProgressAnimator.setInterpolator(new DecelerateInterpolator(.8f));
                eligibleProgressAnimator.start();

                eligibleAnimationDone = true;
                // Attention is set here regardless of the flight animation.
                tierAttention = true;
            }
        }
    }

    /**
     * setupTierPointView method.
     */
    public void setupTierPointView(AccountSummary accountSummary) {

        // Arguments are positional and several are adjacent ints, so the order must match
        // bindTier's parameters exactly.
        bindTier(accountSummary.getMembership(), accountSummary.getMembershipText(), accountSummary.getTierPoints(), accountSummary.getTierPointsThreshold(),
                accountSummary.getTierPointsRetained(), accountSummary.getGuestListThreshold(), accountSummary.getFlights(), accountSummary.getFlightsThreshold(),
                accountSummary.getFlightsRetained(), accountSummary.getEligibleFlights(), accountSummary.getEligibleFlightsThreshold(),
                accountSummary.getEligibleFlightsRetained(), accountSummary.isGoldGuestList());

    }
}
