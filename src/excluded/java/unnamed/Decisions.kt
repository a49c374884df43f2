/*
 * Holds one shared sentinel value meaning that no decision exists.
 */
package unnamed

@JvmField
internal val NO_DECISION: Any = do6("NO_DECISION")
