/*
 * A single-method interface that receives a NextFlightAncillariesMmfView to bind.
 */
package unnamed;

import com.ba.mobile.activity.bookings.NextFlightAncillariesMmfView;

public interface AncillariesViewBinder {

  void bind( NextFlightAncillariesMmfView nextFlightAncillariesCmv );
}
