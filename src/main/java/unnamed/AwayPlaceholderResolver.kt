/*
 * Swaps tokens such as DAYS_AWAY_3_ in a response for the date that many days or months from now,
 * formatted as yyyy-MM-dd, and leaves tokens with any other unit as they are.
 */
package unnamed

import com.ba.mobile.BuildConfig
import timber.log.Timber

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

object AwayPlaceholderResolver {

    @JvmStatic
    fun isAutomation(): Boolean = BuildConfig.IS_AUTOMATION

    @JvmStatic
    fun replaceAwayPlaceholders(response: String): String {
        // Group 1 is the uppercase unit and group 2 a signed offset of one or two digits, so
        // MONTHS_AWAY_-2_ yields MONTHS and -2.
        val matcher = Pattern.compile("([A-Z]+)_AWAY_(-?\\d{1,2})_").matcher(response)

        val sb = StringBuffer()

        while (matcher.find()) {
            val datePlaceholder = matcher.group(1)
            val numPlaceholder = Integer.parseInt(matcher.group(2))

            // With a null result nothing is appended here, so the next appendReplacement or
            // appendTail copies the unchanged token into the output.
            resolveDatePlaceholder(datePlaceholder, numPlaceholder)?.let {
                matcher.appendReplacement(sb, it)
            }
        }
        matcher.appendTail(sb)

        return sb.toString()
    }

    fun resolveDatePlaceholder(
        datePlaceholder: String,
        numPlaceholder: Int
    ): String? {
        val calendar = Calendar.getInstance()
        when (datePlaceholder) {
            "DAYS" -> {
                calendar.add(Calendar.DATE, numPlaceholder)
            }
            "MONTHS" -> {
                calendar.add(Calendar.MONTH, numPlaceholder)
            }
            else -> {
                Timber.w("Date placeholder not recognised: %s", datePlaceholder)
                return null
            }
        }

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
        return sdf.format(calendar.time)
    }
}
