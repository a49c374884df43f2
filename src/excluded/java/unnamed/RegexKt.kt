package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher

/**
 * Attempts to find the next match in the input sequence, starting at the given index [from].
 *
 * @return the match if one was found, or `null` otherwise.
 */
internal fun Matcher.findFrom(from: Int, input: CharSequence): kp3? {
    // find(from) resets the matcher and throws IndexOutOfBoundsException if from is negative or
    // beyond the input length.
    return if (!find(from)) null else lp3(this, input)
}

/**
 * Attempts to match the entire input sequence against the pattern.
 *
 * @return the match if it succeeded, or `null` if the match failed.
 */
internal fun Matcher.matchWhole(input: CharSequence): kp3? {
    return if (!matches()) null else lp3(this, input)
}

/**
 * Returns range of indices in original CharSequence which matched.
 */
internal fun MatchResult.rangeOfMatch() = start() until end()

/**
 * Returns the range of indices in the original CharSequence which matched the group with the given [groupIndex].
 */
internal fun MatchResult.groupRangeOf(groupIndex: Int) = start(groupIndex) until end(groupIndex)
