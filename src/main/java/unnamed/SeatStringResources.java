package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class SeatStringResources {
    public static int default_seat_value = R.string.default_seat_value;
    public static int mfl_change_seat = R.string.mfl_change_seat;
    public static int mfl_choose_seat = R.string.mfl_choose_seat;

    private SeatStringResources() {
    }
}
