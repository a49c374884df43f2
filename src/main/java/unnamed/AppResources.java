package unnamed;

/**
 * Holds view ids and styleables resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class AppResources {

    public static final class Id {
        public static int landing_welcome_message = R.id.landing_welcome_message;

        private Id() {
        }
    }

    public static final class Styleable {
        public static int[] EligibilityDBTModule = R.styleable.EligibilityDBTModule;
        public static int[] IFEMovieHeader = R.styleable.IFEMovieHeader;

        private Styleable() {
        }
    }

    public static final class id {
        public static int landing_cta_action = R.id.landing_cta_action;
        public static int landing_cta_container = R.id.landing_cta_container;
        public static int landing_cta_description = R.id.landing_cta_description;
        public static int loading_spinner = R.id.loading_spinner;

        private id() {
        }
    }

    private AppResources() {
    }
}
