/*
 * A single callback that attaches a MyBaggageUpdatesView to whatever implements it.
 */
package unnamed;

import com.ba.mobile.ui.module.home.mybaggageupdates.MyBaggageUpdatesView;

public interface BaggageUpdatesBinder {
  void bindView(MyBaggageUpdatesView mybaggageupdatesview);
}
