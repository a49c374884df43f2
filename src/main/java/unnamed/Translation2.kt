/*
 * Holds one language's title, message and optional primary label.
 */
package unnamed

internal data class Translation2(
    val language: String,
    val title: String,
    val message: String,
    val primaryLabel: String?
) {
    /**
     * Prints the class as Translation rather than Translation2.
     */
    override fun toString(): String =
        "Translation(language=$language, title=$title, message=$message, primaryLabel=$primaryLabel)"
}
