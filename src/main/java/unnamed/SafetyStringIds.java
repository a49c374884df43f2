package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class SafetyStringIds {
    public static int fs_battery_details_header = R.string.fs_battery_details_header;
    public static int fs_battery_details_line1 = R.string.fs_battery_details_line1;
    public static int fs_battery_details_line2 = R.string.fs_battery_details_line2;
    public static int fs_battery_details_line3 = R.string.fs_battery_details_line3;
    public static int fs_not_permitted_anywhere = R.string.fs_not_permitted_anywhere;
    public static int fs_only_permitted_hand_baggage = R.string.fs_only_permitted_hand_baggage;

    private SafetyStringIds() {
    }
}
