/*
 * A two-page ViewPager that holds a flight page and a price page for search availability, with
 * page widths and fling distance taken from the search session. setup must run before the pager
 * shows anything. It reads the session's layout flags and item count, sets the widths, installs a
 * MeasureCallback as page transformer and attaches the adapter. onMeasure then fixes the pager's
 * height to the first page and reports each measured width, with the fling offset and limit, to
 * that callback.
 */
package com.ba.mobile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilityFlightFragment;
import com.ba.mobile.activity.book.nfs.fragment.NFSAvailabilityPriceFragment;

import unnamed.DensityUtils;
import unnamed.MeasureCallback;
import unnamed.SearchSession;
import unnamed.Logger;

public class AvailabilityAnimationView extends MyViewPager {
    private MeasureCallback measureCallback;

    private int itemCount;
    private float priceWidth = 1f;
    private float flightWidth = 1f;
    private float flingOffset;
    private boolean flingLimited;
    private boolean useAltLayout;
    private boolean hideHeader;


    public AvailabilityAnimationView(Context context) {
        super(context);
    }

    public AvailabilityAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passed to both page fragments when the adapter creates them.
     */
    boolean inbound;


    /**
     * Cached height of the first page, where 0 means not yet measured. setup resets it so the next
     * measure pass recomputes it.
     */
    int fragmentHeight;


    /**
     * Sizes the pager to the measured height of its first page.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For an AT_MOST height, the width spec is pinned to the width the first super pass
        // produced before the final pass.
        boolean wrapContent = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

        int w = getMeasuredWidth();

        if (measureCallback != null)
            measureCallback.onMeasured(w, flingOffset, flingLimited);

        if (wrapContent)
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);

        // The first page's view may still be null here. In that case measureHeight returns 0 and
        // the lookup is repeated on the next pass instead of being cached.
        if (fragmentHeight == 0 && getChildCount() > 0) {
            fragmentHeight = measureHeight(((Fragment) getAdapter().instantiateItem(this, 0)).getView());
        }

        if (fragmentHeight > DensityUtils.getGpuBufferLimit()) {
            Logger.warn("fragmentHeight is above GPU buffer " + fragmentHeight + " : " + DensityUtils.getGpuBufferLimit());
        } else {
            Logger.debug("fragmentHeight is below GPU buffer " + fragmentHeight + " : " + DensityUtils.getGpuBufferLimit());
        }

        // The height is forced to exactly fragmentHeight, so a 0 gives a zero-height pager until
        // the page view exists.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(fragmentHeight, MeasureSpec.EXACTLY));
    }

    public int measureHeight(View fragment) {
        if (fragment == null) return 0;
        // A spec of 0 is UNSPECIFIED with size 0, so the page reports its natural height with no
        // limit from the pager.
        fragment.measure(0, 0);
        return fragment.getMeasuredHeight();
    }

    /**
     * Setup this view's pager and set its adapter.
     */
    public void setup(boolean inbound) {

        fragmentHeight = 0;
        useAltLayout = SearchSession.getInstance(false).isAlternativeLayout();

        try {
            hideHeader = SearchSession.getInstance(false).isHeaderHidden();
        } catch (Exception e) {
            hideHeader = false;
        }

        itemCount = SearchSession.getInstance(false).getItems().size();

        this.inbound = inbound;

        // This must come after useAltLayout, hideHeader and itemCount are set, because
        // applyPageWidths reads all three.
        applyPageWidths();

        setPageTransformer(true, measureCallback = new MeasureCallback());
        setPadding(0, 0, 0, 0);
        setClipChildren(false);
        // The context must be a FragmentActivity, since its support fragment manager backs the
        // adapter.
        setAdapter(new AvailabilityPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()));

        setOverScrollMode(View.OVER_SCROLL_NEVER);

    }

    /**
     * Widths are fractions of the pager width. In the default layout, one item gives 0.77 + 0.23 =
     * 1.0, so both pages fit, while three give 0.77 + 0.70 = 1.47, so the price page is only
     * partly visible at first. Counts other than 1 to 3 leave widths, offset, limit and fling
     * distance as they were, with both widths starting at 1f.
     */
    private void applyPageWidths() {
        // Page widths and fling behaviour depend on the layout variant and the number of items.
        if (useAltLayout && !hideHeader) {
            switch (itemCount) {
                case 1:
                    flightWidth = 0.54f;
                    priceWidth = .46f;
                    flingOffset = 0;
                    break;
                case 2:
                    flightWidth = 0.54f;
                    priceWidth = .70f;
                    flingOffset = 4.4f;

                    setCustomFlingDistance(0.8f);
                    break;

                case 3:

                    flightWidth = 0.54f;
                    priceWidth = .70f;
                    flingOffset = 4.4f;

                    setCustomFlingDistance(0.8f);

                    break;

                default:
                    break;
            }
        } else {
            switch (itemCount) {
                case 1:
                    flightWidth = 0.77f;
                    priceWidth = .23f;
                    flingOffset = 0;
                    break;
                case 2:
                    flightWidth = 0.77f;
                    priceWidth = .46f;
                    flingOffset = 4.4f;
                    flingLimited = true;

                    setCustomFlingDistance(0.8f);
                    break;

                case 3:

                    flightWidth = 0.77f;
                    priceWidth = .70f;
                    flingOffset = 2.1f;

                    setCustomFlingDistance(0.6f);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Supplies exactly two pages: the flight fragment at position 0 and the price fragment at any
     * other position. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current one is resumed.
     */
    class AvailabilityPagerAdapter extends FragmentPagerAdapter {

        public AvailabilityPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return NFSAvailabilityFlightFragment.newInstance(inbound);
            } else {
                return NFSAvailabilityPriceFragment.newInstance(inbound);
            }

        }

        @Override
        public float getPageWidth(int position) {
            if (position == 0)
                return flightWidth;
            else
                return priceWidth;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
