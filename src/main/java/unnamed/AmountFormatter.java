package unnamed;

/**
 * Formats the amounts of the upgrade price labels with grouping and two decimals. Static, as the
 * offer list calls it through a field that nothing sets.
 */
public class AmountFormatter {

    public static String format(String amount) {
        return PriceFormatter.formatPrice(amount);
    }
}
