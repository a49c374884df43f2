/*
 * Holds a customer notification's text, summary, update time, translation code and text, and
 * dynamic values, all nullable. Its toString labels it CustomerNotification.
 */
package unnamed

import java.time.OffsetDateTime

data class CustomerNotification2(
    val text: String?,
    val summary: String?,
    val updateDateTime: OffsetDateTime?,
    val translatableTextCode: String?,
    val translatableText: String?,
    val dynamicValue: List<String>?
) {
    override fun toString(): String =
        "CustomerNotification(text=$text, summary=$summary, updateDateTime=$updateDateTime, translatableTextCode=" +
                "$translatableTextCode, translatableText=$translatableText, dynamicValue=$dynamicValue)"
}
