/*
 * Appends the strings in order and returns this builder for chaining.
 */
package unnamed

public fun StringBuilder.appendAll(vararg value: String): StringBuilder {
    for (v in value) {
        this.append(v)
    }
    return this
}
