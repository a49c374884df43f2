/*
 * Builds a Compose loading screen. LoadingView stacks the logo, an optional message area and a
 * progress bar in a centred full-screen column. With one message it shows plain text. With several
 * it hands the list to AnimatingLoadingText, which crossfades through the messages on a timer and
 * focuses each new one. IndefiniteLinearProgressBar slides a short indicator back and forth across
 * a track the width of the screen.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun AnimatingLoadingText(
    list: List<String> = emptyList(),
) {
    // Starts on the first message so that something shows before the effect runs; LoadingView
    // calls this only with two or more entries.
    var text by remember { mutableStateOf(list[0]) }

    val requester = remember { FocusRequester() }

    // Keyed on Unit, so the list is walked once: three messages appear at 0 s, 5 s and 10 s, and
    // the last one then stays.
    LaunchedEffect(Unit) {
        list.forEach {
            text = it
            delay(5000)
        }
    }

    AnimatedContent(
        targetState = text,
        transitionSpec = {
            fadeIn(animationSpec = tween(750)) togetherWith
                    fadeOut(animationSpec = tween(750))
        },
        content = {
            LaunchedEffect(Unit) {
                // Runs once for each new content instance and moves focus to the newly shown text
                // 300 ms after it appears.
                delay(300)
                requester.requestFocus()
            }

            Text(
                text = it,
                modifier = Modifier
                    .focusRequester(requester)
                    .focusable(),
            )
        },
    )
}

@Composable
fun IndefiniteLinearProgressBar() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val infiniteTransition = rememberInfiniteTransition()
    // The indicator is 80dp wide, so an offset of -80 starts it fully left of the track, where
    // clipToBounds hides it.
    var startOffset by remember { mutableFloatStateOf(-80f) }
    // The far end is the screen width minus two mediumSpacing margins; for example, a 360dp screen
    // with 16dp spacing gives 328.
    var endOffset by remember {
        mutableFloatStateOf(
            (screenWidthDp - (mediumSpacing.value * 2)),
        )
    }
    // Reverse mode sweeps right over 1.5 s and then back, instead of jumping to the start each
    // cycle.
    val offset by infiniteTransition.animateFloat(
        initialValue = startOffset,
        targetValue = endOffset,
        animationSpec = infiniteRepeatable(
            animation = tween(1500, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse,
        ),
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalThemeColors.current.linearProgressBar.progressBar)
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        Divider(
            modifier = Modifier
                .height(1.dp)
                .width(80.dp)
                .absoluteOffset(x = offset.dp),
            color = LocalThemeColors.current.linearProgressBar.indicator,
        )
    }
}

@Composable
fun LoadingView(
    list: List<String> = emptyList(),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .applyDefaultPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.dl_ic_logo_ba),
            contentDescription = null,
            tint = Color.Unspecified,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // No messages leaves only the logo and the bar; one message is shown static; more than one
        // is cycled.
        when (list.size) {
            0 -> Unit // do nothing
            1 -> {
                Text(text = list[0])
                Spacer(modifier = Modifier.height(24.dp))
            }
            else -> {
                AnimatingLoadingText(list = list)
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
        IndefiniteLinearProgressBar()
    }
}
