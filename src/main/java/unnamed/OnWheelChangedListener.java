package unnamed;

import com.ba.mobile.ui.wheelview.WheelView;

/**
 * Told each time a wheel's current item changes, with the old and new positions.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
