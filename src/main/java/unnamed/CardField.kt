/*
 * Card-related form fields, plus an UNKNOWN entry for any other field.
 */
package unnamed

enum class CardField {
    CARD_HOLDER_NAME,
    CUSTOMER_REF,
    START_DATE,
    ISSUE_NUMBER,
    UNKNOWN
}
