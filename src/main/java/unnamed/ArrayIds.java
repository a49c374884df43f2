package unnamed;

/**
 * Holds arrays resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class ArrayIds {
    public static int accuweather_hosts = R.array.accuweather_hosts;
    public static int aws_environments = R.array.aws_environments;
    public static int aws_hosts = R.array.aws_hosts;
    public static int cap_dev_hosts = R.array.cap_dev_hosts;
    public static int cap_live_hosts = R.array.cap_live_hosts;
    public static int cap_prelive_hosts = R.array.cap_prelive_hosts;
    public static int cap_regression_hosts = R.array.cap_regression_hosts;
    public static int captwo_e2e_hosts = R.array.captwo_e2e_hosts;
    public static int captwo_live_hosts = R.array.captwo_live_hosts;
    public static int captwo_prelive_hosts = R.array.captwo_prelive_hosts;
    public static int captwo_regression_hosts = R.array.captwo_regression_hosts;
    public static int oauth_hosts = R.array.oauth_hosts;

    private ArrayIds() {
    }
}
