/*
 * ViewPager page transformer that scrolls two child views of each page by the same amount, to give
 * a parallax effect while swiping. The scroll is the page width times the page position times a
 * speed factor read from string resources. A different factor is used when the secondary view is
 * not visible.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ParallaxPageTransformer implements ViewPager.PageTransformer {
    public float parallaxSpeed;
    public int primaryViewId;
    public int secondaryViewId;
    public float viewWidth;

    
    public ParallaxPageTransformer(int primaryViewId, int secondaryViewId) {
        this.parallaxSpeed = 0.4f;
        this.viewWidth = 0.0f;
        this.primaryViewId = primaryViewId;
        this.secondaryViewId = secondaryViewId;
        // The parsed resource replaces the 0.4 default. A string that does not parse as a float
        // makes the constructor throw.
        this.parallaxSpeed = Float.parseFloat(ResourceUtils.getString2(StringResourceIds.lppy_module_translate_speed));
    }

    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public void transformPage(View view, float pPosition) {
        int translate;
        try {
            View primary = view.findViewById(this.primaryViewId);
            View secondary = view.findViewById(this.secondaryViewId);
            // Only pages strictly between -1 and 1 are moved, which are the pages on screen during
            // a swipe. Pages further away keep their last scroll.
            if (primary != null && pPosition > -1.0f && pPosition < 1.0f) {
                // The width is read once and cached. If the view has not been laid out yet,
                // getWidth is 0, so the width is read again on the next call.
                if (this.viewWidth == 0.0f) {
                    this.viewWidth = primary.getWidth();
                }
                // For example, a width of 1000, position 0.5 and speed 0.4 give a scroll of -200.
                float translate2 = (-this.viewWidth) * pPosition * this.parallaxSpeed;
                if (secondary.getVisibility() != View.VISIBLE) {
                    // This single-view factor is read from resources again on every frame, and it
                    // uses the same sign convention as the two-view case.
                    translate2 = (-pPosition) * this.viewWidth * Float.parseFloat(ResourceUtils.getString2(StringResourceIds.lppy_module_single_view_translate_speed));
                }
                // The int cast truncates toward zero, so -200.7 becomes -200.
                translate = (int) translate2;
                primary.setScrollX(translate);
                secondary.setScrollX(translate);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
