/*
 * Pairs a piece of display text with the URL it links to.
 */
package unnamed

data class CallToAction(
    val text: String,
    val url: String,
)
