package unnamed;

/**
 * Holds drawables and strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class Res {

    public static final class drawable {
        public static int checkmark = R.drawable.checkmark;

        private drawable() {
        }
    }

    public static final class string {
        public static int billing_address = R.string.billing_address;
        public static int change = R.string.change;
        public static int change_billing_address = R.string.change_billing_address;

        private string() {
        }
    }

    private Res() {
    }
}
