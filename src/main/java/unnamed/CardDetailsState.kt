package unnamed

/**
 * The card details section of the payment details, by the actions it offers: reset the card,
 * save it, and retry after a failure.
 */
data class CardDetailsState(
    val onCardReset: () -> Unit,
    val onCardSaved: () -> Unit,
    val onCardRetry: () -> Unit,
)
