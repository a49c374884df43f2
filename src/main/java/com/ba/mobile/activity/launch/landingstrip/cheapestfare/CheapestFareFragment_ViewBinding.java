/*
 * Binds the cheapest-fares fragment's pager, page indicator, explore button and two text views
 * from the given root view, and releases them on unbind. Only the explore button takes clicks: its
 * view is also kept in exploreButtonView, with a listener that calls onClickExplore() on the
 * fragment. unbind() may run only once; it clears the fragment's fields and then detaches that
 * listener through the kept reference.
 */
package com.ba.mobile.activity.launch.landingstrip.cheapestfare;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ba.mobile.R;
import com.ba.mobile.ui.CirclePageIndicator;

import unnamed.ClickListener;
import unnamed.ViewFinder;

public final class CheapestFareFragment_ViewBinding implements Unbinder {
    private CheapestFareFragment fragment;
    private View exploreButtonView;

    public CheapestFareFragment_ViewBinding(CheapestFareFragment fragment, View source) {
        this.fragment = fragment;
        fragment.pager = ViewFinder.findRequiredViewAsType(source, R.id.cheapest_fares_pager, "field 'pager'", ViewPager.class);
        fragment.pagerIndicator = ViewFinder.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pagerIndicator'", CirclePageIndicator.class);
        // The button is looked up once as a plain View for the listener and then cast to Button
        // for the fragment field, so both references point at the same view.
        View view = ViewFinder.findRequiredView(source, R.id.cheapest_fares_btn_explore, "field 'exploreButton' and method 'onClickExplore'");
        fragment.exploreButton = ViewFinder.castView(view, R.id.cheapest_fares_btn_explore, "field 'exploreButton'", Button.class);
        exploreButtonView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClickExplore();
            }
        });
        fragment.title = ViewFinder.findRequiredViewAsType(source, R.id.txt_cheapest_fares_title, "field 'title'", TextView.class);
        fragment.noPrices = ViewFinder.findRequiredViewAsType(source, R.id.txt_cheapest_fares_no_prices, "field 'noPrices'", TextView.class);
    }

    @Override
    public void unbind() {
        CheapestFareFragment fragment = this.fragment;
        // Throws on a second call, because the first call nulls this.fragment before clearing the
        // rest.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.pager = null;
            fragment.pagerIndicator = null;
            fragment.exploreButton = null;
            fragment.title = null;
            fragment.noPrices = null;
            // Uses the kept reference, since fragment.exploreButton was nulled just above.
            exploreButtonView.setOnClickListener(null);
            exploreButtonView = null;
        }
    }
}
