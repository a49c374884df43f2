package unnamed

/**
 * Turns each two-character backslash-n sequence into a real line break.
 */
fun String.unescapeNewlines() = replace("\\n", "\n")
