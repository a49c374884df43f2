/*
 * Callback with a single method that receives an OtherFlightsMmfView to bind.
 */
package unnamed;

import com.ba.mobile.ui.module.mmf.OtherFlightsMmfView;

public interface OtherFlightsMmfCallback {
    void bindView(OtherFlightsMmfView otherFlightsMmfView);
}
