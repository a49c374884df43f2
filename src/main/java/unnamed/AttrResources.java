/*
 * Gives attribute resource identifiers names as public static int fields. The fields are not
 * final, so they are not compile-time constants: they cannot serve as switch case labels and can
 * be reassigned at runtime.
 */
package unnamed;

public final class AttrResources {

    public static int font = 2130969136;
    public static int lStar = 2130969254;

    public static int nestedScrollViewStyle = 2130969522;
    public static int queryPatterns = 2130969596;
    public static int shortcutMatchRequired = 2130969657;
    /**
     * The tsquare_ entries, followed by ttcIndex, take consecutive values, so their order in the
     * declaration matches their numeric order.
     */
    public static int tsquare_dayBackground = 2130969934;
    public static int tsquare_dayTextColor = 2130969935;
    public static int tsquare_displayAlwaysDigitNumbers = 2130969936;
    public static int tsquare_displayDayNamesHeaderRow = 2130969937;
    public static int tsquare_displayHeader = 2130969938;
    public static int tsquare_dividerColor = 2130969939;
    public static int tsquare_headerTextColor = 2130969940;
    public static int tsquare_state_current_month = 2130969941;
    public static int tsquare_state_highlighted = 2130969942;
    public static int tsquare_state_range_first = 2130969943;
    public static int tsquare_state_range_last = 2130969944;
    public static int tsquare_state_range_middle = 2130969945;
    public static int tsquare_state_selectable = 2130969946;
    public static int tsquare_state_today = 2130969947;
    public static int tsquare_titleTextStyle = 2130969948;
    public static int ttcIndex = 2130969949;
    public static int alpha = 2130968632;
    /**
     * The fontProviderAuthority through fontWeight entries also take consecutive values.
     */
    public static int fontProviderAuthority = 2130969138;
    public static int fontProviderCerts = 2130969139;
    public static int fontProviderFetchStrategy = 2130969140;
    public static int fontProviderFetchTimeout = 2130969141;
    public static int fontProviderPackage = 2130969142;
    public static int fontProviderQuery = 2130969143;
    public static int fontProviderSystemFontFamily = 2130969144;
    public static int fontStyle = 2130969145;
    public static int fontVariationSettings = 2130969146;
    public static int fontWeight = 2130969147;
}
