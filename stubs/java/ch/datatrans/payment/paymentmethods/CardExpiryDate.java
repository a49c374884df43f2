// Stand-in for the Datatrans payment SDK (ch.datatrans.payment), which no registry serves:
// a card's expiry month and year, as the app's callers build and read them.
package ch.datatrans.payment.paymentmethods;

import java.io.Serializable;
import java.util.Locale;

public final class CardExpiryDate implements Serializable {
    private final int month;
    private final int year;

    public CardExpiryDate(int month, int year) {
        this.month = month;
        this.year = year;
    }

    /** Two digits, "09" for September. */
    public String getFormattedMonth() {
        return String.format(Locale.US, "%02d", month);
    }

    /** The last two digits of the year, for 2027 or 27 alike. */
    public String getFormattedYear() {
        return String.format(Locale.US, "%02d", year % 100);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CardExpiryDate && ((CardExpiryDate) other).month == month && ((CardExpiryDate) other).year == year;
    }

    @Override
    public int hashCode() {
        return month * 31 + year;
    }

    @Override
    public String toString() {
        return "CardExpiryDate(month=" + month + ", year=" + year + ")";
    }
}
