/*
 * Shows the chosen journey's summary bar (departure and arrival codes and times, carrier and
 * price) and animates it between a full-screen state and a compact bar. setupViews reads the
 * direction and two animation flags from the arguments and the bar's original screen position from
 * the activity intent, then fills the labels from the search summary and sets the price. When
 * animateView is set, the layout is stretched to screen height and a SummaryPreDrawListener is
 * registered before the next draw. The static accessors expose the private fields to other
 * classes, and are the only place startWidth and startTranslationY get set. animateExpand and
 * animateCollapse each run five property animations together, moving between those start values
 * and the compact sizes. The price box narrows when the fragment is shown, and its text is
 * recomputed when the fragment is hidden.
 */
package com.ba.mobile.activity.book.fragment;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ba.mobile.R;
import com.ba.mobile.connect.json.AvailabilityDetails;
import com.ba.mobile.connect.json.nfs.CabinCombination;
import com.ba.mobile.connect.json.nfs.FullFlightSegment;
import com.ba.mobile.enums.IntentExtraEnum;

import unnamed.AvailabilitySearch;
import unnamed.FormatUtils;
import unnamed.ResourceHelper;
import unnamed.SummaryCollapseListener;
import unnamed.SummaryExpandListener;
import unnamed.SummaryLinkClickListener;
import unnamed.SummaryPreDrawListener;

public class NFSAvailabilitySummaryBarFragment extends NFSBaseFragment {

	/**
	 * Chooses which search's summary is shown and which plane icon appears.
	 */
	public boolean inbound;
	/**
	 * Taken from the arguments. animateView gates the full-screen stretch and the collapse
	 * animation; animatePrice gates the price-width growth on collapse.
	 */
	boolean animateView;
	boolean animatePrice;
	/**
	 * leftPos, topPos and barHeight come from intent extras keyed by SCREEN_POSITION plus ".left",
	 * ".top" and ".height". Each is 0 when the extra is missing.
	 */
	private int leftPos;
	private int topPos;
	private int barHeight;
	/**
	 * startWidth and startTranslationY are set only through the static setters and stay 0 until
	 * then. The animations use them as the full-screen end points.
	 */
	private int startWidth;
	private int startTranslationY;

	public TextView totalPriceView;

	private RelativeLayout summaryLink;

	private LinearLayout summaryLayout;

	/**
	 * The compact price width (72 dp) and compact bar height (52 dp) in pixels, computed in
	 * setupViews.
	 */
	private int priceWidth;
	private int collapsedHeight;

	/**
	 * The shared duration of the expand and collapse animation sets.
	 */
	private long animationDuration = 600L;
	public AvailabilityDetails summaryDetails;
	private View rootView;

	public static NFSAvailabilitySummaryBarFragment newInstance(boolean isInbound, boolean animateView, boolean animatePrice) {
		NFSAvailabilitySummaryBarFragment frag = new NFSAvailabilitySummaryBarFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key, isInbound);
		bundle.putBoolean(IntentExtraEnum.FS_ANIMATE_VIEW.key, animateView);
		bundle.putBoolean(IntentExtraEnum.FS_ANIMATE_PRICE.key, animatePrice);
		frag.setArguments(bundle);
		return frag;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 72 dp at density
	 * 1.33 gives 95.76 + 0.5 = 96.26, which becomes 96.
	 */
	private int dpToPx(int dpSize) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dpSize * scale + 0.5f);
	}

	@Override
	protected void setupViews() {
		// The base setup runs first, before any field here is filled.
		super.setupViews();
		priceWidth = dpToPx(72);
		collapsedHeight = dpToPx(52);
		inbound = getArguments().getBoolean(IntentExtraEnum.FS_IS_INBOUND_SUMMARY.key);
		animateView = getArguments().getBoolean(IntentExtraEnum.FS_ANIMATE_VIEW.key);
		animatePrice = getArguments().getBoolean(IntentExtraEnum.FS_ANIMATE_PRICE.key);
		summaryDetails = AvailabilitySearch.getSearch(inbound).getSummary();

		leftPos = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".left", 0);
		topPos = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".top", 0);
		barHeight = getActivity().getIntent().getIntExtra(IntentExtraEnum.SCREEN_POSITION.key + ".height", 0);

		summaryLink = (RelativeLayout) getView().findViewById(R.id.flightSummaryLink);
		summaryLayout = (LinearLayout) getView().findViewById(R.id.flightSummaryLL);
		totalPriceView = (TextView) getView().findViewById(R.id.totalPrice);

		// When animating, the layout is stretched to full height. Otherwise the price box takes
		// its compact width right away.
		if (animateView) {
			fillScreenHeight();
		} else {
			totalPriceView.setWidth(priceWidth);
		}

		TextView fromAirportCodeView = (TextView) getView().findViewById(R.id.fromAirportCode);
		TextView departureTimeView = (TextView) getView().findViewById(R.id.departureTime);
		TextView toAirportCodeView = (TextView) getView().findViewById(R.id.toAirportCode);
		TextView arrivalTimeView = (TextView) getView().findViewById(R.id.arrivalTime);
		TextView carrierView = (TextView) getView().findViewById(R.id.carrier);
		ImageView planeIconView = (ImageView) getView().findViewById(R.id.planeIcon);

		planeIconView.setBackgroundResource(inbound ? R.drawable.plane_white_arrival : R.drawable.plane_white_departure);
		fromAirportCodeView.setText(summaryDetails.getJourney().getSegments().get(0).getFlight().getLeg().getDepartureAirportCode());
		// substring(11, 16) takes characters 11 to 15, for example "14:35" from
		// "2000-01-01T14:35:00". The value must be at least 16 characters long.
		departureTimeView.setText(summaryDetails.getJourney().getSegments().get(0).getFlight().getLeg().getDepartureDateTime().substring(11, 16));
		// With two or more segments the last one is used, otherwise index 0. For example, 3
		// segments give index 2.
		int lastSegmentIndex = summaryDetails.getJourney().getSegments().size() >= 2 ? summaryDetails.getJourney().getSegments().size() - 1 : 0;
		toAirportCodeView.setText(summaryDetails.getJourney().getSegments().get(lastSegmentIndex).getFlight().getLeg().getArrivalAirportCode());
		arrivalTimeView.setText(summaryDetails.getJourney().getSegments().get(lastSegmentIndex).getFlight().getLeg().getArrivalDateTime().substring(11, 16));
		// Shows the multiple-carriers string when the journey mixes carriers, otherwise the first
		// segment's carrier name.
		carrierView.setText(summaryDetails.getJourney().hasMultipleCarriers() ? ResourceHelper.getString(R.string.fs_multiple_carriers) : summaryDetails.getJourney().getSegments()
				.get(0).getFlight().getCarrierName());

		updatePrice();

		summaryLink.setOnClickListener(new SummaryLinkClickListener(this));
	}

	/**
	 * The label text comes from the outbound search's price info; the amount comes from each cabin
	 * combination that matches both the summary journey's id for this direction and its cabin. If
	 * the shortened text is one character long, it goes in front of the price on one line (for
	 * example "X" and "120" give "X120"). Otherwise the full text and the price take two lines.
	 * When several combinations match, the last one wins; when none match, the view is left
	 * unchanged.
	 */
	private void updatePrice() {
		String text = AvailabilitySearch.getSearch(false).getPriceInfo().getText();
		String shortText = FormatUtils.shortenName(text);
		for (CabinCombination combination : summaryDetails.getCabinCombinations()) {
			if (summaryDetails.getJourney().getJourneyId().equals(combination.getJourneyId(inbound)) && summaryDetails.getCabin() == combination.getCabin()) {
				// The combination price is rounded first, then formatted for display.
				String price = FormatUtils.formatPrice(FormatUtils.roundPrice(combination.getPrice()));
				totalPriceView.setMaxLines(shortText.length() == 1 ? 1 : 2);
				totalPriceView.setText(shortText.length() == 1 ? shortText + price : text + "\n" + price);
			}
		}
	}

	/**
	 * Makes summaryLayout as tall as the display, which requires its parent to give it
	 * FrameLayout.LayoutParams. It then registers the pre-draw listener on summaryLink and
	 * requests a layout so that a pass happens. rootView must already have been set by
	 * onCreateView.
	 */
	private void fillScreenHeight() {
		android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) summaryLayout.getLayoutParams();
		params.height = getResources().getDisplayMetrics().heightPixels;
		summaryLayout.setLayoutParams(params);
		summaryLink.getViewTreeObserver().addOnPreDrawListener(new SummaryPreDrawListener(this));
		rootView.requestLayout();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.nfs_availability_module_summary, container, false);
		return rootView;
	}

	public void collapse() {
		animateCollapse();
	}

	/**
	 * Puts the bar back at startTranslationY, then over 600 ms animates together: price width from
	 * startWidth to 72 dp, background from link_blue to dark_blue, translation to 0, height from
	 * barHeight to collapsedHeight, and alpha from 0.1 to 1. SummaryExpandListener receives the
	 * set's events.
	 */
	public void animateExpand() {
		summaryLink.setTranslationY(startTranslationY);
		
		ObjectAnimator width = ObjectAnimator.ofInt(totalPriceView, "width", startWidth, dpToPx(72));
		ObjectAnimator color = ObjectAnimator.ofObject(totalPriceView, "backgroundColor", new ArgbEvaluator(), ResourceHelper.getColor(R.color.link_blue),
				ResourceHelper.getColor(R.color.dark_blue));
		ObjectAnimator translation = ObjectAnimator.ofFloat(summaryLink, "translationY", 0);
		ObjectAnimator height = ObjectAnimator.ofInt(summaryLink, "height", barHeight, collapsedHeight);
		ObjectAnimator alpha = ObjectAnimator.ofFloat(summaryLink, "alpha", 0.1f, 1f);

		AnimatorSet animSetXY = new AnimatorSet();
		animSetXY.setDuration(animationDuration);
		animSetXY.playTogether(width, height, color, translation, alpha);
		animSetXY.addListener(new SummaryExpandListener(this));
		animSetXY.start();
	}

	/**
	 * If animatePrice is set, first grows the price box from 1 px to priceWidth. Only when
	 * animateView is set does it stretch the layout to screen height and run the reverse of
	 * animateExpand, moving from the compact values back to startWidth, barHeight,
	 * startTranslationY and alpha 0.1, with SummaryCollapseListener attached.
	 */
	public void animateCollapse() {
		if (animatePrice) {
			growPriceWidth();
		}

		if (animateView) {
			android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) summaryLayout.getLayoutParams();
			params.height = getResources().getDisplayMetrics().heightPixels;
			summaryLayout.setLayoutParams(params);

			if (!animateView) {
				totalPriceView.setBackgroundColor(ResourceHelper.getColor(R.color.dark_blue));
			}
			ObjectAnimator width = ObjectAnimator.ofInt(totalPriceView, "width", priceWidth, startWidth);
			// With a single target value, ObjectAnimator reads the current height as the start.
			ObjectAnimator height = ObjectAnimator.ofInt(summaryLink, "height", barHeight);
			ObjectAnimator color = ObjectAnimator.ofObject(totalPriceView, "backgroundColor", new ArgbEvaluator(),
					ResourceHelper.getColor(R.color.dark_blue), ResourceHelper.getColor(R.color.link_blue));
			ObjectAnimator translation = ObjectAnimator.ofFloat(summaryLink, "translationY", startTranslationY);
			ObjectAnimator alpha = ObjectAnimator.ofFloat(summaryLink, "alpha", 1f, 0.1f);

			AnimatorSet animSetXY = new AnimatorSet();
			animSetXY.setDuration(animationDuration);
			animSetXY.playTogether(width, height, color, translation, alpha);
			animSetXY.addListener(new SummaryCollapseListener(this));
			animSetXY.start();
		}
	}

	private void shrinkPriceWidth() {
		// Narrows the price box to 1 px over 500 ms, speeding up as it goes.
		ObjectAnimator width = ObjectAnimator.ofInt(totalPriceView, "width", priceWidth, 1);
		width.setDuration(500);
		width.setInterpolator(new AccelerateInterpolator());
		width.start();
	}

	private void growPriceWidth() {
		// The reverse of shrinkPriceWidth, but faster (200 ms, default interpolator).
		ObjectAnimator width = ObjectAnimator.ofInt(totalPriceView, "width", 1, priceWidth);
		width.setDuration(200);
		width.start();
	}

	@Override
	public void onFragmentShown() {
		// Called when the fragment is shown; it narrows the price box.
		shrinkPriceWidth();
	}

	@Override
	public void onFragmentHidden() {
		// Recomputes the price text when the fragment is hidden, so it reflects the latest
		// combinations.
		updatePrice();
	}

	public static int getTopPos(NFSAvailabilitySummaryBarFragment nfsAvailabilitySummaryBarFragment) {
		return nfsAvailabilitySummaryBarFragment.topPos;
	}

	public static RelativeLayout getSummaryLink(NFSAvailabilitySummaryBarFragment nfsAvailabilitySummaryBarFragment) {
		return nfsAvailabilitySummaryBarFragment.summaryLink;
	}

	/**
	 * Each setter stores the value and returns it.
	 */
	public static int setStartWidth(NFSAvailabilitySummaryBarFragment nfsAvailabilitySummaryBarFragment, int left) {
		return nfsAvailabilitySummaryBarFragment.startWidth = left;
	}

	public static int getLeftPos(NFSAvailabilitySummaryBarFragment nfsAvailabilitySummaryBarFragment) {
		return nfsAvailabilitySummaryBarFragment.leftPos;
	}

	public static int setStartTranslationY(NFSAvailabilitySummaryBarFragment nfsAvailabilitySummaryBarFragment, int bottom) {
		return nfsAvailabilitySummaryBarFragment.startTranslationY = bottom;
	}

	public static LinearLayout getSummaryLayout(NFSAvailabilitySummaryBarFragment nfsAvailabilitySummaryBarFragment) {
		return nfsAvailabilitySummaryBarFragment.summaryLayout;
	}

	public static int getCollapsedHeight(NFSAvailabilitySummaryBarFragment nfsAvailabilitySummaryBarFragment) {
		return nfsAvailabilitySummaryBarFragment.collapsedHeight;
	}
}
