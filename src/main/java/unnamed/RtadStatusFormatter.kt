/*
 * Status text: an optional description plus title, message and button labels.
 */
package unnamed

interface RtadStatusFormatter {
    fun describeStatus(rtadStatus: RtadStatus2): String?

    val title: String

    val message: String

    val buttonText: String
}
