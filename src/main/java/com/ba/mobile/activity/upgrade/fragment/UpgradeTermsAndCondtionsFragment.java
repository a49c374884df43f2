/*
 * Shows the terms and conditions text of an upgrade modal type. newInstance stores the type in the
 * arguments, onCreateView inflates the layout, and bindViews reads the type back and writes its
 * message into the message view.
 */
package com.ba.mobile.activity.upgrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.mobile.R;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.UpgradeModalTypeEnum;
import com.ba.mobile.ui.MyTextView;

import java.util.Map;

import unnamed.ContextDataKey;
import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ErrorLogger;
import unnamed.TermsBaseFragment;

/**
 * Shows the upgrade terms and conditions message of the given modal type.
 */
public class UpgradeTermsAndCondtionsFragment extends TermsBaseFragment  {

    public MyTextView messageView;
    public UpgradeModalTypeEnum modalType;

    /**
     * The modal type stored here under FS_MODAL_TYPE is what bindViews reads to choose the
     * message.
     */
    public static UpgradeTermsAndCondtionsFragment newInstance(UpgradeModalTypeEnum modalTypeEnum) {
        final UpgradeTermsAndCondtionsFragment targetFragment = new UpgradeTermsAndCondtionsFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraEnum.FS_MODAL_TYPE.key, modalTypeEnum);
        targetFragment.setArguments(bundle);
        return targetFragment;
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.UPGRADE;
    }

    @Override
    public AppScreen getAnalyticsScreen() {
        return AppScreen.POU_TERMS_AND_CONDITIONS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.upgrade_term_and_cond_frag, container, false);
        bindViews(rootView);
        return rootView;
    }
    public final void bindViews(View rootView) {
        try {
              messageView = (MyTextView)rootView.findViewById(R.id.message);
              // When the fragment was created without arguments, getArguments returns null and the
              // resulting exception is caught and logged below; a missing type leaves the layout's
              // own text in place.
              modalType = (UpgradeModalTypeEnum) getArguments().getSerializable(IntentExtraEnum.FS_MODAL_TYPE.key);
              if(modalType!=null) {
                  messageView.setText(modalType.getMessage());
              }
        } catch(Exception e) {
             ErrorLogger.logException(e);
        }
    }

    @Override
    public Map<String, Object> getContextData() {
        // Adds the POU sales-flow marker to the base class's context data under the sales-flow
        // key.
        final Map<String, Object> contextData = super.getContextData();
        contextData.put(ContextDataKey.SALES_FLOW.contextDataKey,
                ContextDataKey.SALES_FLOW_POU.contextDataKey);
        return contextData;
    }
}
