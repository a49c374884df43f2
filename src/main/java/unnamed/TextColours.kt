/*
 * Sets one text colour on every TextView beneath a view group, walking nested groups recursively.
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children

object TextColours {
    fun setTextColour(textColour: Int, viewGroup: ViewGroup) {
        // Views that are neither text views nor groups are left unchanged.
        viewGroup.children.forEach { view ->
            when (view) {
                is TextView -> {
                    view.setTextColor(textColour)
                }
                is ViewGroup -> {
                    setTextColour(textColour, view)
                }
            }
        }
    }
}
