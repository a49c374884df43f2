package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The bar above the payment screens: its title, the number of passengers and the total price;
 * tapping it opens the flight summary. Nothing is drawn without a summary.
 */
@Composable
fun FlightSummaryBar(priceIndicator: FlightSummaryBarState?) {
    val summary = priceIndicator ?: return
    val colors = LocalThemeColors.current.flightSummaryBar
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.background)
            .clickable(onClick = summary.onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = stringResource(summary.title), color = colors.textForeground, modifier = Modifier.weight(1f))
        Text(text = summary.paxNumber.toString(), color = colors.textForeground)
        Text(text = summary.totalPrice, color = colors.textForeground)
    }
}
