package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ba.mobile.R

/**
 * The card section of the payment details. The card's number, expiry and security code are taken
 * by the payment provider's secure card form, which opens when the customer agrees to pay; this
 * section says so.
 */
@Composable
fun CardDetailsView(cardDetailsState: CardDetailsState) {
    bodyText(text = stringResource(R.string.nfs_add_new_card))
    SpacerSmall()
}
