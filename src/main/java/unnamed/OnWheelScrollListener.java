package unnamed;

import com.ba.mobile.ui.wheelview.WheelView;

/**
 * Told when a wheel starts being scrolled (dragged or flung) and when it comes to rest.
 */
public interface OnWheelScrollListener {
    void onScrollStart(WheelView wheel);

    void onScrollEnd(WheelView wheel);
}
