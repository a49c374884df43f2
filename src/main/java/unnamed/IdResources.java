package unnamed;

/**
 * Holds view ids resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class IdResources {
    public static int manageBooking = R.id.manageBooking;

    private IdResources() {
    }
}
