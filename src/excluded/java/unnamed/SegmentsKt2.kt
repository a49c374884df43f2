package unnamed

internal val CLOSED: do6 = do6("CLOSED")

/**
 * Follows the links from [node] to the last node and returns it once the list is closed
 * or the last node could be marked as closed.
 */
internal fun <N : tt0<N>> findLastSegment(node: N): N {
    var cur = node
    while (true) {
        val next = tt0.b(cur)
        // A CLOSED link means no node follows, so cur is the last one.
        if (next === CLOSED) return cur
        @Suppress("UNCHECKED_CAST")
        val nextNode = next as N?
        if (nextNode == null) {
            // If m() is false, the loop reads the same link again.
            if (cur.m()) return cur
        } else {
            cur = nextNode
        }
    }
}

/**
 * Walks forward until a segment with at least the given [id] that is not removed is found,
 * creating missing segments with [createNewSegment]; returns [CLOSED] when the list is closed.
 */
internal fun <S : e66<S>> S.findSegmentInternal(
    id: Long,
    createNewSegment: (id: Long, prev: S) -> S
): h66<S> {
    var cur: S = this
    // Stops at the first segment whose c is at least id and where k() is false.
    while (cur.c < id || cur.k()) {
        val next = tt0.b(cur)
        if (next === CLOSED) return h66(CLOSED)
        @Suppress("UNCHECKED_CAST")
        var nextSegment = next as S?
        if (nextSegment == null) {
            // Ids run on without gaps: after a segment with c = 4 comes one with id 5.
            val newSegment = createNewSegment(cur.c + 1, cur)
            // If o() fails, retry from cur and read the link again.
            if (!cur.o(newSegment)) continue
            // The current segment may have been removed meanwhile
            if (cur.k()) cur.n()
            nextSegment = newSegment
        }
        cur = nextSegment
    }
    return h66(cur)
}
