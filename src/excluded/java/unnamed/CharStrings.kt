/*
 * Static char helpers that compare two chars with optional case folding and turn a char into a
 * string, exposed to Java as statics.
 */
package unnamed

public open class CharStrings internal constructor() : CharClassifier() {
    public companion object {
        @JvmStatic
        public fun equalsIgnoreCaseChar(
            char1: Char,
            other: Char,
            ignoreCase: Boolean
        ): Boolean {
            if (char1 == other) return true
            if (!ignoreCase) return false
            val upper1 = char1.uppercaseChar()
            val upper2 = other.uppercaseChar()
            // The lowercase check after uppercasing also matches chars whose uppercase forms
            // differ but whose lowercase forms agree.
            return upper1 == upper2 || upper1.lowercaseChar() == upper2.lowercaseChar()
        }

        @JvmStatic
        public fun charToString(char: Char): String {
            return charAsString(char)
        }
    }
}
