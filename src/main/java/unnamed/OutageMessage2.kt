/*
 * Holds an outage title, message and key-value pair; toString prints all four fields under the
 * name OutageMessage.
 */
package unnamed

data class OutageMessage2(
    val title: String,
    val message: String,
    val outageMessageKey: String,
    val outageMessageValue: String,
) {
    override fun toString(): String =
        "OutageMessage(title=$title, message=$message, outageMessageKey=$outageMessageKey, outageMessageValue=$outageMessageValue)"
}
