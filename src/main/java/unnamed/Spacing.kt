/*
 * Defines fixed dp spacing steps and composables that each insert a square Spacer of one step,
 * plus a modifier for the default horizontal padding.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private val defaultPadding = 32.dp

val largeSpacing = 64.dp
val mediumSpacing = 32.dp
val smallSpacing = 16.dp
private val extraSmallSpacing = 8.dp


@Composable
fun SpacerSmall() {
    Spacer(modifier = Modifier.size(smallSpacing))
}

@Composable
fun SpacerLarge() {
    Spacer(modifier = Modifier.size(largeSpacing))
}

@Composable
fun SpacerMedium() {
    Spacer(modifier = Modifier.size(mediumSpacing))
}

@Composable
fun SpacerExtraSmall() {
    Spacer(modifier = Modifier.size(extraSmallSpacing))
}
/**
 * Pads left and right by 32.dp but not top or bottom, chained after the receiver.
 */
fun Modifier.applyDefaultPadding( ) = this.padding(horizontal = defaultPadding)
