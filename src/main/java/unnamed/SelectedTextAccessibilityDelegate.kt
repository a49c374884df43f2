package unnamed

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView

/**
 * This class will remap the selection announcement of a focused text view and override it with a custom message
 */
class SelectedTextAccessibilityDelegate : View.AccessibilityDelegate() {
   override fun onPopulateAccessibilityEvent(
      host: View,
      event: AccessibilityEvent
   ) {
      // The default text is filled in first so that the replacement below overwrites it.
      super.onPopulateAccessibilityEvent(host, event)
      // Other events, unfocused views and non-TextView hosts keep the default announcement.
      if (host.isAccessibilityFocused && event.eventType == AccessibilityEvent.TYPE_VIEW_SELECTED && host is TextView) {
         event.text.clear()
         event.text.add(host.resources.getString(R.string.accessibility_you_have_selected, host.text))
      }
   }
}
