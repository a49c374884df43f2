/*
 * Shows up to four typed digits as month/year text in a Compose field and maps cursor offsets
 * between the raw and shown text. A first digit from 2 to 9 is a whole month, so it gains a
 * leading zero and a slash; otherwise the slash follows the second digit. format throws for input
 * that isValidInput rejects, so the field must admit only accepted text before filter runs.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MonthYearVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val trimmed = text.text
        val out = format(trimmed)

        val monthYearOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                when {
                    offset == 0 -> 0
                    // Single-digit month: the added zero and slash push every later position right
                    // by two, e.g. offset 1 in "5" lands after "05/" at 3.
                    text.text[0] > '1' -> offset + 2
                    // Two-digit month: the slash sits after position 2, e.g. offset 3 in "122"
                    // maps to 4 in "12/2".
                    offset >= 2 -> offset + 1
                    else -> offset
                }
            override fun transformedToOriginal(offset: Int): Int =
                when {
                    offset >= 3 -> if (text.text[0] > '1') offset - 2 else offset - 1
                    // Covers a lone single-digit month shown as "05/", e.g. shown offset 2 maps
                    // back to raw offset 1.
                    text.text.length == 1 && text.text[0] > '1' -> maxOf(offset - 1, 0)
                    else -> offset
                }
        }
        
        return TransformedText(AnnotatedString(out), monthYearOffsetTranslator)
    }

    companion object {
        fun format(value: String): String {
            if(!isValidInput(value)) throw IllegalStateException("Only use with valid input and in combination of MonthYearVisualTransformation.kt")

            val builder = StringBuilder()
            for ((i) in value.withIndex()) {
                builder.append(value[i])
                if (i == 0 && value.isNotEmpty() && value[0] > '1') {
                    // The zero goes in front after the first digit is appended, giving "05" and
                    // then "05/".
                    builder.insert(0, "0")
                    builder.append("/")
                } else if (i == 1 && value[0] <= '1'){
                    builder.append("/")
                }
            }
            return builder.toString()
        }

        fun isValidInput(value: String): Boolean {
            value.forEach {
                if (!it.isDigit()) {
                    return false
                }
            }
            if(value.length > 4) return false
            // With a single-digit month only two year digits fit, so a fourth digit is refused.
            if(value.length == 4 && value[0] > '1') return false
            // Refuses months 13 to 19; the next check refuses 00.
            if(value.length > 1 && value.startsWith("1") && value[1] > '2') return false
            if(value.length > 1 && value.startsWith("0") && value[1] == '0') return false

            return true
        }
    }
}
