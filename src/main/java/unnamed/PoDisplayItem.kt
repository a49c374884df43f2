package unnamed

/**
 * The name the payment options mapper gives a display parameter: the same value as
 * [DisplayInformation2].
 */
typealias PoDisplayItem = DisplayInformation2
