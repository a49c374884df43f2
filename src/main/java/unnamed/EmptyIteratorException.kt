/*
 * Signals exhaustion as a NoSuchElementException subtype, so handlers catching that type also
 * catch this one.
 */
package unnamed

import java.util.NoSuchElementException

internal class EmptyIteratorException(message: String) : NoSuchElementException(message)
