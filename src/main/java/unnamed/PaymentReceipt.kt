package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The receipt of a paid booking: the booking summary the payment screen was given.
 */
@Composable
fun PaymentReceipt(flightBookingSummary: Any) {
    Column(modifier = Modifier.fillMaxSize().applyDefaultPadding()) {
        bodyText(text = flightBookingSummary.toString())
    }
}
