/*
 * Shows the intro screen while calendar recommendations load. setupViews first asks the host
 * NFSAvailabilityActivity to start the request, handing it a LoadingTaskListener bound to this
 * fragment. It then fills in the origin and destination labels and fades the intro layout in over
 * two seconds, with a LoadingAnimationListener watching the fade. Back navigation is refused for
 * the whole time this fragment is used. loadData only records an analytics event saying the
 * loading screen was shown.
 */
package com.ba.mobile.activity.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ba.mobile.R;
import com.ba.mobile.activity.book.NFSAvailabilityActivity;
import com.ba.mobile.connect.ServerTaskListener;
import com.ba.mobile.ui.MyTextView;

import unnamed.ContextDataKey;
import unnamed.AnalyticsTracker;
import unnamed.DateFormatter;
import unnamed.FormatUtils;
import unnamed.LoadingAnimationListener;
import unnamed.LoadingTaskListener;
import unnamed.PaymentCardManager;
import unnamed.ResourceHelper;

public class NFSAvailabilityLoadingFragment extends NFSBaseFragment {

	private static final String TAG = NFSAvailabilityLoadingFragment.class.getSimpleName();

	/**
	 * Exposes the simple class name as this screen's tag.
	 */
	public static String getScreenTag() {
		return TAG;
	}

    public static NFSAvailabilityLoadingFragment newInstance() {
		NFSAvailabilityLoadingFragment frag = new NFSAvailabilityLoadingFragment();
		return frag;
	}
    
	/**
	 * Created once in the constructor, so the request made in setupViews always reports back to
	 * this same listener object.
	 */
	ServerTaskListener serverTaskListener;
	public boolean isLoaded;

	public NFSAvailabilityLoadingFragment() {
		serverTaskListener = new LoadingTaskListener(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.nfs_availability_loading_frag, container, false);
	}
	
	@Override
	public boolean isBackAllowed() {
		return false;
	}

	@Override
	public void setupViews() {
		((NFSAvailabilityActivity) getActivity()).requestCalendarRecommendations(serverTaskListener, null, false);
		
		// These views are looked up on the activity rather than on this fragment's own view, so
		// the intro layout must already be in the activity's view hierarchy.
		RelativeLayout introView = (RelativeLayout) getActivity().findViewById(R.id.intro);
		MyTextView fromView = (MyTextView) introView.findViewById(R.id.from);
		// The label's existing text is reformatted in place by FormatUtils.formatText.
		fromView.setText(FormatUtils.formatText(fromView.getText().toString()));
		MyTextView toView = (MyTextView) introView.findViewById(R.id.to);
		toView.setText(FormatUtils.formatText(toView.getText().toString()));
		MyTextView fromCityView = (MyTextView) introView.findViewById(R.id.fromCity);
		MyTextView toCityView = (MyTextView) introView.findViewById(R.id.toCity);

		// When codes are displayed, the city labels show the origin and destination codes passed
		// through DateFormatter. Otherwise they show each airport's city name.
		if (PaymentCardManager.getInstance().isCodeDisplayed()) {
			fromCityView.setText(DateFormatter.formatDate(DateFormatter.getDatePattern(),
					PaymentCardManager.getInstance().getSearchParams().getOriginCode()));
			toCityView.setText(DateFormatter.formatDate(DateFormatter.getDatePattern(),
					PaymentCardManager.getInstance().getSearchParams().getDestinationCode()));
		} else {
			fromCityView.setText(PaymentCardManager.getInstance().getSearchParams().getOriginAirport().getCityName());
			toCityView.setText(PaymentCardManager.getInstance().getSearchParams().getDestinationAirport().getCityName());
		}

		ProgressBar progress = (ProgressBar) introView.findViewById(R.id.loadingProgressBar);
		progress.setProgressDrawable(ResourceHelper.getDrawable(R.drawable.progress_spinner));

		// Alpha goes from 0 to 1 over 2000 ms. Because it is applied as a layout animation, each
		// child of the intro layout fades in.
		Animation anim = new AlphaAnimation(0f, 1f);
		anim.setDuration(2000L);
		
		introView.setLayoutAnimation(new LayoutAnimationController(anim));
		introView.setLayoutAnimationListener(new LoadingAnimationListener(this));
	}

	@Override
	protected void loadData() {
		// Records only the analytics event; no data is fetched here.
		AnalyticsTracker.track(ContextDataKey.NFS_LOADING_SCREEN_SHOWN);
	}
	
}
