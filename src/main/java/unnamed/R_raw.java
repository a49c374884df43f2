package unnamed;

/**
 * Holds colours resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class R_raw {
    public static int dl_blue = R.color.dl_blue;
    public static int dl_bronze = R.color.dl_bronze;
    public static int dl_gold = R.color.dl_gold;
    public static int dl_premium = R.color.dl_premium;
    public static int dl_silver = R.color.dl_silver;

    private R_raw() {
    }
}
