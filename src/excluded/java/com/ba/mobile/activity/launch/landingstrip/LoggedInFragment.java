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
import unnamed.Booking;
import unnamed.FlightDetailsModel;
import unnamed.FlightDetailsViewModel;
import unnamed.FlightsManager;
import unnamed.FragmentInjector;
import unnamed.LandingPageDataProvider;
import unnamed.AppScreen;
import unnamed.cxw;
import unnamed.cyu;
import unnamed.dbh;
import unnamed.dcp;
import unnamed.dcq;
import unnamed.dcv;

/**
 * Logged-in header showing the current booking's flight details as one line of formatted parts.
 */
public final class LoggedInFragment extends BaseFragment {
    public LandingPageDataProvider dataProvider;
    @BindView
    public TextView flightDetailsView;
    public FlightDetailsViewModel flightDetailsViewModel;
    public Unbinder unbinder;
    private HashMap viewIdCache;

    public final FlightDetailsViewModel getFlightDetailsViewModel() {
        FlightDetailsViewModel flightDetailsViewModel = this.flightDetailsViewModel;
        if (flightDetailsViewModel == null) {
            dcp.b("flightDetailsViewModel");
        }
        return flightDetailsViewModel;
    }

    public final TextView getFlightDetailsView() {
        TextView textView = this.flightDetailsView;
        if (textView == null) {
            dcp.b("flightDetailsView");
        }
        return textView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModel viewModel = ViewModelProviders.of((Fragment) this).get(FlightDetailsViewModel.class);
        dcp.a((Object) viewModel, "ViewModelProviders.of(th…ilsViewModel::class.java)");
        this.flightDetailsViewModel = (FlightDetailsViewModel) viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        dcp.c(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(2131558515, viewGroup, false);
        // Injection happens here, not in onCreate, so dataProvider stays unset until the view is
        // created. It must not be read earlier.
        FragmentInjector.inject((Fragment) this);
        Unbinder unbinder = ButterKnife.bind((Object) this, inflate);
        dcp.a((Object) unbinder, "ButterKnife.bind(this, view)");
        this.unbinder = unbinder;
        LandingPageDataProvider landingPageDataProvider = this.dataProvider;
        if (landingPageDataProvider == null) {
            dcp.b("dataProvider");
        }
        // Observers use the view lifecycle owner, so they end in onDestroyView and a recreated
        // view does not register duplicates.
        landingPageDataProvider.getBooking().observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onBookingChanged((Booking) o);
            }

            public final void onBookingChanged(Booking booking) {
                // Every booking value, including null, is passed on to the view model.
                LoggedInFragment.this.getFlightDetailsViewModel().setBooking(booking);
            }
        });
        FlightDetailsViewModel flightDetailsViewModel = this.flightDetailsViewModel;
        if (flightDetailsViewModel == null) {
            dcp.b("flightDetailsViewModel");
        }
        flightDetailsViewModel.getDetails().observe(getViewLifecycleOwner(), (Observer) new Observer() {
            @Override
            public void onChanged(Object o) {
                onDetailsChanged((FlightDetailsModel) o);
            }

            public final void onDetailsChanged(FlightDetailsModel details) {
                // A null details value keeps the previous text.
                if (details != null) {
                    // Formats each (string resource, argument) pair into display text
                    final class PartFormatter extends dcq implements dbh {
                        @Override
                        public Object invoke(Object o) {
                            return formatPart((cxw) o);
                        }

                        /**
                         * Each pair is a string resource id and one argument. For example, a
                         * resource "Flight %s" with "X100" gives "Flight X100". Without a context,
                         * the part becomes an empty string instead of throwing.
                         */
                        public final CharSequence formatPart(cxw<Integer, String> pair) {
                            dcp.c(pair, "pair");
                            Context context = LoggedInFragment.this.getContext();
                            if (context != null) {
                                dcv stringCompanion = dcv.a;
                                String string = context.getString(((Number) pair.a()).intValue());
                                dcp.a((Object) string, "context.getString(pair.first)");
                                String formatted = String.format(string, Arrays.copyOf(new Object[]{pair.b()}, 1));
                                dcp.b(formatted, "java.lang.String.format(format, *args)");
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
                    LoggedInFragment.this.getFlightDetailsView()
                            .setText((CharSequence) cyu.a((Iterable) details.getParts(), (CharSequence) " ", null, null, 0, null,
                            (dbh) new PartFormatter(), 30, null));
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
            dcp.b("unbinder");
        }
        // The binding throws if unbound twice, so each onCreateView must bind anew before the next
        // onDestroyView.
        unbinder.unbind();
        clearViewCache();
    }

    @Override
    public AppScreen getScreenName() {
        // Reads the FlightsManager singleton, not the booking this view observes through
        // dataProvider.
        FlightsManager flightsManager = FlightsManager.getSingleton();
        dcp.a((Object) flightsManager, "FlightsManager.getSingleton()");
        return flightsManager.getUpcomingBooking() == null ? AppScreen.NO_UPCOMING_FLIGHTS : AppScreen.UPCOMING_FLIGHT_HOME;
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.HOME;
    }

    @Override
    public Map<String, Object> getContextData() {
        Map<String, Object> contextData = super.getContextData();
        FlightsManager flightsManager = FlightsManager.getSingleton();
        dcp.a((Object) flightsManager, "FlightsManager.getSingleton()");
        Booking booking = flightsManager.getUpcomingBooking();
        // PNR is added only when an upcoming booking exists. Otherwise the base context data is
        // returned unchanged.
        if (booking != null) {
            dcp.a((Object) contextData, "contextData");
            contextData.put(ContextDataKey.PNR.contextDataKey, booking.getPnr());
        }
        return contextData;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewIdCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
