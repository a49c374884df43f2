/*
 * Lists the selling stages in order, each carrying an integer from 0 to 2.
 */
package unnamed

public enum class SellingStage(public val int: Int) {
    BOOKING(0),
    PRICE_QUOTE(1),
    PAYMENT_OPTIONS(2),
}
