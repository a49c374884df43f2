/*
 * Splits a seat like "12A" into ("12", "A") from the first digits-then-letter match; null, empty
 * or unmatched input gives two empty strings.
 */
package unnamed

fun parseSeatNumber(seatNumber: String?): Pair<String, String> {
    if (seatNumber.isNullOrEmpty()) {
        return Pair("", "")
    }

    val regex = "(\\d+)([A-Za-z])".toRegex()

    val match = regex.find(seatNumber)

    return match?.let {
        val number = it.groupValues[1]
        val letter = it.groupValues[2]
        Pair(number, letter)
    } ?: Pair("", "")
}
