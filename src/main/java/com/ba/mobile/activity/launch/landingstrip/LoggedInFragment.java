/*
 * Shows the upcoming-flight summary on the home screen for a logged-in user. Each booking emitted
 * by the LandingPageDataProvider goes to a fragment-scoped FlightDetailsViewModel. Its details
 * LiveData becomes one line of text: each (string resource, argument) part is formatted and the
 * results are joined with spaces. Both observers are tied to the view lifecycle and are registered
 * after ButterKnife has bound flightDetailsView. Screen state and analytics context come from the
 * FlightsManager singleton's upcoming booking, not from the provider's LiveData.
 */
package com.ba.mobile.activity.launch.landingstrip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ba.mobile.activity.fragment.BaseFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import unnamed.ContextDataKey;
import unnamed.AppSection;
import unnamed.DigitalBagTagModel;
import unnamed.FlightDetailsModel;
import unnamed.FlightDetailsViewModel;
import unnamed.FlightsManager;
import unnamed.FragmentInjector;
import unnamed.LandingPageDataProvider;
import unnamed.AppScreen;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

public final class LoggedInFragment extends BaseFragment {
    /**
     * Read in onCreateView right after FragmentInjector.inject; it throws there when still null.
     */
    public LandingPageDataProvider dataProvider;
    /**
     * Filled by LoggedInFragment_ViewBinding during ButterKnife.bind and set back to null on
     * unbind.
     */
    @BindView(2131362890)
    public TextView flightDetailsView;
    public FlightDetailsViewModel flightDetailsViewModel;
    public Unbinder unbinder;
    private HashMap viewIdCache;

    public final FlightDetailsViewModel getFlightDetailsViewModel() {
        FlightDetailsViewModel flightDetailsViewModel = this.flightDetailsViewModel;
        if (flightDetailsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightDetailsViewModel");
        }
        return flightDetailsViewModel;
    }

    public final TextView getFlightDetailsView() {
        TextView textView = this.flightDetailsView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightDetailsView");
        }
        return textView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scoped to this fragment, so the same FlightDetailsViewModel survives configuration
        // changes but not removal of the fragment.
        ViewModel viewModel = ViewModelProviders.of((Fragment) this).get(FlightDetailsViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull((Object) viewModel, "ViewModelProviders.of(th…ilsViewModel::class.java)");
        this.flightDetailsViewModel = (FlightDetailsViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558515, viewGroup, false);
        // Inject and bind come before the observers. The booking observer needs dataProvider, and
        // the details observer writes through getFlightDetailsView, which throws if binding has
        // not yet set the view.
        FragmentInjector.inject((Fragment) this);
        Unbinder unbinder = ButterKnife.bind((Object) this, inflate);
        Intrinsics.checkExpressionValueIsNotNull((Object) unbinder, "ButterKnife.bind(this, view)");
        this.unbinder = unbinder;
        LandingPageDataProvider landingPageDataProvider = this.dataProvider;
        if (landingPageDataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataProvider");
        }
        // getViewLifecycleOwner ties each observer to this view, so a recreated view registers
        // fresh observers without the old ones still firing.
        landingPageDataProvider.getBookingLiveData().observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onBookingChanged((DigitalBagTagModel) o);
            }

            public final void onBookingChanged(DigitalBagTagModel booking) {
                // A null booking is passed on too, without filtering.
                LoggedInFragment.this.getFlightDetailsViewModel().setBooking(booking);
            }
        });
        FlightDetailsViewModel flightDetailsViewModel = this.flightDetailsViewModel;
        if (flightDetailsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightDetailsViewModel");
        }
        flightDetailsViewModel.getDetails().observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onDetailsChanged((FlightDetailsModel) o);
            }

            public final void onDetailsChanged(FlightDetailsModel details) {
                // A null details value clears the text.
                if (details == null) {
                    LoggedInFragment.this.getFlightDetailsView().setText((CharSequence) "");
                } else {
                    // Formats each (string resource, argument) pair into display text
                    final class PartFormatter extends Lambda implements Function1 {
                        @Override
                        public Object invoke(Object o) {
                            return formatPart((Pair) o);
                        }

                        /**
                         * Looks up the format string by the pair's first value and fills its
                         * placeholder with the second. For a resource reading "Gate %s" and a pair
                         * holding "B32", it returns "Gate B32". While the fragment is not
                         * attached, getContext is null and the part becomes an empty string.
                         */
                        public final CharSequence formatPart(Pair<Integer, String> pair) {
                            Intrinsics.checkParameterIsNotNull(pair, "pair");
                            Context context = LoggedInFragment.this.getContext();
                            if (context != null) {
                                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                                String string = context.getString(((Number) pair.getFirst()).intValue());
                                Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(pair.first)");
                                // The argument array holds exactly one element, so only one
                                // placeholder in the resource can be filled.
                                String formatted = String.format(string, Arrays.copyOf(new Object[]{pair.getSecond()}, 1));
                                Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
                                if (formatted != null) {
                                    return (CharSequence) formatted;
                                }
                            }
                            return (CharSequence) "";
                        }

                        PartFormatter() {
                            super(1);
                        }
                    }
                    // Joins with separator " ", empty prefix and postfix, and limit -1, which
                    // means no limit, so the "..." truncation text is never used. Parts "Gate B32"
                    // and "Seat 4A" yield "Gate B32 Seat 4A", and an empty parts list gives an
                    // empty string.
                    LoggedInFragment.this.getFlightDetailsView()
                            .setText((CharSequence) CollectionsKt.joinToString((Iterable) details.getParts(), (CharSequence) " ", "", "", -1, "...",
                            (Function1) new PartFormatter()));
                }
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.unbinder;
        if (unbinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("unbinder");
        }
        // Sets flightDetailsView back to null and throws on a second call, so it runs once per
        // created view.
        unbinder.unbind();
        clearViewCache();
    }

    @Override
    public AppScreen getScreenState() {
        FlightsManager flightsManager = FlightsManager.getSingleton();
        Intrinsics.checkExpressionValueIsNotNull((Object) flightsManager, "FlightsManager.getSingleton()");
        // Reads the singleton at call time. A null upcoming booking maps to NO_UPCOMING_FLIGHTS
        // and anything else to UPCOMING_FLIGHT_HOME.
        return flightsManager.getUpcomingBooking() == null ? AppScreen.NO_UPCOMING_FLIGHTS : AppScreen.UPCOMING_FLIGHT_HOME;
    }

    @Override
    public AppSection getScreenSection() {
        return AppSection.HOME;
    }

    @Override
    public Map<String, Object> getAnalyticsContext() {
        // Starts from the base class map and adds the booking's PNR under ContextDataKey.PNR only
        // when an upcoming booking exists; otherwise the map is returned as the base class built
        // it.
        Map<String, Object> contextData = super.getAnalyticsContext();
        FlightsManager flightsManager = FlightsManager.getSingleton();
        Intrinsics.checkExpressionValueIsNotNull((Object) flightsManager, "FlightsManager.getSingleton()");
        DigitalBagTagModel booking = flightsManager.getUpcomingBooking();
        if (booking != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) contextData, "contextData");
            contextData.put(ContextDataKey.PNR.contextDataKey, booking.getPnr());
        }
        return contextData;
    }

    /**
     * Clears the id-to-view map if one was ever created.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
