/*
 * Fills the call-to-action layout with fixed manage-flight texts. When the action is tapped, it
 * opens flight details for the booking held by LandingPageDataProvider. ButterKnife binds the
 * description and action views, and the click handler, through ManageMyFlightFragment_ViewBinding
 * after inflation.
 */
package com.ba.mobile.activity.launch.landingstrip.actions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ba.mobile.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DigitalBagTagModel;
import unnamed.Destination;
import unnamed.FragmentInjector;
import unnamed.LandingPageDataProvider;
import unnamed.LaunchIntentFactory;
import unnamed.ActionDestination;

public final class ManageMyFlightFragment extends Fragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView; it is null before that and again after the
     * binding is unbound.
     */
    @BindView(R.id.landing_cta_description)
    public TextView description;
    @BindView(R.id.landing_cta_action)
    public TextView action;

    /**
     * Read only after the injection call in onAttach, and it throws if still null when the action
     * is tapped.
     */
    public LandingPageDataProvider landingPageDataProvider;
    private HashMap $_$_cachedViews;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentInjector.inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // This is the same layout resource number that DigitalBagTagFragment inflates, so both
        // strips use the same view ids.
        View inflate = inflater.inflate(2131558554, container, false);
        // Binding must happen before the texts are set because it assigns description and action;
        // if either is still null, the reads below throw.
        ButterKnife.bind(this, inflate);
        TextView textView = this.description;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("description");
        }
        textView.setText(getString(2131887113));
        TextView textView2 = this.action;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("action");
        }
        // The resource id goes straight to setText, which resolves it to text just as the
        // getString call above does.
        textView2.setText(2131887112);
        return inflate;
    }

    @OnClick(R.id.landing_cta_action)
    public final void launchFlightHub() {
        String pnr;
        LandingPageDataProvider landingPageDataProvider = this.landingPageDataProvider;
        if (landingPageDataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landingPageDataProvider");
        }
        DigitalBagTagModel it = landingPageDataProvider.getBookingLiveData().getValue();
        if (it != null && (pnr = it.getPnr()) != null) {
            Context it2 = getContext();
            if (it2 != null) {
                LaunchIntentFactory navigator = LaunchIntentFactory.Companion.getInstance();
                ActionDestination flightHub = Destination.INSTANCE.FlightDetails(null, pnr, it.getFlightId());
                Intrinsics.checkNotNullExpressionValue(it2, "this");
                it2.startActivity(navigator.createIntent(flightHub, it2));
            }
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.$_$_cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
