/*
 * Adapts a cd0 to SegmentHandler by passing each cleared segment and its index to the cd0's b.
 */
package unnamed

private class SegmentSender<E : Any>(cont: cd0<in ug0<E>>) : SegmentHandler {
    private val sink = cont as cd0<ug0<E>>
    override fun clearSegment(segment: e66<*>, index: Int) {
        this.sink.b(segment, index)
    }
}
