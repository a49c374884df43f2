/*
 * Shows the tier points information screen. onCreateView inflates the layout into rootView.
 * onActivityCreated, which runs after it, fills a text view with one of two HTML strings and wires
 * the activity's close button to finish the activity. onResume reports the section and screen
 * names to the screen tracker.
 */
package com.ba.mobile.activity.account.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ba.mobile.ui.MyTextView;

import unnamed.AppScreen;
import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.AccountTier;
import unnamed.LayoutIds3;
import unnamed.FeatureFlags;
import unnamed.MedalliaScreenTracker;
import unnamed.AppSection;
import unnamed.ScreenTrackingFragment;

public class MyAccountInfoFragment extends ScreenTrackingFragment {
    public View rootView;
    public FeatureFlags tierInfo;

    @Override
    public AppSection getScreenSection() {
        return AppSection.MY_ACCOUNT;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.INFORMATION_TCS;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTierPointsInfo();
    }

    private void showTierPointsInfo() {
        try {
            MyTextView textView = rootView.findViewById(ViewIds.tierPointsInfoText);
            String view = null;
            // AccountTier.NEW selects tierPointsInfoContentNew; any other value, null included,
            // selects tierPointsInfoContent.
            if (tierInfo.getSavedPaymentCard() == AccountTier.NEW) {
                view = getString(StringResourceIds.tierPointsInfoContentNew);
            } else {
                view = getString(StringResourceIds.tierPointsInfoContent);
            }
            // FROM_HTML_MODE_LEGACY turns the string's HTML tags into styled text before it
            // reaches the view.
            textView.setText(Html.fromHtml(view, Html.FROM_HTML_MODE_LEGACY));

            // Looked up in the activity, not in rootView. If the host layout lacks this id, the
            // resulting exception is caught below and only logged.
            final ImageButton btnClose = getActivity().findViewById(ViewIds.CloseButton);
            btnClose.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        getActivity().finish();
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds3.my_account_info_frag, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, so the tracker names this screen again after the user returns from
        // another one. The string joins the section and screen values with ": ".
        MedalliaScreenTracker.INSTANCE.setScreenParameters(AppSection.MY_ACCOUNT.appSection + ": " + AppScreen.INFORMATION_TCS.screenState);
    }
}
