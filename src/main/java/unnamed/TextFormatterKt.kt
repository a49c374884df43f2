/*
 * Converts rule text into HTML. appendFormattedText passes the text through
 * StringUtils.normalizeText, capitalises line and item starts, links .com domains, breaks before
 * numbered items and collapses runs of breaks, then appends the result to the caller's builder.
 * The rule and separator functions first turn separators into double breaks and then hand over to
 * it, while htmlToPlainText strips markup again.
 */
package unnamed

import androidx.core.text.HtmlCompat
import com.ba.mobile.enums.HtmlTagEnum

private const val DASHES = "--------------------------------------------------"

fun linkifyDotComDomains(string: String): String {
    val stringBuffer = StringBuffer()
    val matcher = "(\\w*\\.com)".toPattern().matcher(string)
    while (matcher.find()) {
        StringUtils.buildHrefOpeningTag("http://www.${matcher.group(1)}")?.let {
            matcher.appendReplacement(
                stringBuffer,
                "${it}${matcher.group(1)}${HtmlTagEnum.HREF.closingTag}",
            )
        }
    }
    matcher.appendTail(stringBuffer)
    return stringBuffer.toString()
}

fun breakBeforeNumberedItems(string: String): String {
    val stringBuffer = StringBuffer()
    // Matches whitespace, one digit or capital letter, then a dot, and swaps the whitespace for a
    // break tag. So "fees: 1. Refund" becomes "fees:", a break, then "1. Refund".
    val matcher = "(\\s)([0-9A-Z]\\d{0}[\\.])".toPattern().matcher(string)
    while (matcher.find()) {
        HtmlTagEnum.LINE_BREAK.openingTag?.let {
            matcher.appendReplacement(
                stringBuffer,
                "${it}${matcher.group(2)}",

                )
        }
    }
    matcher.appendTail(stringBuffer)
    return stringBuffer.toString()
}

/**
 * Matches literal <br> text, so three or more breaks in a row, with spaces allowed before each
 * extra one, shrink to exactly two.
 */
fun collapseRepeatedBreaks(string: String): String {
    val stringBuffer = StringBuffer()
    "(<br><br>)(\\s?<br>)*".toPattern().matcher(string).also { matcher ->
        while (matcher.find()) matcher.group(1)?.let { matcher.appendReplacement(stringBuffer, it) }
        matcher.appendTail(stringBuffer)
    }
    return stringBuffer.toString()
}

fun capitalizeAfterBreaks(string: String): String {
    val stringBuilder = StringBuilder(string)
    "(^|<br>)\\s*(\\w)".toPattern().matcher(stringBuilder).also { matcher ->
        while (matcher.find()) {
            // Each replacement swaps one ASCII word character for its one-character uppercase
            // form, so the indices the matcher reads from the builder stay valid. Without
            // multiline mode, ^ matches only the start of the text.
            stringBuilder.replace(
                matcher.end() - 1,
                matcher.end(),
                matcher.group(2)?.uppercase() ?: "",
            )
        }
    }
    return stringBuilder.toString()
}

/**
 * Example: "2. refund" becomes "2. Refund"; only lowercase ASCII letters after a digit, a dot and
 * optional spaces are touched.
 */
fun capitalizeAfterNumberedItems(string: String): String {
    val stringBuilder = StringBuilder(string)
    "([0-9]\\.\\s*)([a-z])".toPattern().matcher(stringBuilder).also { matcher ->
        while (matcher.find()) {
            stringBuilder.replace(
                matcher.end() - 1,
                matcher.end(),
                matcher.group(2)?.uppercase() ?: "",
            )
        }
    }
    return stringBuilder.toString()
}

fun appendFormattedText(textContent: String, stringBuilder: StringBuilder): String {
    if (StringUtils.isBlank(textContent).not()) {
        // The steps run innermost first, and collapsing runs last so it also sees any literal <br>
        // runs the earlier steps produce. Blank input appends nothing, yet the builder's full
        // content is still returned.
        stringBuilder.append(
            collapseRepeatedBreaks(
                breakBeforeNumberedItems(
                    linkifyDotComDomains(
                        capitalizeAfterNumberedItems(
                            capitalizeAfterBreaks(
                                StringUtils.normalizeText(textContent),
                            ),
                        ),
                    ),
                ),
            ),
        )
    }
    return stringBuilder.toString()
}

/**
 * Blank input returns an empty string and leaves the builder untouched.
 */
fun appendFormattedRule(cancellationRule: String, stringBuilder: StringBuilder): String =
    if (StringUtils.isBlank(cancellationRule)) {
        ""
    } else {
        var formattedRule = cancellationRule
        if (cancellationRule.contains("//")) formattedRule =
            cancellationRule.replace("//", ("${HtmlTagEnum.LINE_BREAK.openingTag}${HtmlTagEnum.LINE_BREAK.openingTag}"))

        // Dash separators, longest first, become double line breaks
        var i = 50
        // i runs from 50 down to 4. A 55-dash run loses 50 dashes at i = 50 and the last 5 at i =
        // 5, giving two double breaks, while three-dash runs are left to the steps below.
        while (3 < i) {
            val input = " ${DASHES.substring(0, i)} "
            val input2 = DASHES.substring(0, i)

            if (formattedRule.contains(input)) formattedRule =
                formattedRule.replace(input, ("${HtmlTagEnum.LINE_BREAK.openingTag}${HtmlTagEnum.LINE_BREAK.openingTag}"))

            if (formattedRule.contains(input2)) formattedRule = formattedRule.replace(
                input2,
                ("${HtmlTagEnum.LINE_BREAK.openingTag}${HtmlTagEnum.LINE_BREAK.openingTag}"),
            )
            i--
        }
        val str = " --- "
        if (formattedRule.contains(str)) formattedRule = formattedRule.replace(str, ". ")

        val str3 = "--- "
        if (formattedRule.contains(str3)) formattedRule = formattedRule.replace(str3, "")
        appendFormattedText(
            formattedRule,
            stringBuilder,
        )
    }

/**
 * Only the sequence space, four dashes, space becomes a double break; other dash runs reach
 * appendFormattedText unchanged.
 */
fun appendFormattedSeparator(ruleApplication: String, stringBuilder: StringBuilder): String {
    return appendFormattedText(
        if (StringUtils.isBlank(ruleApplication) || ruleApplication.contains(" ---- ").not()) {
            ruleApplication
        } else {
            ruleApplication.replace(
                " ---- ",
                "${HtmlTagEnum.LINE_BREAK.openingTag}${HtmlTagEnum.LINE_BREAK.openingTag}",
            )
        },
        stringBuilder,
    )
}

fun htmlToPlainText(html: String): String {
    // toString keeps only the parsed characters, so tags vanish and entities appear decoded.
    return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        .toString()
}
