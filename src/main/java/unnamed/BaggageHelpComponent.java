package unnamed;

import com.ba.mobile.baggage.ui.BaggageHelpFragment;

/** The fragment component's injector for BaggageHelpFragment, cast from the component by Hilt_BaggageHelpFragment. */
public interface BaggageHelpComponent {
    void inject(BaggageHelpFragment fragment);
}
