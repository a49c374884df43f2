/*
 * Composable that fills all available space with a Material Surface whose content comes from
 * ThemeColors3.content().
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun LoadingInterstitial() {
  Surface(
      modifier = Modifier.fillMaxSize(),
      content = ThemeColors3.content(),
  )
}
