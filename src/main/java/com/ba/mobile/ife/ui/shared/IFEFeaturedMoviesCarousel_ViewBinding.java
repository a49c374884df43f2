/*
 * Binds the carousel's pager and dots fields by looking up their ids in the source view; unbind
 * clears both fields and the target reference.
 */
package com.ba.mobile.ife.ui.shared;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.ba.mobile.R;

import unnamed.ViewUtils;

public class IFEFeaturedMoviesCarousel_ViewBinding implements Unbinder {
    private IFEFeaturedMoviesCarousel target;

    public IFEFeaturedMoviesCarousel_ViewBinding(IFEFeaturedMoviesCarousel target, View source) {
        this.target = target;

        target.viewPager = ViewUtils.findRequiredView(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.dots = ViewUtils.findRequiredView(source, R.id.dots, "field 'dots'", TabLayout.class);
    }

    @Override
    public void unbind() {
        IFEFeaturedMoviesCarousel target = this.target;
        // A second unbind finds the target already cleared and returns without touching anything.
        if (target == null) {
            return;
        }
        this.target = null;

        target.viewPager = null;
        target.dots = null;
    }

}
