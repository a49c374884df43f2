package unnamed

/**
 * View holder of the delegate-based lists under the name the delegates use: the same holder as
 * [ViewHolder], whose rows bind the list item they are given.
 */
typealias ListItemViewHolder = ViewHolder
