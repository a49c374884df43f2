/*
 * Supplies Compose Material shapes in which small components use 2dp rounded corners.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppShapes {
    val shapes = Shapes(
        small = RoundedCornerShape(2.dp)
    )
}
