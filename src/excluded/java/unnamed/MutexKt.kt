/*
 * Defines two private marker symbols and a factory returning a MutexImpl, locked at creation if
 * asked.
 */
package unnamed

private val noOwner = unnamed.Symbol("NO_OWNER")

private val alreadyLockedByOwner = unnamed.Symbol("ALREADY_LOCKED_BY_OWNER")

fun createMutex(locked: Boolean = false): Mutex = unnamed.MutexImpl(locked)
