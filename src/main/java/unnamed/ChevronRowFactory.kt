/*
 * Inflates the getLayoutRes() layout against parent and wraps it in an ExpandableEntryViewHolder.
 */
package unnamed

import android.view.ViewGroup

object ChevronRowFactory : EntryWithIconDelegate(null) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        return ExpandableEntryViewHolder(parent.inflate(getLayoutRes()))
    }
}
