/*
 * A callback that is given the baggage allowance dialog when that allowance is requested.
 */
package unnamed;

import com.ba.mobile.activity.book.dialog.BaggageAllowanceDialog;

public interface BaggageAllowanceListener {

    void onBaggageAllowanceRequested(BaggageAllowanceDialog baggageAllowanceDialog);
}
