/*
 * A DiscountState whose amount is paired with a points value, both strings.
 */
package unnamed

data class AviosDiscountState(
    override val amount: String,
    val points: String
): DiscountState
