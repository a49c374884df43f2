/*
 * Field injection that stores the given ScreenTracker in a BaggageReceiptFragment's trackScreen
 * field.
 */
package unnamed;

import com.ba.mobile.baggage.ui.BaggageReceiptFragment;

public final class BaggageReceiptFragmentInjector {

    public static void injectHandler(BaggageReceiptFragment fragment, ScreenTracker handler) {
        fragment.trackScreen = handler;
    }
}
