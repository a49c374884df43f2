/*
 * Interface for a SegmentComparator that exposes a ProviderHandle and Settings, with a shared
 * Defaults holder reachable through HOLDER.
 */
package unnamed;

public interface ProviderHolder extends SegmentComparator {

    public static final Defaults HOLDER = Defaults.INSTANCE;


    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();
        /**
         * Built once from Settings.Default.INSTANCE when Defaults loads; getDefaultSettings
         * returns this same instance every time.
         */
        public static final LoggingRules DEFAULT_SETTINGS = new LoggingRules(Settings.Default.INSTANCE, null, 2, null);

        public final LoggingRules getDefaultSettings() {
            return DEFAULT_SETTINGS;
        }

    }
    ProviderHandle getProvider();

    Settings getSettings();
}
