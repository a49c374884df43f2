package unnamed;

import com.ba.mobile.baggage.ui.BaggageReceiptFragment;

/** The fragment component's injector for BaggageReceiptFragment, cast from the component by Hilt_BaggageReceiptFragment. */
public interface BaggageReceiptFragment_GeneratedInjector {
    void injectBaggageReceiptFragment(BaggageReceiptFragment fragment);
}
