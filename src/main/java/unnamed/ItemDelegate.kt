package unnamed

/**
 * The list adapters' name for [AdapterDelegate]: both stand for the delegate that creates and
 * binds one kind of row.
 */
typealias ItemDelegate<I> = AdapterDelegate<I>
