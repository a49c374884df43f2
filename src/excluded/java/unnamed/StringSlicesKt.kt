package unnamed

/**
 * Returns a list of snapshots of the window of the given [size]
 * sliding along this charSequence with the given [step], where each
 * snapshot is a string.
 * If the `partialWindows` is `true` then partial final windows are added to the result.
 */
fun CharSequence.windowedStrings(size: Int, step: Int, partialWindows: Boolean): List<String> {
    return windowed(size, step, partialWindows) { it.toString() }
}

/**
 * Returns a list of snapshots of the window of the given [size]
 * sliding along this charSequence with the given [step], where each
 * snapshot is a string converted by [transform].
 * If the `partialWindows` is `true` then partial final windows are added to the result.
 */
fun <R> CharSequence.windowed(
    size: Int,
    step: Int,
    partialWindows: Boolean,
    transform: (CharSequence) -> R
): List<R> {
    WindowUtils.checkWindowSizeStep(size, step)
    val thisSize = length
    // This is the exact window count when partial windows are kept. Length 10 with step 3 gives 4
    // windows (0, 3, 6, 9), and length 9 gives 3.
    val resultCapacity = (thisSize / step + 1) + if (thisSize % step == 0) -1 else 0
    val result = ArrayList<R>(resultCapacity)
    var index = 0
    // Only the start must stay inside the text, so later windows may be partial. An index that
    // overflows to negative also ends the loop.
    while (index in 0 until thisSize) {
        // For a very large size this can overflow to negative, and it is then handled below as
        // running past the end.
        var coercedLast = index + size
        // A window running past the end is cut to the end, or ends the result when partial windows are not wanted
        if (coercedLast < 0 || coercedLast > thisSize) {
            // Every later window starts further right, so it would be partial too.
            if (!partialWindows) return result
            coercedLast = thisSize
        }
        val slice = subSequence(index, coercedLast)
        result.add(transform(slice))
        index += step
    }
    return result
}

/**
 * Splits this char sequence into a list of strings each not exceeding the given [size].
 * The last string in the resulting list may have fewer characters than the given [size].
 *
 * @param [size] maximum count of chars in each string on resulting list.
 */
fun CharSequence.chunkedStrings(size: Int): List<String> {
    // A step equal to size gives non-overlapping chunks: "abcde" with size 2 gives "ab", "cd",
    // "e".
    return windowedStrings(size, size, true)
}

/**
 * Returns a string containing all but the first [n] characters.
 *
 * @param [n] number of characters to drop.
 *
 * @throws IllegalArgumentException if [n] is negative.
 */
fun String.dropFirstChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    // An n beyond the length yields an empty string rather than an exception.
    return substring(RangeUtils.coerceAtMost(n, length))
}

/**
 * Returns a string containing all but the last [n] characters.
 *
 * @param [n] number of characters to drop.
 *
 * @throws IllegalArgumentException if [n] is negative.
 */
fun String.dropLastChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    // Dropping more than the length keeps zero chars, so "abc" with n 5 gives "".
    return takeFirstChars(RangeUtils.coerceAtLeast(length - n, 0))
}

/**
 * Returns the first character.
 *
 * @throws NoSuchElementException if the char sequence is empty.
 */
fun CharSequence.firstChar(): Char {
    if (isEmpty()) throw NoSuchElementException("Char sequence is empty.")
    return this[0]
}

/**
 * Returns the last character.
 *
 * @throws NoSuchElementException if the char sequence is empty.
 */
fun CharSequence.lastChar(): Char {
    if (isEmpty()) throw NoSuchElementException("Char sequence is empty.")
    return this[StringUtils4.lastIndex(this)]
}

/**
 * Returns the single character, or throws an exception if the char sequence is empty or has more than one character.
 *
 * @throws NoSuchElementException if the char sequence is empty.
 * @throws IllegalArgumentException if the char sequence has more than one character.
 */
fun CharSequence.singleChar(): Char {
    return when (length) {
        0 -> throw NoSuchElementException("Char sequence is empty.")
        1 -> this[0]
        else -> throw IllegalArgumentException("Char sequence has more than one element.")
    }
}

/**
 * Returns a string containing the first [n] chars from this char sequence, or the entire char sequence if this string is shorter.
 *
 * @param [n] number of characters to take.
 */
fun String.takeFirstChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    return substring(0, RangeUtils.coerceAtMost(n, length))
}

/**
 * Returns a string containing the last [n] chars from this char sequence, or the entire char sequence if this string is shorter.
 *
 * @param [n] number of characters to take.
 */
fun String.takeLastChars(n: Int): String {
    require(n >= 0) { "Requested character count $n is less than zero." }
    val length = length
    // "abcde" with n 2 starts at index 3, giving "de". An n beyond the length starts at 0.
    return substring(length - RangeUtils.coerceAtMost(n, length))
}

/**
 * Appends all chars to the given [destination] collection and returns it.
 */
fun <C : MutableCollection<in Char>> CharSequence.appendCharsTo(destination: C): C {
    for (index in 0 until length)
        destination.add(this[index])
    return destination
}

/**
 * Returns a [List] containing all characters.
 */
public fun CharSequence.toCharListSafe(): List<Char> {
    // Sequences of zero or one character avoid building an ArrayList.
    return when (length) {
        0 -> CollectionUtils.emptyList()
        1 -> listOf(this[0])
        else -> toCharArrayList()
    }
}

/**
 * Returns an [ArrayList] of all characters.
 */
fun CharSequence.toCharArrayList(): List<Char> = appendCharsTo(ArrayList<Char>(length))
