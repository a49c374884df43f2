package unnamed

/**
 * Saved Card Item.
 *
 * Describes a single saved card item with information about the card itself.
 *
 * @param defaultCard - Whether the card is the current default card or not.
 * @param expired - Whether the card is valid or expired.
 * @param maskedCardNumber - The masked representation of the card number.
 * @param paymentCardDetails - The payment card details, data.
 * @param usable - Whether the card is usable or not.
 */
data class SavedPaymentMethod2(
    val defaultCard: Boolean,
    val expired: Boolean,
    val maskedCardNumber: String,
    val paymentCardDetails: SavedCardDetails,
    val usable: Boolean
) {
    /**
     * The text is labelled SavedPaymentMethod, not SavedPaymentMethod2, and it includes
     * maskedCardNumber and whatever paymentCardDetails' own toString prints.
     */
    override fun toString(): String =
        "SavedPaymentMethod(defaultCard=" + defaultCard + ", expired=" + expired +
            ", maskedCardNumber=" + maskedCardNumber + ", paymentCardDetails=" + paymentCardDetails +
            ", usable=" + usable + ")"
}
