/*
 * Pairs an amount with a currency code and reports how many fraction digits that currency uses.
 * getFractionDigits looks the code up in a fixed table of zero- and three-digit currencies built
 * by the constructor. It falls back to two for any code not listed.
 */
package unnamed;

import java.util.Map;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * An amount in a currency, with the number of fraction digits of that currency
 */
public final class Money {
    /**
     * Built anew for each instance; keys are exact code strings, so lookups are case-sensitive.
     */
    public final Map fractionDigitsByCurrency;
    public final String currency;


    public final long amount;

    public Money(long amount, String currency) {
        // A null currency throws here before any field is set.
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.currency = currency;
        this.amount = amount;
        fractionDigitsByCurrency = MapsKt.mapOf(new Pair[]{
                TuplesKt.to("BIF", 0),
                TuplesKt.to("BYR", 0),
                TuplesKt.to("CLF", 0),
                TuplesKt.to("CLP", 0),
                TuplesKt.to("DJF", 0),
                TuplesKt.to("GNF", 0),
                TuplesKt.to("ISK", 0),
                TuplesKt.to("JPY", 0),
                TuplesKt.to("KMF", 0),
                TuplesKt.to("KRW", 0),
                TuplesKt.to("PYG", 0),
                TuplesKt.to("RWF", 0),
                TuplesKt.to("UGX", 0),
                TuplesKt.to("UYI", 0),
                TuplesKt.to("VND", 0),
                TuplesKt.to("VUV", 0),
                TuplesKt.to("XAF", 0),
                TuplesKt.to("XOF", 0),
                TuplesKt.to("XPF", 0),
                TuplesKt.to("BHD", 3),
                TuplesKt.to("IQD", 3),
                TuplesKt.to("JOD", 3),
                TuplesKt.to("KWD", 3),
                TuplesKt.to("LYD", 3),
                TuplesKt.to("OMR", 3),
                TuplesKt.to("TND", 3)});
    }

    /**
     * Number of fraction digits of the currency, 2 when it is not listed
     */
    public final int getFractionDigits() {
        // For example JPY gives 0, KWD gives 3, and EUR or a lower-case jpy falls through to 2.
        if (this.fractionDigitsByCurrency.containsKey(this.currency)) {
            Object digits = this.fractionDigitsByCurrency.get(this.currency);
            Intrinsics.checkNotNull(digits);
            return ((Number) digits).intValue();
        }
        return 2;
    }
}
