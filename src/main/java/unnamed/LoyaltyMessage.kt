/*
 * A Compose screen that fills the available space and shows, on a full-width themed background
 * strip, either a centred loading spinner or the given message text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LoyaltyMessage(message: String, isLoading: Boolean = false) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The box only wraps its content's height, so the background colour covers the spinner or
        // text area rather than the whole screen.
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(LocalThemeColors.current.background.baseBackground),
            contentAlignment = Alignment.TopStart,
            content = {
                if (isLoading) {
                    // fillMaxWidth followed by wrapContentWidth centres the spinner horizontally
                    // across the full width, and padding adds 32dp around it.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentWidth(Alignment.CenterHorizontally)
                            .padding(32.dp),
                    )
                } else {
                    // When not loading, the message gets the same 32dp padding, so the text and
                    // the spinner share one inset.
                    BodyText(
                        modifier = Modifier.padding(32.dp),
                        text = message,
                        false
                    )
                }
            })
    }
}
