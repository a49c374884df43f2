/*
 * Fills a summary bar for one leg of a priced trip: origin, destination, times, carrier, notice
 * rows and the leg's fare. initData reads the flags from the arguments and the segments from the
 * price quote, then binds the views. When animateView is set, a one-shot pre-draw pass measures
 * how far the bar sits from the launching screen position, and animateExpand slides and reshapes
 * it into place. animateEntrance plays the reverse and then finishes the modal. The binding is
 * cleared in onDestroyView, so animation callbacks must check it.
 */
package com.ba.mobile.activity.book.nfs.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.common.model.selling.network.FullFlightSegment;
import com.ba.mobile.common.model.selling.network.SegmentDetails;
import com.ba.mobile.connect.json.nfs.availability.FlightOrderLine;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.selling.farequote.model.network.GetPriceQuoteResponse;

import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AvailabilitySession;
import unnamed.CabinClass2;
import unnamed.ColorIds;
import unnamed.CurrencyFormatter;
import unnamed.DebouncedClickListener;
import unnamed.DrawableIds;
import unnamed.FareQuoteState;
import unnamed.FlightSelection;
import unnamed.PriceQuoteState;
import unnamed.StringResources;
import unnamed.SummaryBarBinding;
import unnamed.ViewIds;

/**
 * Summary bar for one direction of the trip. It shows the origin, destination, times, carrier,
 * notices and price of the quoted segments, and can animate between the launching screen
 * position and its own place.
 */
public class NFSAvailabilitySummaryBarFragment extends NFSSummaryBarBaseFragment {

    /**
     * Launching screen coordinates in pixels, read from the activity intent (0 when missing). The
     * pre-draw pass uses them to work out the slide offset and the expanded width.
     */
    public int screenLeft;
    public int screenTop;
    public PriceQuoteState viewModel;

    public SummaryBarBinding binding;
    public boolean inbound;
    public List<FullFlightSegment> flightSegments;
    public CurrencyFormatter priceFormatter;

    public boolean animateView;
    public boolean animatePrice;
    /**
     * Pixel sizes: collapsedWidth (72dp) and summaryHeight (52dp) are set in initData.
     * expandedWidth and translationOffset are only set in the pre-draw pass and stay 0 until it
     * runs.
     */
    public int collapsedWidth;
    public int expandedWidth;
    public int summaryHeight;
    public int screenHeight;
    public int translationOffset;

    public static NFSAvailabilitySummaryBarFragment newInstance(boolean inbound, boolean animateView,
                                                                boolean animatePrice) {
        NFSAvailabilitySummaryBarFragment bar = new NFSAvailabilitySummaryBarFragment();
        Bundle args = new Bundle();
        args.putBoolean(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key, inbound);
        args.putBoolean(IntentExtraEnum.FS_ANIMATE_VIEW.key, animateView);
        args.putBoolean(IntentExtraEnum.FS_ANIMATE_PRICE.key, animatePrice);
        bar.setArguments(args);
        return bar;
    }

    /**
     * Resetting only shrinks the price view, and only when it is currently wider than 1 px.
     */
    @Override
    public void onReset() {
        collapseWidth();
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel; 72dp at density 2.625 gives 189.5,
     * which truncates to 189.
     */
    public final int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Reads the cabin chosen in the availability session for this leg, inbound or outbound.
     */
    public final CabinClass2 resolveCabinClass() {
        if (inbound) {
            return AvailabilitySession.getSession(true).getSearchResult().getFlightOrderLine().getCabinSelection();
        } else {
            return AvailabilitySession.getSession(false).getSearchResult().getFlightOrderLine().getCabinSelection();
        }
    }

    /**
     * Returns true as soon as one quoted segment has segment details but none of them has a cabin
     * code equal to the selected cabin's code. Segments with no quote or no details are skipped. A
     * null cabin or an empty or null list gives false.
     */
    public final boolean hasMissingCabin(List<FullFlightSegment> segments, CabinClass2 cabinClass) {
        if (cabinClass == null || segments == null || segments.isEmpty()) {
            return false;
        }
        for (FullFlightSegment segment : segments) {
            if (segment.getFlightQuote() == null) continue;
            Map<CabinClass2, SegmentDetails> details =
                segment.getFlightQuote().getSegmentDetails();
            if (details == null) continue;
            boolean match = false;
            for (Map.Entry<CabinClass2, SegmentDetails> entry
                    : details.entrySet()) {
                SegmentDetails detail = entry.getValue();
                if (detail != null && detail.getCabin() != null
                        && detail.getCabin().getCode() != null
                        && detail.getCabin().getCode().value().equals(cabinClass.getCabinCode())) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any segment departs on the next day; an empty or null list gives false.
     */
    public final boolean hasLayover(List<FullFlightSegment> segments) {
        if (segments == null || segments.isEmpty()) {
            return false;
        }
        for (FullFlightSegment segment : segments) {
            if (segment.isNextDayDeparture()) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when any segment needs an airport change; an empty or null list gives false.
     */
    public final boolean hasBaggageInfo(List<FullFlightSegment> segments) {
        if (segments == null || segments.isEmpty()) {
            return false;
        }
        for (FullFlightSegment segment : segments) {
            if (segment.isAirportChangeRequired()) {
                return true;
            }
        }
        return false;
    }

    public void animateSummary() {
        animateEntrance();
    }

    /**
     * Moves the departure-info view between two places: below the other rows of parentLayout when
     * notices are shown, or inside the first child of parentLayout otherwise.
     */
    public final void attachInfoView(boolean hasInfo) {
        if (binding.departureInfo == null) {
            return;
        }
        // A view can have only one parent, and addView throws if it still has one, so the view is
        // detached first.
        if (binding.departureInfo.getParent() != null) {
            ((ViewGroup) binding.departureInfo.getParent())
                    .removeView(binding.departureInfo);
        }
        if (hasInfo) {
            binding.parentLayout.addView(binding.departureInfo);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(dpToPx(7), 0, 0, dpToPx(8));
            binding.departureInfo.setLayoutParams(params);
        } else {
            // The first child of parentLayout is cast to RelativeLayout, so the view can be placed
            // below the departure info container with a 4dp top margin.
            RelativeLayout inner = (RelativeLayout) binding.parentLayout.getChildAt(0);
            if (inner != null) {
                inner.addView(binding.departureInfo);
                RelativeLayout.LayoutParams rParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                rParams.addRule(RelativeLayout.BELOW, ViewIds.departureInfoContainer);
                rParams.setMargins(dpToPx(7), dpToPx(4), 0, 0);
                binding.departureInfo.setLayoutParams(rParams);
            }
        }
    }

    /**
     * Plays the arrival animation over 600 ms. The price view shrinks from expandedWidth to 72dp
     * and its colour shifts from link blue to dark blue, while the container slides up to its own
     * place and fades in from 0.1 to 1.
     */
    public void animateExpand() {
        // The offset is applied before the animation starts, so the first frame lines up with the
        // launching position instead of flashing at the final place.
        binding.container.setTranslationY(translationOffset);
        ObjectAnimator widthAnim = ObjectAnimator.ofInt(binding.priceView, "width", expandedWidth, dpToPx(72));
        ObjectAnimator colorAnim = ObjectAnimator.ofObject(binding.priceView,
                "backgroundColor",
                new ArgbEvaluator(),
                getContext().getColor(ColorIds.link_blue),
                getContext().getColor(ColorIds.dark_blue));
        ObjectAnimator slideUp = ObjectAnimator.ofFloat(binding.container, "translationY", 0f);
        binding.priceView.getLayoutParams().height = summaryHeight;
        ViewGroup.LayoutParams containerParams = binding.container.getLayoutParams();
        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.container.setLayoutParams(containerParams);
        ObjectAnimator fadePriceIn = ObjectAnimator.ofFloat(binding.priceView, "alpha", 1f,1f);
        ObjectAnimator fadeDetailsIn = ObjectAnimator.ofFloat(binding.container, "alpha", 0.1f, 1f);
        AnimatorSet entranceAnimation = new AnimatorSet();
        entranceAnimation.setDuration(600);
        entranceAnimation.playTogether(widthAnim, fadePriceIn, colorAnim, slideUp, fadeDetailsIn);
        entranceAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The view may have been destroyed during the 600 ms run, so the binding is
                // checked before any view is touched.
                if (binding != null) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.summaryContent.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    binding.summaryContent.setLayoutParams(layoutParams);
                    // Drawable backgrounds replace the animated solid colours once the motion is
                    // over.
                    binding.container.setBackgroundResource(DrawableIds.white_opacity35_background);
                    binding.priceView.setBackgroundResource(DrawableIds.dark_blue_background);
                    binding.priceView.getLayoutParams().height = summaryHeight;
                    binding.priceView.requestLayout();

                    final boolean hasInfo = binding.layoverView.getVisibility() == View.VISIBLE
                            || binding.baggageView.getVisibility() == View.VISIBLE
                            || binding.cabinView.getVisibility() == View.VISIBLE;
                    // The info view is placed again here because the notice rows' visibility
                    // decides where it belongs.
                    attachInfoView(hasInfo);

                    // Listeners are removed before notifying the host, so this end handler cannot
                    // fire a second time for the same animator.
                    animator.removeAllListeners();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        entranceAnimation.start();
    }

    /**
     * Plays the reverse of animateExpand. The price view widens from collapsedWidth to
     * expandedWidth and turns from dark blue back to link blue, while the container slides down by
     * translationOffset and fades out. This depends on the pre-draw pass having set both values;
     * otherwise they are 0.
     */
    public void animateEntrance() {
        if (animatePrice) {
            expandPriceWidth();
        }

        if (animateView) {
            if (binding != null) {
                ObjectAnimator widthAnim = ObjectAnimator.ofInt(binding.priceView, "width", collapsedWidth, expandedWidth);
                ObjectAnimator fadePriceIn = ObjectAnimator.ofFloat(binding.priceView, "alpha", 1f, 1f);
                ObjectAnimator colorAnim = ObjectAnimator.ofObject(binding.priceView,
                        "backgroundColor",
                        new ArgbEvaluator(),
                        getContext().getColor(ColorIds.dark_blue),
                        getContext().getColor(ColorIds.link_blue));
                ObjectAnimator slideDown = ObjectAnimator.ofFloat(binding.container,
                        "translationY", translationOffset);
                ObjectAnimator fadeDetailsOut = ObjectAnimator.ofFloat(binding.container, "alpha", 1f, 0.1f);

                AnimatorSet entranceAnimation = new AnimatorSet();
                entranceAnimation.setDuration(600);
                entranceAnimation.playTogether(widthAnim, fadePriceIn, colorAnim, slideDown, fadeDetailsOut);
                entranceAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The host closes the modal only after the exit animation ends, and only
                        // when it is the availability activity.
                        if (getActivity() instanceof NFSAvailabilityActivity) {
                            ((NFSAvailabilityActivity) getActivity()).finishForModal();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
                entranceAnimation.start();
            }
        }
    }

    /**
     * Shrinks the price view from collapsedWidth to 1 px over 500 ms, speeding up as it goes. A
     * width of 1 or less means it is already collapsed, so nothing runs.
     */
    public final void collapseWidth() {
        if (binding != null && binding.priceView.getWidth() > 1) {
            ObjectAnimator widthAnim = ObjectAnimator.ofInt(binding.priceView, "width", collapsedWidth, 1);
            widthAnim.setDuration(500);
            widthAnim.setInterpolator(new AccelerateInterpolator());
            widthAnim.start();
        }
    }

    /**
     * Grows the price view from 1 px to collapsedWidth over 200 ms, undoing collapseWidth.
     */
    public final void expandPriceWidth() {
        if (binding != null) {
            ObjectAnimator widthAnim = ObjectAnimator.ofInt(binding.priceView, "width", 1, collapsedWidth);
            widthAnim.setDuration(200);
            widthAnim.start();
        }
    }

    /**
     * Sets the width directly with no animation; this is used when the bar does not animate in.
     * The parameter shadows the field of the same name.
     */
    public final void setBarWidth(int collapsedWidth) {
        if (binding.priceView != null) {
            binding.priceView.getLayoutParams().width = collapsedWidth;
            binding.priceView.requestLayout();
        }
    }

    /**
     * Measurements must wait for layout, so they are taken in a pre-draw callback just before the
     * first frame is drawn after layout.
     */
    public final void animateOnPreDraw() {
        binding.container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first so that later frames do not measure again and
                // restart the animation.
                binding.container.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] containerXY = new int[2];
                binding.container.getLocationOnScreen(containerXY);
                // With the launching view at screenTop 900 and the container laid out at y 300,
                // the offset is 600, so the container starts 600 px lower and slides up to 0.
                translationOffset = screenTop - containerXY[1];
                expandedWidth = binding.priceView.getRight() - screenLeft;
                binding.priceView.getLayoutParams().height = summaryHeight;
                binding.priceView.requestLayout();
                animateExpand();
                return true;
            }
        });
        // Requesting layout makes sure a layout and draw pass follows, so the pre-draw callback
        // fires.
        binding.getRoot().requestLayout();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (binding = SummaryBarBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets callbacks that arrive later see that the view is gone.
        binding = null;
    }

    @Override
    public void initData() {
        // The pixel sizes are set before the animation branch below reads them.
        super.initData();

        collapsedWidth = dpToPx(72);
        summaryHeight = dpToPx(52);

        Bundle args = getArguments();
        if (args != null) {
            inbound = args.getBoolean(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key);
            animateView = args.getBoolean(IntentExtraEnum.FS_ANIMATE_VIEW.key);
            animatePrice = args.getBoolean(IntentExtraEnum.FS_ANIMATE_PRICE.key);
        }

        FlightSelection flightSelection = AvailabilitySession.getSession(inbound).getSearchResult();

        GetPriceQuoteResponse priceQuoteResponse = viewModel.getPriceQuoteResponse();

        // Without a quoted trip there is nothing to show, so the host activity is finished and no
        // view is bound.
        if (priceQuoteResponse == null || priceQuoteResponse.getQuotedFlightTrip() == null) {
            if (getActivity() != null) getActivity().finish();
            return;
        }

        // The inbound bar takes the non-flagged segments and the outbound bar takes the flagged
        // ones.
        if (inbound) {
            flightSegments = priceQuoteResponse.getQuotedFlightTrip().getNonFlaggedSegments();
        } else {
            flightSegments = priceQuoteResponse.getQuotedFlightTrip().getFlaggedSegments();
        }

        List<FullFlightSegment> flightSegments = this.flightSegments;

        if (getActivity() != null && getActivity().getIntent() != null) {
            // Keys are the position key plus a suffix (".left", ".top", ".height"); each one
            // defaults to 0 when absent.
            screenLeft = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", 0);
            screenTop = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", 0);

            screenHeight = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", 0);

        }

        // When animating, the bar is measured and moved in the pre-draw pass; otherwise it just
        // gets the collapsed width.
        if (animateView) {
            animateOnPreDraw();
        } else {
            setBarWidth(collapsedWidth);
        }

        binding.planeIcon.setBackgroundResource(inbound ? DrawableIds.plane_landing_blue : DrawableIds.plane_takeoff_blue);
        // This order line built from the quoted segments is what the click handler passes to
        // showFlightLine.
        final FlightOrderLine flightOrderLine =
                new FlightOrderLine(flightSegments, flightSelection.getFlightOrderLine().getEstimatedFlyingTime(),
                        flightSelection.getFlightOrderLine().getCabinSelection());

        // set origin airport code + departure time
        binding.originText.setText(flightSegments.get(0).getFlight().getBasicFlight().getDepartureAirportCode());
        // Characters 11 to 15 are taken, which is the HH:mm part of an ISO-8601 date-time such as
        // yyyy-MM-ddTHH:mm:ss.
        binding.departureTime.setText(flightSegments.get(0).getFlight().getBasicFlight().getDepartureDateTime().substring(11, 16));

        // set destination airport code + destination time
        int lastSegmentIndex = flightSegments.size() >= 2 ? flightSegments.size() - 1 : 0;
        binding.arrivalText.setText(flightSegments.get(lastSegmentIndex).getFlight().getBasicFlight().getArrivalAirportCode());
        binding.arrivalTime.setText(flightSegments.get(lastSegmentIndex).getFlight().getBasicFlight().getArrivalDateTime().substring(11, 16));

        // When hasMixedCabins is true, the multiple-carriers text is shown; otherwise the first
        // segment's operating carrier is shown.
        binding.carrierText.setText(
                flightOrderLine.hasMixedCabins() ? getString(StringResources.fs_multiple_carriers)
                        : flightSegments.get(0).getFlight().getOperatingCarrier());

        boolean hasLayover = hasLayover(flightSegments);
        boolean hasBaggage = hasBaggageInfo(flightSegments);
        CabinClass2 resolvedCabin = resolveCabinClass();
        boolean hasCabin = hasMissingCabin(flightSegments, resolvedCabin);

        binding.layoverView.setVisibility(hasLayover ? View.VISIBLE : View.GONE);
        binding.baggageView.setVisibility(hasBaggage ? View.VISIBLE : View.GONE);
        // The cabin notice also requires a resolved cabin, although hasMissingCabin already
        // returns false for a null cabin.
        binding.cabinView.setVisibility(hasCabin && resolvedCabin != null
                ? View.VISIBLE : View.GONE);
        binding.detailsView.setVisibility(
                hasLayover || hasBaggage || hasCabin
                        ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams containerParams = binding.container.getLayoutParams();
        containerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.container.setLayoutParams(containerParams);

        // The same flag that sets detailsView's visibility also decides where the departure-info
        // view is attached.
        boolean hasInfo = hasLayover || hasBaggage || hasCabin;
        if (binding.departureInfo != null) {
            binding.departureInfo.setIncludeFontPadding(false);
            attachInfoView(hasInfo);
        }

        final FareQuoteState fareQuoteState = FareQuoteState.getInstance();
        Currency currency = Currency.getInstance(fareQuoteState.getCurrencyCode());
        // This leg's own price: the fare of the cabin chosen for it in availability.
        double totalPriceValue = flightSelection.cabinCombinations.get(0).getFare();
        binding.priceView.setMaxLines(2);
        binding.priceView.setText(
                priceFormatter.formatCurrency(totalPriceValue,
                        currency,
                        false,
                        Locale.getDefault()));
        // The debounced listener stops fast repeated taps from opening the flight line more than
        // once.
        binding.container.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                    if (listener != null) {
                        listener.showFlightLine(flightOrderLine,
                                true,
                                inbound);
                    }
            }
        });
    }
}
