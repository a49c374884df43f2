/*
 * Hosts the animated flight availability pager for one journey leg, together with its shimmer
 * placeholder and swipe hint. setupViews reads the leg from the intent, configures the views and
 * then either requests calendar recommendations (inbound) or shows the route title and refreshes
 * straight away (outbound). Separate listener classes receive this fragment and reach its private
 * state through the static accessors. Whenever the fragment is shown again, it refreshes the
 * pager, may offer the inbound price-change dialog and repeats the one-time airport-change warning
 * check.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSAvailabilityActivity;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.connect.json.nfs.CabinCombination;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.ui.AvailabilityAnimationView;
import com.ba.mobile.ui.MyShimmerLayout;
import com.ba.mobile.ui.MyTextView;

import unnamed.ResourceHelper;
import unnamed.AlertDialogHelper;
import unnamed.FormatUtils;
import unnamed.AvailabilityManager;
import unnamed.PaymentCardManager;
import unnamed.ShimmerAngle;
import unnamed.AvailabilityTaskListener;
import unnamed.PageChangeListener;
import unnamed.DelayedStartRunnable;
import unnamed.NoClickListener;
import unnamed.YesClickListener;
import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;

public class NFSAvailabilityAnimationContainerFragment extends NFSBaseFragment {
	private static final String TAG = NFSAvailabilityAnimationContainerFragment.class.getSimpleName();
	/**
	 * Read from the intent in setupViews; it picks which AvailabilityManager instance, analytics
	 * event and start path are used.
	 */
	public boolean isInbound;
	public AvailabilityAnimationView animationView;
	/**
	 * Written and read through the static accessors by the listener classes, not inside this
	 * class.
	 */
	private float slideOffset;
	private int pagePosition;
	private boolean animating;
	private LinearLayout swipeTextLayout;
	private MyTextView swipeText;
	private boolean shimmerEnabled;
	private MyShimmerLayout shimmerLayout;
	private Handler handler = new Handler();

	private boolean hasScrolled = false;
	private float scrollThreshold = 0.2f;
	

	// Static accessors used by the fragment's listeners.

	public static float setSlideOffset(NFSAvailabilityAnimationContainerFragment object,float inboolean) {
		return object.slideOffset = inboolean;
	}

	public static int setPagePosition(NFSAvailabilityAnimationContainerFragment object,int position) {
		return object.pagePosition = position;
	}

	public static boolean isShimmerEnabled(NFSAvailabilityAnimationContainerFragment animationContainerFragment) {
		return animationContainerFragment.shimmerEnabled ;
	}

	public static boolean setAnimating(NFSAvailabilityAnimationContainerFragment object,boolean inboolean) {
		return object.animating = inboolean;
	}

	public static LinearLayout getSwipeTextLayout(NFSAvailabilityAnimationContainerFragment object) {
		return object.swipeTextLayout;
	}

	/**
	 * Lets outside listeners run the private airport-change check for either leg.
	 */
	public static void notifyAirportAvailability(NFSAvailabilityAnimationContainerFragment object,boolean inboolean) {
		object.checkAirportAvailability( inboolean);
		
	}

	public static int getPagePosition(NFSAvailabilityAnimationContainerFragment object) {
		return object.pagePosition;
	}

	public static float getSlideOffset(NFSAvailabilityAnimationContainerFragment object) {
		return object.slideOffset;
	}

	public static boolean isAnimating(NFSAvailabilityAnimationContainerFragment object) {
		return object.animating;
	}

	/**
	 * One listener instance, bound to this fragment, is passed to the calendar recommendation
	 * request in setupViews.
	 */
	public ServerTaskListener serverTaskListener = new AvailabilityTaskListener(this);
	
	
	public static NFSAvailabilityAnimationContainerFragment newInstance() {
		NFSAvailabilityAnimationContainerFragment f = new NFSAvailabilityAnimationContainerFragment();
		return f;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View vPage = inflater.inflate(R.layout.nfs_availability_view, container, false);
		return vPage;
	}

	@Override
	public void setupViews() {

		isInbound = getActivity().getIntent().getBooleanExtra(IntentExtraEnum.FS_IS_INBOUND_FLIGHT.key, false);
		animationView = (AvailabilityAnimationView) getView().findViewById(R.id.pager);
		swipeTextLayout = (LinearLayout) getView().findViewById(R.id.swipeTextLayout);
		// Measuring with zero specs (unspecified size) gives the layout a measured size before it
		// is laid out.
		swipeTextLayout.measure(0, 0);
		swipeText = (MyTextView) getView().findViewById(R.id.swipeText);

		shimmerEnabled = AvailabilityManager.getInstance(false).isShimmerEnabled();

		shimmerLayout = (MyShimmerLayout) getView().findViewById(R.id.shimmer_view_container);
		// Shimmer appears only when it is enabled and the manager also says to show it; otherwise
		// the view is invisible but still takes its space.
		if (shimmerEnabled && AvailabilityManager.getInstance(false).shouldShowShimmer()) {
			shimmerLayout.setVisibility(View.VISIBLE);
			shimmerLayout.setDuration(2500);
			shimmerLayout.setAngle(ShimmerAngle.CW_180);
			shimmerLayout.setBaseAlpha(0.4f);
			shimmerLayout.startShimmerAnimation();
			FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) shimmerLayout.getLayoutParams(); //frame layout
			// Pushes the shimmer down by the activity's sort height so that the sort bar is not
			// covered.
			linearParams.topMargin = (int) ((NFSAvailabilityActivity)getActivity()).getSortHeight(false);
			shimmerLayout.setLayoutParams(linearParams);
		} else {
			shimmerLayout.setVisibility(View.INVISIBLE);
		}

		animationView.setOnPageChangeListener(new PageChangeListener(this)) ;

		// The inbound leg starts DelayedStartRunnable after one second and requests
		// recommendations; the outbound leg shows its origin-to-destination title and fills the
		// pager at once.
		if (isInbound) {
			handler.postDelayed(new DelayedStartRunnable(NFSAvailabilityAnimationContainerFragment.this), 1000);
			((NFSAvailabilityActivity) getActivity()).requestCalendarRecommendations(serverTaskListener, null, false);

		} else {

			showMessage(getString(R.string.ttl_fs_availability, AvailabilityManager.getInstance(isInbound).getOriginName(), AvailabilityManager.getInstance(isInbound).getDestinationName()));

			animationView.refresh(isInbound);
			checkAirportAvailability(isInbound);
		}
	}

	private void showPriceMismatchDialog() {

		final NoClickListener noClick = new NoClickListener(this);

		final YesClickListener yesClick = new YesClickListener(this);

		// The message shows the original price and the price of the first cabin combination from
		// the booking's price check; No and Yes each get a listener bound to this fragment.
		AlertDialogHelper.showConfirmation(
				getActivity(),
				null,
				String.format(ResourceHelper.getString(R.string.fs_price_mismatch), PaymentCardManager.getInstance()
						.formatPrice(PaymentCardManager.getInstance().getBooking().getPriceCheck().getOriginalPrice()),
						PaymentCardManager.getInstance().formatPrice(((CabinCombination) PaymentCardManager.getInstance().getBooking().getPriceCheck().getCabinCombinations().get(0)).getPrice())),
						FormatUtils.formatLabel(ResourceHelper.getString(R.string.no)),FormatUtils.formatLabel(ResourceHelper.getString(R.string.yes)),  noClick, yesClick);

	}

	@Override
	protected void loadData() {
		if (isInbound) {
			AnalyticsTracker.trackEvent(ContextDataKey.NFS_INBOUND_AVAILABILITY_SCREEN_SHOWN);
		} else {
			AnalyticsTracker.trackEvent(ContextDataKey.NFS_OUTBOUND_AVAILABILITY_SCREEN_SHOWN);
		}
	}

	private void checkAirportAvailability(final boolean isInbound) {
		// Warns only when warnings are on, the leg's airports changed and the change has not yet
		// been acknowledged.
		if (!PaymentCardManager.getInstance().isAirportWarningDisabled() && AvailabilityManager.getInstance(isInbound).hasAirportChange() && !AvailabilityManager.getInstance(isInbound).isAirportChangeAcknowledged()) {
			final String origin = AvailabilityManager.getInstance(isInbound).getOriginCode();
			final String destination = AvailabilityManager.getInstance(isInbound).getDestinationCode();
			AlertDialogHelper.showAlert(
					getActivity(),
					"",
					String.format(ResourceHelper.getString(R.string.fs_no_airport_availability), isInbound
							? PaymentCardManager.getInstance().getSearchCriteria().getDestinationAirport().getName()
							: PaymentCardManager.getInstance().getSearchCriteria().getOriginAirport().getName(), isInbound ? PaymentCardManager.getInstance().getSearchCriteria().getOriginAirport().getName() : PaymentCardManager.getInstance()
							.getSearchCriteria().getDestinationAirport().getName(), origin, destination));
			// Acknowledging stops the repeat calls from setupViews, onFragmentShown and
			// notifyAirportAvailability from warning twice for the same leg.
			AvailabilityManager.getInstance(isInbound).acknowledgeAirportChange();
		}
	}

	@Override
	public void onFragmentShown() {
		super.onFragmentShown();

		// Refreshes on every show, so the pager reflects any change made while the fragment was
		// hidden.
		animationView.refresh(isInbound);

		// Only the inbound leg checks for a price change, and only when the booking has a price
		// check.
		if (isInbound && PaymentCardManager.getInstance().getBooking().getPriceCheck() != null && PaymentCardManager.getInstance().getBooking().getPriceCheck().isPriceChanged()) {
			showPriceMismatchDialog();
		}

		checkAirportAvailability(isInbound);
	}
}
