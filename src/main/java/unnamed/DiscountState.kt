package unnamed

/**
 * A discount shown on the payment screens (a voucher or Avios), with its amount as display text.
 */
interface DiscountState {
    val amount: String
}
