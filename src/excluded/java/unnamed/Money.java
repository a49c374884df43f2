package unnamed;

import java.util.Map;

/**
 * An amount in a currency, with the number of fraction digits of that currency
 */
public final class Money {
    public final Map fractionDigitsByCurrency;
    public final String currency;


    public final long amount;

    public Money(long amount, String currency) {
        ir2.g(currency, "currency");
        this.currency = currency;
        this.amount = amount;
        // Each instance builds its own map. Listed currencies use 0 or 3 digits, and every other
        // code falls back to 2 in getFractionDigits.
        fractionDigitsByCurrency = LocaleFormatters.mapOf(new KeyValuePair[]{
                PairsKt.pairOf("BIF", 0),
                PairsKt.pairOf("BYR", 0),
                PairsKt.pairOf("CLF", 0),
                PairsKt.pairOf("CLP", 0),
                PairsKt.pairOf("DJF", 0),
                PairsKt.pairOf("GNF", 0),
                PairsKt.pairOf("ISK", 0),
                PairsKt.pairOf("JPY", 0),
                PairsKt.pairOf("KMF", 0),
                PairsKt.pairOf("KRW", 0),
                PairsKt.pairOf("PYG", 0),
                PairsKt.pairOf("RWF", 0),
                PairsKt.pairOf("UGX", 0),
                PairsKt.pairOf("UYI", 0),
                PairsKt.pairOf("VND", 0),
                PairsKt.pairOf("VUV", 0),
                PairsKt.pairOf("XAF", 0),
                PairsKt.pairOf("XOF", 0),
                PairsKt.pairOf("XPF", 0),
                PairsKt.pairOf("BHD", 3),
                PairsKt.pairOf("IQD", 3),
                PairsKt.pairOf("JOD", 3),
                PairsKt.pairOf("KWD", 3),
                PairsKt.pairOf("LYD", 3),
                PairsKt.pairOf("OMR", 3),
                PairsKt.pairOf("TND", 3)});
    }

    /**
     * Number of fraction digits of the currency, 2 when it is not listed
     */
    public final int getFractionDigits() {
        // Lookup is an exact, case-sensitive key match. For example "JPY" gives 0, "KWD" gives 3,
        // and "EUR" or "jpy" give 2.
        if (this.fractionDigitsByCurrency.containsKey(this.currency)) {
            Object digits = this.fractionDigitsByCurrency.get(this.currency);
            ir2.d(digits);
            return ((Number) digits).intValue();
        }
        // The default for any currency code not in the map.
        return 2;
    }
}
