/*
 * An inline value class holds either a segment or the CLOSED marker and checks which one it holds
 * before casting to S.
 */
package unnamed

@JvmInline
value class SegmentOrClosed<S : Segment<S>>(private val value: Any?) {

    val isClosed: Boolean get() = value === CLOSED

    @Suppress("UNCHECKED_CAST")
    fun requireSegment(): S {
        if (value === CLOSED)
            throw IllegalStateException("Does not contain segment")
        return value as S
    }
}
