/*
 * Exposes a toSet extension on g86 that returns d05.a applied to the receiver.
 */
package unnamed

fun g86.toSet(): Set<String> = d05.a(this)
