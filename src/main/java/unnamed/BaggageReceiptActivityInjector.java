package unnamed;

import com.ba.mobile.baggage.ui.BaggageReceiptActivity;

/**
 * The activity component's injector for BaggageReceiptActivity, cast from the component by
 * Hilt_BaggageReceiptActivity.
 */
public interface BaggageReceiptActivityInjector {
    void injectBaggageReceiptActivity(BaggageReceiptActivity activity);
}
