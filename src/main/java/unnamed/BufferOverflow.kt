/*
 * Three overflow behaviours: suspend, drop the oldest entry, or drop the latest.
 */
package unnamed

public enum class BufferOverflow { SUSPEND, DROP_OLDEST, DROP_LATEST }
