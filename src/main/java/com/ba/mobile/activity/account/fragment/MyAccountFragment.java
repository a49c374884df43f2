/*
 * Base behaviour for account screens: pull-to-refresh on the scroll view, a bookings refresh,
 * membership background images, and a blur that changes as the view scrolls. Control runs from the
 * touch listener to the EventDispatcher, then to ScrollRefreshListener, refreshBookings,
 * RefreshBookingsToSaveTaskLoader, loaderCallbacks and finally loadAccountData, which subclasses
 * override to fill their views. setupView must run first, because it sets rootView, scrollView and
 * progressBar, which refreshBookings and bindBackground read. The background views set by
 * bindBackground are then used again by onScrollChanged.
 */
package com.ba.mobile.activity.account.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.ba.mobile.activity.MyActivity;
import com.ba.mobile.connect.ServerServiceEnum;
import com.ba.mobile.connect.task.RefreshBookingsToSaveTaskLoader;
import com.ba.mobile.enums.MembershipEnum;
import com.ba.mobile.ui.MyScrollView;
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog;

import unnamed.AccountSummary;
import unnamed.CheckInHelper;
import unnamed.BaseRefreshFragment;
import unnamed.DebugLog;
import unnamed.ErrorLogger;
import unnamed.Event;
import unnamed.EventDispatcher;
import unnamed.EventListener;
import unnamed.Logger;
import unnamed.MessageDialogHelper;
import unnamed.NetworkMonitor;
import unnamed.PullToRefreshTouchListener;
import unnamed.R_id;
import unnamed.R_string;
import unnamed.RefreshCallbacks;
import unnamed.RequestFactory;
import unnamed.SessionManager;
import unnamed.TextUtils2;

public class MyAccountFragment extends BaseRefreshFragment implements MyScrollView.ScrollViewListener {
	public NetworkMonitor connectivity = NetworkMonitor.get();
	public View rootView;
	public MyScrollView scrollView;
	public EventDispatcher pullToRefresh;
	public View backgroundBlack;
	public ImageView backgroundImage;
	public ImageView backgroundImageBlurred;
	public PullToRefreshTouchListener touchListener;
	public ErrorLogger errorLogger;
	public ProgressBar progressBar;
	/**
	 * A success reloads the account data. An error while offline only shows the no-internet dialog
	 * and does not reload. Any other error shows a message and then reloads.
	 */
	public RefreshCallbacks loaderCallbacks = new RefreshCallbacks<String>() {
		@Override
		public void onSuccess(String result) {
			loadAccountData();
		}

		@Override
		public void onError(String title, String message) {
			// Check internet connectivity
			if (!connectivity.isConnected()) {
				// requireActivity throws IllegalStateException once the fragment is detached; the
				// exception is logged instead of crashing.
				try {
					NoInternetDlDialog.newInstance(requireActivity())
							.showDialog(getParentFragmentManager());
				} catch (IllegalStateException e) {
					ErrorLogger.log(e);
				}
				return;
			}

			// If either text is missing, both the title and the message are replaced by the
			// default refresh-error strings.
			if (message == null || title == null) {
				title = getString(R_string.err_refresh_title);
				message = getString(R_string.err_refresh_message);
			}
			MessageDialogHelper.showDialog(getActivity(), title, message);
			loadAccountData();
		}
	};

	/**
	 * Shorter titles get larger sizes: a null title or one under 30 characters gets 24, 35
	 * characters gets 20, 41 gets 16, and 42 or more gets 14.
	 */
	public int getTitleTextSize(String title) {
		if (title == null) {
			return 24;
		} else if (title.length() < 30) {
			return 24;
		} else if (title.length() < 36) {
			return 20;
		} else if (title.length() < 42) {
			return 16;
		} else {
			return 14;
		}
	}

	public void loadAccountData() {
		loadBookings(RequestFactory.forService(ServerServiceEnum.GET_NEXTX_BOOKINGS));
	}

	public final void refreshBookings() {
		try {
			// While a refresh is running, further pull events are only logged, so loaders never
			// overlap.
			if (!isRefreshing()) {
				//Check network connectivity
				if (!connectivity.isConnected()) {
					NoInternetDlDialog.newInstance(getActivity())
							.showDialog(getParentFragmentManager());
					return;
				}
				showLoading();
				// The host activity must be a MyActivity. A failed cast or any other exception is
				// caught below and logged. progressBar comes from setupView.
				new RefreshBookingsToSaveTaskLoader((MyActivity) getActivity(), loaderCallbacks, ServerServiceEnum.GET_NEXTX_BOOKINGS, SessionManager.get(), progressBar).startLoading();
			} else {
				DebugLog.info("Refresh is in progress in account screen");
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public void bindBackground(boolean isAnimated) {

		backgroundImage = (ImageView) rootView.findViewById(R_id.backgroundImage);
		backgroundImageBlurred = (ImageView) rootView.findViewById(R_id.backgroundImageBlurred);

		try {
			MembershipEnum userMembershipEnum = CheckInHelper.getMembershipTier();

			MembershipEnum memberShipTypeEnum;
			int bkgDrawableResourceId;
			int bkgBlurDrawableResourceId;

			// Gold accounts always get the GOLD_GUEST_LIST images. The tier is still read first,
			// so if that read throws, neither image is set.
			if (AccountSummary.get().isGold()) {
				memberShipTypeEnum = MembershipEnum.GOLD_GUEST_LIST;
				bkgDrawableResourceId = memberShipTypeEnum.bkgDrawableResourceId;
				bkgBlurDrawableResourceId = memberShipTypeEnum.bkgBlurDrawableResourceId;
			} else {
				bkgDrawableResourceId = userMembershipEnum.bkgDrawableResourceId;
				bkgBlurDrawableResourceId = userMembershipEnum.bkgBlurDrawableResourceId;
			}

			backgroundImage.setImageDrawable(ContextCompat.getDrawable(getContext(), bkgDrawableResourceId));
			backgroundImageBlurred.setImageDrawable(ContextCompat.getDrawable(getContext(), bkgBlurDrawableResourceId));
		} catch (Exception e) {
			Logger.logException(e);
		}

		// backgroundBlack is only assigned when animated; in other cases onScrollChanged passes
		// whatever value it already held, possibly null.
		if (isAnimated) {
			backgroundBlack = rootView.findViewById(R_id.backgroundBlack);
			TextUtils2.setupBlurBackground(backgroundImageBlurred, backgroundBlack);
		}

		// This line sits outside the try, so scrollView must already be set by setupView or it
		// throws.
		scrollView.setScrollViewListener(this);
	}

	public void setupView(View view) {
		try {
			rootView = view;
			scrollView = (MyScrollView) rootView.findViewById(R_id.scrollView);

			EventListener refreshListener = new ScrollRefreshListener();

			pullToRefresh = new EventDispatcher();
			touchListener = new PullToRefreshTouchListener(pullToRefresh);
			// The progress bar is looked up in the activity's layout, not in rootView.
			progressBar = getActivity().findViewById(R_id.progressBar);
			scrollView.setOnTouchListener(touchListener);
			pullToRefresh.addListener(refreshListener);
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	@Override
	public void onScrollChanged(MyScrollView view, int x, int y, int oldx, int oldy) {
		try {
			// The blur only tracks scrolling for users who are not logged in.
			if (!AccountSummary.get().isLoggedIn()) {
				TextUtils2.updateBlurOnScroll(backgroundImageBlurred, backgroundBlack, y);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	public class ScrollRefreshListener implements EventListener {

		public ScrollRefreshListener() {
		}

		@Override
		public void onEvent(Event refreshEvent) {
			refreshBookings();
		}
	}
}
