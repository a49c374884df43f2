/*
 * Builds the home landing screen out of fragments and keeps them in step with a
 * LandingStripViewModel and a LandingPageDataProvider. onCreate does several things in order: it
 * builds the view model from the provider through a factory, registers three LiveData observers,
 * and adds the welcome and cheapest fare fragments. Only then does it call init, and onResume
 * calls refresh on every return. The login state swaps a logged-in or logged-out fragment in one
 * shared container and drops the tab fragments on logout. A non-null booking adds the tabs, and
 * the loading state shows or dismisses a progress dialog. Every fragment goes through addFragment,
 * which tags it with its simple class name so repeat calls do not stack copies.
 */
package com.ba.mobile.activity.launch.landingstrip;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ba.mobile.activity.ToolbarActivity;
import com.ba.mobile.activity.launch.landingstrip.actions.DigitalBagTagFragment;
import com.ba.mobile.activity.launch.landingstrip.actions.IfeCtaFragment;
import com.ba.mobile.activity.launch.landingstrip.actions.ManageMyFlightFragment;
import com.ba.mobile.activity.launch.landingstrip.cheapestfare.CheapestFareFragment;
import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.ui.dlcomponents.DlProgressDialog;

import unnamed.ActivityInjector;
import unnamed.DigitalBagTagModel;
import unnamed.LandingPageDataProvider;
import unnamed.LandingStripViewModel;
import unnamed.LoadingState;
import unnamed.LoggedInState;
import unnamed.TeamsiteHelper;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LandingStripActivity extends ToolbarActivity {
    /**
     * Left null by this class and must be set before setUpViewModel runs, since the factory reads
     * it through getLandingPageDataProvider, which throws UninitializedPropertyAccessException on
     * null.
     */
    public LandingPageDataProvider landingPageDataProvider;
    /**
     * One dialog instance is shown for every Loading cycle. FinishedLoading dismisses it, and any
     * other dialog holding the loading tag, such as one restored after recreation.
     */
    private final DlProgressDialog progressDialog = DlProgressDialog.newInstance(2131887124);
    public TeamsiteHelper teamsiteHelper;
    /**
     * Assigned in setUpViewModel; every reader checks for null and throws, so nothing earlier in
     * onCreate may touch it.
     */
    public LandingStripViewModel viewModel;

    public final LandingPageDataProvider getLandingPageDataProvider() {
        LandingPageDataProvider landingPageDataProvider = this.landingPageDataProvider;
        if (landingPageDataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landingPageDataProvider");
        }
        return landingPageDataProvider;
    }

    public final LandingStripViewModel getViewModel() {
        LandingStripViewModel landingStripViewModel = this.viewModel;
        if (landingStripViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return landingStripViewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Runs first, ahead of super.onCreate and setUpViewModel. The fields read by the view
        // model factory and by addTabs throw when still null, so anything that fills them has to
        // happen before those steps.
        ActivityInjector.inject((Activity) this);
        super.onCreate(bundle);
        setContentView(2131558557);
        setNavigationItem(NavigationItemEnum.HOME);
        setNavigationDrawerEnabled(true);
        // Must come before observeViewModels, which reads the viewModel field this assigns.
        setUpViewModel();
        observeViewModels();
        // Added on every create. addFragment skips a fragment when one with the same class-name
        // tag is already present, as when the fragment manager has restored it after recreation.
        addWelcomeFragment();
        addCheapestFare();
        LandingStripViewModel landingStripViewModel = this.viewModel;
        if (landingStripViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Called last, once the observers and initial fragments are in place.
        landingStripViewModel.init(this);
    }

    private final void observeViewModels() {
        LandingPageDataProvider landingPageDataProvider = this.landingPageDataProvider;
        if (landingPageDataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landingPageDataProvider");
        }
        // The activity is the lifecycle owner, so callbacks arrive only while it is at least
        // started and stop when it is destroyed.
        landingPageDataProvider.getBookingLiveData().observe(this, (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onBookingChanged((DigitalBagTagModel) o);
            }

            public final void onBookingChanged(DigitalBagTagModel booking) {
                // Tabs are only shown once a booking is known for a logged-in user
                if (booking != null && LandingStripActivity.this.getViewModel().getLoginState().getValue() != LoggedInState.NotLoggedIn) {
                    addTabs();
                }
            }
        });
        LandingStripViewModel landingStripViewModel = this.viewModel;
        if (landingStripViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        landingStripViewModel.getLoadingState().observe(this, (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onLoadingStateChanged((LoadingState) o);
            }

            public final void onLoadingStateChanged(LoadingState loadingState) {
                if (loadingState != null) {
                    switch (loadingState) {
                        case Loading: {
                            FragmentManager supportFragmentManager = LandingStripActivity.this.getSupportFragmentManager();
                            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
                            // The tag must match the one searched on FinishedLoading; that string
                            // is the only link between the two branches.
                            progressDialog.showSafely(supportFragmentManager, "LandingLoading");
                            break;
                        }
                        case FinishedLoading: {
                            Fragment loadingDialog = LandingStripActivity.this.getSupportFragmentManager().findFragmentByTag("LandingLoading");
                            // The identity check leaves the own dialog to the guarded dismiss
                            // below, so it is not dismissed twice when the tag lookup finds it.
                            if (loadingDialog instanceof DialogFragment && loadingDialog != progressDialog) {
                                ((DialogFragment) loadingDialog).dismiss();
                            }
                            // A show still pending is not found by tag yet; the own dialog is
                            // dismissed once it has been handed to a fragment manager.
                            if (progressDialog.getFragmentManager() != null) {
                                progressDialog.dismiss();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        });
        LandingStripViewModel landingStripViewModel2 = this.viewModel;
        if (landingStripViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        landingStripViewModel2.getLoginState().observe(this, (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onLoginStateChanged((LoggedInState) o);
            }

            public final void onLoginStateChanged(LoggedInState loginState) {
                if (loginState != null) {
                    // LoggedInSingleBooking and LoggedInEC share one path; any other non-null
                    // state besides NotLoggedIn leaves the fragments as they are.
                    switch (loginState) {
                        case LoggedInSingleBooking:
                        case LoggedInEC:
                            showLoggedInFragment();
                            break;
                        case NotLoggedIn:
                            // The logged-out fragment replaces the logged-in one in the same
                            // container, and the tab fragments are removed by tag. The booking
                            // observer adds them back only when a booking arrives while not logged
                            // out.
                            showLoggedOutFragment();
                            removeTabFragments();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private final void setUpViewModel() {
        // Consulted only when the activity's ViewModelStore has no LandingStripViewModel yet.
        // After a configuration change the stored instance, built with its original provider, is
        // returned.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
                return (T) new LandingStripViewModel(LandingStripActivity.this.getLandingPageDataProvider());
            }
        };
        ViewModel viewModel = ViewModelProviders.of((FragmentActivity) this, factory).get(LandingStripViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewModel, "ViewModelProviders.of(th…ityViewModel::class.java)");
        this.viewModel = (LandingStripViewModel) viewModel;
    }

    private final void addTabs() {
        TeamsiteHelper ifeHelper = this.teamsiteHelper;
        if (ifeHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teamsiteHelper");
        }
        Boolean ifeEnabled = ifeHelper.isIfeEnabled();
        TeamsiteHelper bagTagHelper = this.teamsiteHelper;
        if (bagTagHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("teamsiteHelper");
        }
        Boolean bagTagEnabled = bagTagHelper.isDigitalBagTagEnabled();
        // Each Triple is (container id, new fragment, enabled). The booking details and
        // manage-my-flight tabs are always enabled, while IfeCtaFragment and DigitalBagTagFragment
        // follow the TeamsiteHelper flags. New instances are built on every call and dropped by
        // addFragment when that tab is already shown.
        Triple[] tabs = new Triple[]{new Triple(Integer.valueOf(2131362075), new BookingDetailsFragment(), Boolean.valueOf(true)), new Triple(Integer.valueOf(2131363014), new ManageMyFlightFragment(), Boolean.valueOf(true)), new Triple(Integer.valueOf(2131362803), new IfeCtaFragment(), ifeEnabled), new Triple(Integer.valueOf(2131362424), new DigitalBagTagFragment(), bagTagEnabled)};
        for (Triple tab : CollectionsKt.listOf(tabs)) {
            int intValue = ((Number) tab.getFirst()).intValue();
            Fragment fragment = (Fragment) tab.getSecond();
            boolean enabled = ((Boolean) tab.getThird()).booleanValue();
            addFragment(intValue, fragment, enabled);
        }
    }

    private final void addCheapestFare() {
        addFragment(2131362190, CheapestFareFragment.Companion.newInstance(), true);
    }

    private final void removeTabFragments() {
        // Must list the same classes that addTabs adds, since removal finds each fragment by its
        // simple class name tag; a class with no such fragment is skipped.
        Iterable<Class> fragmentClasses = CollectionsKt.listOf(new Class[]{BookingDetailsFragment.class, ManageMyFlightFragment.class, IfeCtaFragment.class, DigitalBagTagFragment.class});
        for (Class fragmentClass : fragmentClasses) {
            removeFragment(fragmentClass);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LandingStripViewModel landingStripViewModel = this.viewModel;
        if (landingStripViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Runs on every resume, including the first one right after onCreate has called init.
        landingStripViewModel.refresh();
    }

    private final void addWelcomeFragment() {
        addFragment(2131363969, new WelcomeMessageFragment(), true);
    }

    private final void showLoggedOutFragment() {
        // Uses the same container as showLoggedInFragment, so each replaces the other.
        addFragment(2131363133, new LoggedOutFragment(), true);
    }

    private final void showLoggedInFragment() {
        addFragment(2131363133, new LoggedInFragment(), true);
    }

    /**
     * Three outcomes. A disabled fragment returns without a transaction. A fragment already tagged
     * with this class's simple name is kept and the new instance discarded. Otherwise replace
     * removes whatever the container holds and adds the fragment under that tag. Example: while
     * logged in the shared container holds LoggedInFragment; on logout no "LoggedOutFragment" tag
     * exists, so LoggedOutFragment replaces it.
     */
    private final void addFragment(int containerId, Fragment fragment, boolean enabled) {
        if (!enabled) {
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, fragment.getClass().getSimpleName()).commit();
    }

    private final void removeFragment(Class<? extends Fragment> cls) {
        // Looks up the simple-name tag that addFragment assigns; nothing happens when no fragment
        // carries it.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
        if (findFragmentByTag != null) {
            getSupportFragmentManager().beginTransaction().remove(findFragmentByTag).commit();
        }
    }
}
