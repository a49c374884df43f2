package com.ba.mobile.activity.book.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ProgressBar;

import com.ba.mobile.MyActivity;
import com.ba.mobile.activity.book.BookFlightActivity;
import com.ba.mobile.activity.book.NFSBaseActivity;

import unnamed.NFSHost;

/**
 * Base for the booking-flow fragments. onActivityCreated always runs setupViews before loadData,
 * so loadData can rely on the views being assigned.
 */
public abstract class NFSBaseFragment extends Fragment {

    public NFSHost host;

    public void onFragmentShown() {
        // Override in subclasses if you need to carry out work when the fragment is shown.
    }

    protected void setupViews() {
        // Override in subclass to assign view members and apply any invariant mutations
    }

    protected void loadData() {
        // Override in subclass to carry out work once the views have been set up
    }

    public void onFragmentHidden() {
        // Override in subclasses if you need to carry out work when the fragment is hidden.
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        loadData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This method is the earliest point at which we know our fragment has been tied to an activity
        if (getActivity() instanceof NFSHost) {
            // Left null when the activity is not an NFSHost. Subclasses pass host on to their row
            // items without checking it.
            this.host = (NFSHost) getActivity();
        }
    }

    public boolean isBackAllowed() {
        return true;
    }

    public ProgressBar getProgressBar() {
        // These casts assume the host is an NFSBaseActivity or MyActivity; any other host throws
        // ClassCastException.
        return ((NFSBaseActivity) getActivity()).getProgressBar();
    }

    public void hideProgress() {
        ((NFSBaseActivity) getActivity()).hideProgress();
    }

    protected void showMessage(String message) {
        ((MyActivity) getActivity()).showMessage(message);
    }

    public void returnToBookFlight() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), BookFlightActivity.class);
            // If BookFlightActivity is already in the back stack, the activities above it are
            // finished instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
