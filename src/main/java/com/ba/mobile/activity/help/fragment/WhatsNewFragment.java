/*
 * Displays one what's new page: newInstance stores the page enum in the fragment's arguments, and
 * loadPageData reads it back and passes it to the page view. loadPageData runs from onCreateView,
 * onActivityCreated and onResume, so setData may be applied several times for the same page.
 */
package com.ba.mobile.activity.help.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.WhatsNewPageEnum;
import com.ba.mobile.ui.WhatsNewPageView;

import unnamed.LayoutIds;
import unnamed.ViewIds;

public class WhatsNewFragment extends Fragment {

    public WhatsNewPageView pageView;
    public WhatsNewPageEnum pageEnum;

    private void loadPageData() {
        // Expects arguments set by newInstance; the page view is filled only when both it and the
        // enum are non-null.
        pageEnum = ((WhatsNewPageEnum) getArguments().getSerializable(IntentExtraEnum.WHATS_NEW_PAGE_ENUM.key));
        if (pageView != null && pageEnum != null) {
            pageView.setData(pageEnum);
        }
    }

    public static WhatsNewFragment newInstance(WhatsNewPageEnum pageEnum) {
        WhatsNewFragment fragment = new WhatsNewFragment();

        Bundle args = new Bundle();
        args.putSerializable(IntentExtraEnum.WHATS_NEW_PAGE_ENUM.key, pageEnum);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPageData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.whatsnew_frag, container, false);
        // pageView is found before loadPageData runs, so this first call can already fill the
        // view.
        pageView = view.findViewById(ViewIds.whatsNewPageView);
        loadPageData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPageData();
    }

}
