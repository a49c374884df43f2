/*
 * Shows a digital bag tag call-to-action strip on the landing page, driven by the booking held in
 * LandingPageDataProvider. Once the view exists, the booking's PNR, full flight key, bag-tag
 * eligibility flag and departure date go to EligibilityDbtController. That controller's
 * eligibility LiveData is then observed for the lifetime of the view. Each result is mapped to an
 * EligibilityState and passed to renderCtaState. renderCtaState logs analytics, points the action
 * at the bag-tag flow or the help screen, and fills or hides the strip using CtaContentFactory.
 * Views are looked up through a per-hierarchy cache that onDestroyView empties.
 */
package com.ba.mobile.activity.launch.landingstrip.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.ba.mobile.connect.oauth.OAuthUIHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import unnamed.AttributesProvider;
import unnamed.AdobeEvarsProvider;
import unnamed.ContextDataKey;
import unnamed.AnalyticsManager;
import unnamed.AppResources;
import unnamed.AppSection;
import unnamed.CtaContent;
import unnamed.CtaContentFactory;
import unnamed.DigitalBagTagModel;
import unnamed.Destination;
import unnamed.ActionDestination;
import unnamed.EligibilityChecks;
import unnamed.EligibilityDbtController;
import unnamed.EligibilityMapper;
import unnamed.FlightSegmentHelper;
import unnamed.FragmentInjector;
import unnamed.LandingPageDataProvider;
import unnamed.LaunchIntentFactory;
import unnamed.OAuthException;
import unnamed.ReasonedException;
import unnamed.Resource;

public final class DigitalBagTagFragment extends Fragment {

    /**
     * Taken once from the shared LaunchIntentFactory instance at construction, and used to build
     * every Intent this fragment starts.
     */
    private final LaunchIntentFactory navigator;
    /**
     * Maps view ids to views for the current view hierarchy. It is created lazily by
     * _$_findCachedViewById and emptied in onDestroyView, so views from a destroyed hierarchy are
     * never handed out for a new one.
     */
    private HashMap $_$_cachedViews;

    /**
     * These dependencies are read only after the injection call in onAttach. Each read checks for
     * null and throws an uninitialized-property exception instead of failing later with a
     * NullPointerException.
     */
    public EligibilityDbtController eligibilityDBTController;
    public LandingPageDataProvider landingPageDataProvider;
    public OAuthUIHelper oAuthUIHelper;
    public FlightSegmentHelper flightSegmentHelper;
    public AttributesProvider adobeAnalyticsGlobalDataProvider;
    public AnalyticsManager analyticsManager;
    public AdobeEvarsProvider analyticsEvarsProvider;

    public DigitalBagTagFragment() {
        this.navigator = LaunchIntentFactory.Companion.getInstance();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // onAttach runs before onCreateView and onViewCreated in the fragment lifecycle, so
        // whatever this call sets is in place before the view logic reads the dependency fields.
        FragmentInjector.inject(this);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is inflated without attaching it to the container (last argument false),
        // because the fragment framework adds the returned view itself.
        return inflater.inflate(2131558554, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LandingPageDataProvider landingPageDataProvider = this.landingPageDataProvider;
        if (landingPageDataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landingPageDataProvider");
        }
        // This takes a one-off snapshot of the booking rather than observing it. A booking that
        // appears later does not trigger an eligibility request from here.
        DigitalBagTagModel it = landingPageDataProvider.getBookingLiveData().getValue();
        // With no booking, no request is made and the strip is rendered straight away for the
        // UNKNOWN state.
        if (it == null) {
            renderCtaState(EligibilityMapper.EligibilityState.UNKNOWN);
            return;
        }
        EligibilityDbtController eligibilityDbtController = this.eligibilityDBTController;
        if (eligibilityDbtController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eligibilityDBTController");
        }
        String pnr = it.getPnr();
        FlightSegmentHelper flightSegmentHelper = this.flightSegmentHelper;
        if (flightSegmentHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightSegmentHelper");
        }
        // The eligibility flag comes from a local check on the booking. The PNR is passed as it is
        // and may be null, unlike in openBagTagFlow, which substitutes an empty string.
        eligibilityDbtController.requestEligibility(pnr, flightSegmentHelper.getFullFlightKey(it), Boolean.valueOf(EligibilityChecks.isBagTagEligible(it)), it.getDepartureDate());
        EligibilityDbtController eligibilityDbtController2 = this.eligibilityDBTController;
        if (eligibilityDbtController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eligibilityDBTController");
        }
        // The observer is bound to the view lifecycle owner, so updates stop after onDestroyView.
        // A recreated view registers its own observer instead of adding to a stale one.
        eligibilityDbtController2.getEligibility().observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public void onChanged(Object resource) {
                handleEligibility((Resource) resource);
            }

            // Each emitted Resource is reduced by EligibilityMapper to a single EligibilityState,
            // and that state alone decides what the strip shows.
            public final void handleEligibility(Resource<Boolean> it2) {
                DigitalBagTagFragment fromState = DigitalBagTagFragment.this;
                EligibilityMapper eligibilityMapper = EligibilityMapper.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(it2, "it");
                fromState.renderCtaState(eligibilityMapper.toState(it2));
            }
        });
    }

    /**
     * AVAILABLE and UNAVAILABLE log an eligibility analytics event and point the action at the
     * bag-tag flow or at the help screen respectively. Any other state removes the click handler,
     * and OAUTH_ERROR also hands a stored OAuth failure to OAuthUIHelper. For every state,
     * including UNKNOWN with no booking, the strip's text, spinner and visibility are then set
     * from CtaContentFactory.
     */
    private final void renderCtaState(EligibilityMapper.EligibilityState state) {
        switch (state) {
            case AVAILABLE:
                AnalyticsManager analyticsManager = this.analyticsManager;
                if (analyticsManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                }
                AdobeEvarsProvider analyticsEvarsProvider = this.analyticsEvarsProvider;
                if (analyticsEvarsProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsEvarsProvider");
                }
                // The event is logged on every AVAILABLE render, so each emission of this state
                // from the LiveData produces another analytics event.
                Map<String, Object> buildEvars = analyticsEvarsProvider.buildEvars(AppSection.BAGTAG, ContextDataKey.DBT_ELIGIBLE);
                AttributesProvider adobeAnalyticsGlobalDataProvider = this.adobeAnalyticsGlobalDataProvider;
                if (adobeAnalyticsGlobalDataProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adobeAnalyticsGlobalDataProvider");
                }
                analyticsManager.logEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, buildEvars, adobeAnalyticsGlobalDataProvider.getGlobalData());
                // setOnClickListener replaces any earlier listener rather than adding one, so
                // moving between states never leaves two handlers on the action.
                TextView textView = (TextView) _$_findCachedViewById(AppResources.id.landing_cta_action);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        openBagTagFlow();
                    }
                });
                break;
            case UNAVAILABLE:
                AnalyticsManager analyticsManager2 = this.analyticsManager;
                if (analyticsManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
                }
                AdobeEvarsProvider analyticsEvarsProvider2 = this.analyticsEvarsProvider;
                if (analyticsEvarsProvider2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsEvarsProvider");
                }
                // This is the same interaction event as the available case, but built with the
                // ineligible context key.
                Map<String, Object> buildEvars2 = analyticsEvarsProvider2.buildEvars(AppSection.BAGTAG, ContextDataKey.DBT_INELIGIBLE);
                AttributesProvider adobeAnalyticsGlobalDataProvider2 = this.adobeAnalyticsGlobalDataProvider;
                if (adobeAnalyticsGlobalDataProvider2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adobeAnalyticsGlobalDataProvider");
                }
                analyticsManager2.logEvent(ContextDataKey.INTERACTIONS_ACTION.contextDataKey, buildEvars2, adobeAnalyticsGlobalDataProvider2.getGlobalData());
                TextView textView2 = (TextView) _$_findCachedViewById(AppResources.id.landing_cta_action);
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        openBagTagHelp();
                    }
                });
                break;
            default:
                // Clearing the listener stops a tap in an UNKNOWN, loading or error state from
                // launching the flow chosen for an earlier state.
                TextView textView3 = (TextView) _$_findCachedViewById(AppResources.id.landing_cta_action);
                textView3.setOnClickListener(null);
                if (state == EligibilityMapper.EligibilityState.OAUTH_ERROR) {
                    // The exception comes from shared state on EligibilityMapper, not from the
                    // Resource. Nothing is shown if none is stored or the fragment is no longer
                    // attached to an activity.
                    OAuthException oauthError = EligibilityMapper.INSTANCE.getLastOAuthException();
                    if (oauthError != null) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            OAuthUIHelper oAuthUIHelper = this.oAuthUIHelper;
                            if (oAuthUIHelper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("oAuthUIHelper");
                            }
                            oAuthUIHelper.handleOAuthException(activity, (ReasonedException) oauthError.getCause());
                            break;
                        }
                    }
                }
                break;
        }
        LandingPageDataProvider landingPageDataProvider = this.landingPageDataProvider;
        if (landingPageDataProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("landingPageDataProvider");
        }
        // The booking is read again here because this method is also reached from the UNKNOWN
        // path, where it is null. That null is passed on to CtaContentFactory.
        DigitalBagTagModel it = landingPageDataProvider.getBookingLiveData().getValue();
        CtaContent content = CtaContentFactory.INSTANCE.create(state, it);
        // A null content means this state has nothing to show, so the whole strip is hidden with
        // View.GONE and takes no layout space.
        if (content == null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(AppResources.id.landing_cta_container);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "landing_cta_container");
            constraintLayout.setVisibility(8);
            return;
        }
        ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(AppResources.id.landing_cta_container);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "landing_cta_container");
        constraintLayout2.setVisibility(0);
        TextView textView4 = (TextView) _$_findCachedViewById(AppResources.id.landing_cta_description);
        Intrinsics.checkNotNullExpressionValue(textView4, "landing_cta_description");
        textView4.setText(getString(content.descriptionResId()));
        // When an action text is present, the label is set and the spinner hidden. Without one,
        // the label is blanked and the spinner shown in its place.
        Integer actionResId = content.actionResId();
        if (actionResId != null) {
            TextView textView5 = (TextView) _$_findCachedViewById(AppResources.id.landing_cta_action);
            Intrinsics.checkNotNullExpressionValue(textView5, "landing_cta_action");
            textView5.setText(getString(actionResId.intValue()));
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(AppResources.id.loading_spinner);
            Intrinsics.checkNotNullExpressionValue(progressBar, "loading_spinner");
            progressBar.setVisibility(8);
            return;
        }
        TextView textView6 = (TextView) _$_findCachedViewById(AppResources.id.landing_cta_action);
        Intrinsics.checkNotNullExpressionValue(textView6, "landing_cta_action");
        textView6.setText("");
        ProgressBar progressBar2 = (ProgressBar) _$_findCachedViewById(AppResources.id.loading_spinner);
        Intrinsics.checkNotNullExpressionValue(progressBar2, "loading_spinner");
        progressBar2.setVisibility(0);
    }

    /**
     * Picks the destination from the booking at tap time. A check-in-eligible booking goes to
     * BagTagCheckin and any other to BagTagFlow, both built from the PNR and full flight key.
     * Nothing happens if the fragment is detached or there is no booking.
     */
    private final void openBagTagFlow() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LandingPageDataProvider landingPageDataProvider = this.landingPageDataProvider;
            if (landingPageDataProvider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("landingPageDataProvider");
            }
            DigitalBagTagModel it = landingPageDataProvider.getBookingLiveData().getValue();
            if (it != null) {
                if (EligibilityChecks.isCheckinEligible(it)) {
                    LaunchIntentFactory navigator = this.navigator;
                    String pnr = it.getPnr();
                    // A missing PNR is replaced by an empty string before the destination is
                    // built, whereas a null flight key fails the null check below with an
                    // exception.
                    if (pnr == null) {
                        pnr = "";
                    }
                    FlightSegmentHelper flightSegmentHelper = this.flightSegmentHelper;
                    if (flightSegmentHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("flightSegmentHelper");
                    }
                    String fullFlightKey = flightSegmentHelper.getFullFlightKey(it);
                    Intrinsics.checkNotNullExpressionValue(fullFlightKey, "flightSegmentHelper.getFullFlightKey(it)");
                    ActionDestination destination = new Destination.BagTagCheckin(pnr, fullFlightKey);
                    Intrinsics.checkNotNullExpressionValue(activity, "activity");
                    Intent intent = navigator.createIntent(destination, activity);
                    activity.startActivity(intent);
                    return;
                }
                LaunchIntentFactory navigator2 = this.navigator;
                String pnr2 = it.getPnr();
                if (pnr2 == null) {
                    pnr2 = "";
                }
                FlightSegmentHelper flightSegmentHelper2 = this.flightSegmentHelper;
                if (flightSegmentHelper2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightSegmentHelper");
                }
                String fullFlightKey2 = flightSegmentHelper2.getFullFlightKey(it);
                Intrinsics.checkNotNullExpressionValue(fullFlightKey2, "flightSegmentHelper.getFullFlightKey(it)");
                ActionDestination destination2 = new Destination.BagTagFlow(pnr2, fullFlightKey2);
                Intrinsics.checkNotNullExpressionValue(activity, "activity");
                Intent intent2 = navigator2.createIntent(destination2, activity);
                activity.startActivity(intent2);
            }
        }
    }

    /**
     * Opening help needs no booking data, so the only requirement is an attached activity.
     */
    private final void openBagTagHelp() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            LaunchIntentFactory navigator = this.navigator;
            ActionDestination bagTagHelp = Destination.BagTagHelp.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            activity.startActivity(navigator.createIntent(bagTagHelp, activity));
        }
    }

    /**
     * Returns the view with this id from the current hierarchy and caches each lookup. When
     * getView is null (before onCreateView returns or after the view is destroyed), it returns
     * null without caching. A lookup that finds nothing stores null, so the next call searches the
     * hierarchy again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.$_$_cachedViews == null) {
            this.$_$_cachedViews = new HashMap();
        }
        View view = (View) this.$_$_cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i);
            this.$_$_cachedViews.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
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
