package unnamed

/**
 * Appends the non-null parts in argument order and returns the same buffer; null parts are
 * skipped.
 */
public fun StringBuffer.appendJoined(vararg parts: String?): StringBuffer {
    for (part in parts) {
        if (part != null) {
            this.append(part)
        }
    }
    return this
}
