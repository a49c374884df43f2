/*
 * Card kinds, each carrying the lowercase string value it maps to.
 */
package unnamed

enum class CardType(val value: String) {
    CREDIT("credit"),
    DEBIT("debit"),
    PREPAID("prepaid")
}
