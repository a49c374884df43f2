package unnamed

import android.widget.TextView
import java.util.Locale

/**
 * Turns each two-character backslash-n sequence into a real line break.
 */
fun String.unescapeNewlines() = replace("\\n", "\n")

/**
 * String helpers under the name that older screens and message factories use; where
 * [StringUtils2] already does the job, it is the one that works.
 */
object StringUtils {

    @JvmStatic
    val screenWidth: Int
        get() = StringUtils2.screenWidth

    @JvmStatic
    val screenHeight: Int
        get() = StringUtils2.screenHeight

    @JvmStatic
    fun screenResolution() = StringUtils2.getScreenResolution()

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    /**
     * Null becomes an empty string; anything else its text.
     */
    @JvmStatic
    fun defaultIfNull(value: Any?): String = value?.toString() ?: ""

    /**
     * The opening anchor tag for the url, in the app's language.
     */
    @JvmStatic
    fun getLinkOpeningTag(url: String): String = StringUtils2.buildLinkOpenTag(url)

    @JvmStatic
    fun buildHrefOpeningTag(url: String?): String? = url?.let { StringUtils2.buildLinkOpenTag(it) }

    @JvmStatic
    fun setHtmlText(textView: TextView, text: String) = StringUtils2.setHtmlText(textView, text)

    /**
     * First letter upper case, the rest lower case.
     */
    @JvmStatic
    fun capitaliseString(value: String): String =
        value.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }

    @JvmStatic
    fun toDisplayText(value: String): String = capitaliseString(value)

    /**
     * Trimmed, with each run of white space made one space.
     */
    @JvmStatic
    fun normalizeText(value: String): String = value.trim().replace(Regex("\\s+"), " ")
}
