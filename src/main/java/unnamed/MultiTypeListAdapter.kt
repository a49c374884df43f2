/*
 * Passes a delegate array and an optional click listener to ItemListAdapter, spreading the array
 * as varargs.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred
import com.ba.mobile.common.model.shared.listadapter.BaseListItem

@StabilityInferred(parameters = 1)
class MultiTypeListAdapter(
    types: Array<AdapterDelegate<BaseListItem>>,
    listener: OnItemClickListener? = null
) : ItemListAdapter(*types, listener = listener)
