package unnamed;

/**
 * Holds animations resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class Anims {
    public static int fade_in = R.anim.fade_in;
    public static int fade_out = R.anim.fade_out;
    public static int left_to_right_entry = R.anim.left_to_right_entry;
    public static int left_to_right_exit = R.anim.left_to_right_exit;
    public static int slide_in_up = R.anim.slide_in_up;
    public static int slide_out_up = R.anim.slide_out_up;

    private Anims() {
    }
}
