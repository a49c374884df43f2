package unnamed

/**
 * True when the string is neither null nor empty.
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
