package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The availability pager's page transformer, told the pager's width on each measure: the flight
 * page (drawn on top, as the pager draws in reverse order) stays in place while the price page
 * scrolls under it, up to the fling offset (in page widths) when the fling is limited.
 */
public class MeasureCallback implements ViewPager.PageTransformer {
    private int width;
    private float flingOffset;
    private boolean flingLimited;

    public void onMeasured(int width, float flingOffset, boolean flingLimited) {
        this.width = width;
        this.flingOffset = flingOffset;
        this.flingLimited = flingLimited;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < 0) {
            float pinned = -position * page.getWidth();
            page.setTranslationX(flingLimited && width > 0 ? Math.min(pinned, flingOffset * width) : pinned);
        } else {
            page.setTranslationX(0);
        }
    }
}
