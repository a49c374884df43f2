package unnamed

/**
 * A typed name with every whitespace run removed, inner ones included (" De  Silva " gives
 * "DeSilva"), the form in which entered names are matched against a booking's passengers.
 */
fun String.normalizeName(): String = replace(Regex("\\s+"), "")
