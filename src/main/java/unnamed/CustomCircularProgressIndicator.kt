/*
 * Shows a progress spinner centred in all the available space, then moves focus to it half a
 * second after it enters composition so the loading text can be read out. The outer column holds
 * both the focus target and the spoken label. The spinner clears its own semantics so that only
 * that one label is exposed.
 */
package unnamed

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.delay

@Composable
fun CustomCircularProgressIndicator(requester: FocusRequester = remember { FocusRequester() }) {
    val loading = stringResource(id = StringIds.loading)
    Column(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .focusRequester(requester)
            .focusable()
            .semantics {
                contentDescription = loading
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.clearAndSetSemantics {},
            color = LocalThemeColors.current.circularProgressIndicator
        )
    }

    // Keyed on Unit, this effect runs once each time the indicator enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        delay(500)
        requester.requestFocus()
    }
}
