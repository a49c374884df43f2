package unnamed;

import com.ba.mobile.baggage.ui.BaggageDetailsFragment;

/** The fragment component's injector for BaggageDetailsFragment, cast from the component by Hilt_BaggageDetailsFragment. */
public interface BaggageDetailsFragment_GeneratedInjector {
    void injectBaggageDetailsFragment(BaggageDetailsFragment fragment);
}
