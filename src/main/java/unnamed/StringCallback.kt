package unnamed

/**
 * A single String callback; without fun, Kotlin lambdas cannot convert to it.
 */
interface StringCallback {
    fun accept(value: String)
}
