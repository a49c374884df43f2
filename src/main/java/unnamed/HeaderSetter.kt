/*
 * Functional interface for setting one named header value, usable as a lambda.
 */
package unnamed

fun interface HeaderSetter {
  fun setHeader(name: String, value: String)
}
