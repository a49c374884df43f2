/*
 * Inline wrapper around a code string; codePattern describes three characters, each a digit or
 * capital letter.
 */
package unnamed

@JvmInline
value class AircraftTypeCode(val code:String) {
    companion object {
        val codePattern = "[0-9A-Z]{3}".toRegex()
    }
}
