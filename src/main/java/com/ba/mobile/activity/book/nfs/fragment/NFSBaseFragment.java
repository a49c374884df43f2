package com.ba.mobile.activity.book.nfs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ba.mobile.activity.book.nfs.NFSAvailabilityActivity;
import com.ba.mobile.activity.book.nfs.NFSBaseActivity;

import com.ba.mobile.activity.fragment.BaseFragment;
import unnamed.ModalListener;

/**
 * This class contains functionality common to all FlightSearch fragments
 */
public abstract class NFSBaseFragment extends BaseFragment {

    /**
     * Stays null unless the host activity implements ModalListener, so callers must check it.
     */
    public ModalListener listener;

    /**
     * The older availability pages' host, null in any other activity.
     */
    public NFSAvailabilityActivity fragmentCallback;

    /**
     * Precondition: the host activity must be an NFSBaseActivity, or the cast throws.
     */
    public ProgressBar getProgressBar() {
        return ((NFSBaseActivity) getActivity()).showProgressBar();
    }

    public void dismissLoading() {
        // Does nothing once the fragment is detached.
        if (getActivity() != null) {
            ((NFSBaseActivity) getActivity()).hideProgressBar();
        }
    }

    public boolean shouldShowLoading() {
        return true;
    }

    /**
     * Injects the fragment's members on its first attach. The bases that Hilt would generate
     * override this; plain fragments have nothing to inject.
     */
    public void injectMembers() {
    }

    public void onReset() {
        // default implementation, ignore
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getActivity() instanceof ModalListener) {
            listener = (ModalListener) getActivity();
        }
        if (getActivity() instanceof NFSAvailabilityActivity) {
            fragmentCallback = (NFSAvailabilityActivity) getActivity();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after each view creation, so subclasses can use their views here. It runs again
        // when the view is recreated.
        initView();
        setUpViews();
        initData();
    }

    /**
     * Hook of the older availability screens: looks up their views once the view is created.
     */
    public void initView() {
    }

    /**
     * Hook of the older availability screens: sets up their views after initView.
     */
    public void setUpViews() {
    }

    public void initData() {
        // hook for subclasses, called once the view has been created
    }

    /**
     * Hook of the older availability pages: redraws them once their leg's availability reloads.
     */
    public void onRefreshData() {
    }
}
