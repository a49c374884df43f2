package unnamed;

/**
 * Resource ids in the 0x7F0F range; 2131689472 is 0x7F0F0000, which is entry zero.
 */
public final class MiscRes {
    public static int boarding_pass = 2131689472;
    public static int done_tick = 2131689473;
    public static int empty = 2131689478;
    public static int fs_full_flight_details = 2131689479;
    public static int launch = 2131689480;
    public static int menu_closeable_fullscreen_dialog = 2131689481;
    public static int menu_faq_boarding_pass = 2131689482;
    public static int menu_timeline = 2131689483;
    public static int my_bookings = 2131689484;
}
