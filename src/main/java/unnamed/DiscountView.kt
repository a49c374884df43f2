package unnamed

import androidx.compose.runtime.Composable

/**
 * The discount taken off the price, shown only when there is one.
 */
@Composable
fun DiscountView(discountState: DiscountState?) {
    discountState ?: return
    bodyText(text = discountState.amount)
    SpacerSmall()
}
