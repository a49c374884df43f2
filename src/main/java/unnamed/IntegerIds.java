package unnamed;

/**
 * Holds integers resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class IntegerIds {
    public static int thumb_alpha_interval = R.integer.thumb_alpha_interval;
    public static int thumb_padding = R.integer.thumb_padding;

    private IntegerIds() {
    }
}
