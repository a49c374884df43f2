package unnamed

/**
 * A read-only list of the given strings, in argument order.
 */
public fun stringListOf(vararg values: String): List<String> = values.toList()
