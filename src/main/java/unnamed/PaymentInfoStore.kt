package unnamed

/**
 * The older payment details page's own entries: the promo code the user typed (null until one is).
 */
object PaymentInfoStore {
    var promoCode: String? = null
}
