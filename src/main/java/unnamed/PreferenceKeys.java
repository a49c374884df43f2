package unnamed;

/**
 * Keys of the older screens' stored preferences.
 */
public class PreferenceKeys {

    /** Counters, increased through AppHelper.incrementCounter. */
    public static class Counter {
        /** The review prompts shown on the home screen after a boarding pass. */
        public static final String HOME_SHOWN_POSITIVE_REVIEWS = "HOME_SHOWN_POSITIVE_REVIEWS";
    }
}
