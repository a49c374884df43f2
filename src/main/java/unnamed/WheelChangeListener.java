/*
 * Callback that receives an AbstractWheel and an int value through onWheelChanged.
 */
package unnamed;

import com.ba.mobile.ui.module.views.horizontalscroller.AbstractWheel;

public interface WheelChangeListener {
   void onWheelChanged(AbstractWheel wheel, int value);
}
