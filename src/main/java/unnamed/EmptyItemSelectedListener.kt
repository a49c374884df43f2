package unnamed

import android.view.View
import android.widget.AdapterView

/**
 * No-op [AdapterView.OnItemSelectedListener]; subclasses override the callbacks they need.
 */
open class EmptyItemSelectedListener : AdapterView.OnItemSelectedListener {
    /**
     * Ignores all arguments, including a null parent or view.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = Unit
}
