package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app's colour groups for the composable under AppTheme. Reading it outside AppTheme throws
 * IllegalStateException.
 */
val LocalThemeColors: ProvidableCompositionLocal<ThemeColors2> =
    staticCompositionLocalOf { error("Theme colors not set: wrap the content in AppTheme") }
