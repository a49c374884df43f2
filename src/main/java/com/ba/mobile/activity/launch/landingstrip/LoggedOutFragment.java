/*
 * Shows the home screen for a user who is not logged in. Its three buttons hand the hosting
 * activity to a fragment-scoped LoggedOutViewModel to sign in, find a booking or find a flight.
 * ButterKnife.bind in onCreateView wires the buttons through LoggedOutFragment_ViewBinding, and
 * onDestroyView unbinds them again.
 */
package com.ba.mobile.activity.launch.landingstrip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ba.mobile.activity.fragment.BaseFragment;

import java.util.HashMap;

import unnamed.AppSection;
import unnamed.LoggedOutViewModel;
import unnamed.AppScreen;
import kotlin.jvm.internal.Intrinsics;

public final class LoggedOutFragment extends BaseFragment {
    public Unbinder unbinder;
    public LoggedOutViewModel viewModel;
    private HashMap viewIdCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to this fragment and created in onCreate, before any view or click exists.
        ViewModel viewModel = ViewModelProviders.of((Fragment) this).get(LoggedOutViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewModel, "ViewModelProviders.of(th…entViewModel::class.java)");
        this.viewModel = (LoggedOutViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558516, viewGroup, false);
        // Binding attaches the three click listeners; without it no button calls the methods
        // below.
        Unbinder unbinder = ButterKnife.bind((Object) this, inflate);
        Intrinsics.checkExpressionValueIsNotNull((Object) unbinder, "ButterKnife.bind(this, view)");
        this.unbinder = unbinder;
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.unbinder;
        if (unbinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unbinder");
        }
        // Removes the button listeners; a second unbind throws IllegalStateException, so it runs
        // once per view.
        unbinder.unbind();
        clearViewCache();
    }

    @OnClick
    public final void signInClick() {
        LoggedOutViewModel loggedOutViewModel = this.viewModel;
        if (loggedOutViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // getActivity is null while the fragment is detached, and that value is passed to the view
        // model as is; the other two handlers follow the same pattern.
        loggedOutViewModel.signIn(getActivity());
    }

    @OnClick
    public final void findBookingClick() {
        LoggedOutViewModel loggedOutViewModel = this.viewModel;
        if (loggedOutViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        loggedOutViewModel.findBooking(getActivity());
    }

    @OnClick
    public final void findFlightClick() {
        LoggedOutViewModel loggedOutViewModel = this.viewModel;
        if (loggedOutViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        loggedOutViewModel.findFlight(getActivity());
    }

    @Override
    public AppScreen getScreenState() {
        // Always LOGIN_HOME in the HOME section, unlike LoggedInFragment, whose screen depends on
        // an upcoming booking.
        return AppScreen.LOGIN_HOME;
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.HOME;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
