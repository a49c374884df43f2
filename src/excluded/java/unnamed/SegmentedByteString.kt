package unnamed

import java.security.MessageDigest
import kotlin.math.min

/**
 * Segments are stored in a flattened 2D array. The directory holds 2 values for each segment:
 * first, for every segment, the offset just past its last byte within this byte string, then,
 * for every segment, the position of its first byte within its array. So `segments[N]` starts
 * at `directory[N - 1]` (except for N=0, which starts at 0) and ends at `directory[N]`.
 */
class SegmentedByteString(
    @Transient val segments: Array<ByteArray>,
    @Transient val directory: IntArray,
) : ByteString(ByteString.EMPTY.data) {
    // Serialized as a plain ByteString holding the joined bytes.
    private fun writeReplace(): Any {
        return asByteString()
    }

    override fun base64(): String {
        return asByteString().base64()
    }

    /**
     * Each segment slice is fed to the digest in order, without joining the bytes into one array
     * first.
     */
    override fun digest(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)
        var pos = 0
        for (s in segments.indices) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            digest.update(segments[s], segmentPos, nextSegmentOffset - pos)
            pos = nextSegmentOffset
        }
        return ByteString(digest.digest())
    }

    /**
     * The size is the end offset of the last segment. Segments of 3 and 5 bytes give directory [3,
     * 8, p0, p1], so the size is 8.
     */
    override fun getSize(): Int = directory[segments.size - 1]

    override fun hex(): String {
        return asByteString().hex()
    }

    override fun toByteArray(): ByteArray {
        return joinSegments()
    }

    /**
     * The segments are copied into a new array, so the result does not share storage with them.
     */
    fun joinSegments(): ByteArray {
        val result = ByteArray(size)
        var resultPos = 0
        for (s in segments.indices) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            val segmentSize = nextSegmentOffset - resultPos
            segments[s].copyInto(result, resultPos, segmentPos, segmentPos + segmentSize)
            resultPos += segmentSize
        }
        return result
    }

    fun asByteString(): ByteString {
        return ByteString(joinSegments())
    }

    override fun internalGet(pos: Int): Byte {
        // The position is checked against the total size before the segment lookup.
        checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
        val segment = SegmentLookup.segmentIndex(this, pos)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        // With directory [3, 8, 10, 0], pos 5 falls in segment 1 at offset 3 and array position 0.
        // That reads index 5 - 3 + 0 = 2.
        return segments[segment][pos - segmentOffset + segmentPos]
    }

    override fun toAsciiLowercase(): ByteString {
        return asByteString().toAsciiLowercase()
    }

    override fun write(
        buffer: Buffer,
        offset: Int,
        byteCount: Int,
    ) {
        // Append shared segments that point into the existing arrays instead of copying the bytes.
        var s = SegmentLookup.segmentIndex(this, offset)
        val limit = offset + byteCount
        var o = offset
        while (o < limit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset
            // This stops at whichever comes first, the end of the requested range or the end of
            // this segment.
            val byteCountInSegment = minOf(limit, segmentOffset + segmentSize) - o
            val segmentPos = directory[segments.size + s]
            val pos = segmentPos + (o - segmentOffset)
            val head = Segment(segments[s], pos, pos + byteCountInSegment, true, false)

            // An empty buffer gets a one-node circular list. Otherwise the new node goes after
            // head.prev, the tail, which keeps the byte order.
            if (buffer.head == null) {
                head.prev = head
                head.next = head
                buffer.head = head
            } else {
                buffer.head!!.prev!!.push(head)
            }
            o += byteCountInSegment
            s++
        }
        // The buffer size is raised once, by the full count, after all the pieces are linked.
        buffer.size += byteCount.toLong()
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteString,
        otherOffset: Int,
        byteCount: Int,
    ): Boolean {
        // This rejects ranges that start before 0 or run past the end. Bounds on the other string
        // are left to its own rangeEquals.
        if (offset < 0 || offset > size - byteCount) return false
        var otherOffset = otherOffset
        val offsetLimit = offset + byteCount
        // Go segment-by-segment through the range that we need to match. Slice each segment to match
        // up with the corresponding range in `other` and see if those match. Stop when we've found
        // a mismatch or when we've reached `byteCount`.
        var s = SegmentLookup.segmentIndex(this, offset)
        var o = offset
        while (o < offsetLimit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset

            val byteCountInSegment = min(offsetLimit, segmentOffset + segmentSize) - o
            val segmentPos = directory[segments.size + s]
            val pos = segmentPos + (o - segmentOffset)
            if (!other.rangeEquals(otherOffset, segments[s], pos, byteCountInSegment)) {
                return false
            }
            otherOffset += byteCountInSegment
            o += byteCountInSegment
            s++
        }
        return true
    }

    override fun rangeEquals(
        offset: Int,
        other: ByteArray,
        otherOffset: Int,
        byteCount: Int,
    ): Boolean {
        if (offset < 0 ||
            offset > size - byteCount ||
            otherOffset < 0 ||
            otherOffset > other.size - byteCount
        ) {
            return false
        }
        val offsetLimit = offset + byteCount
        // Go segment-by-segment through the range that we need to match. Slice each segment to match
        // up with the corresponding range in `other` and see if those match. Stop when we've found
        // a mismatch or when we've reached `byteCount`.
        var s = SegmentLookup.segmentIndex(this, offset)
        var o = offset
        var otherO = otherOffset
        while (o < offsetLimit) {
            val segmentOffset = if (s == 0) 0 else directory[s - 1]
            val segmentSize = directory[s] - segmentOffset

            val byteCountInSegment = min(offsetLimit, segmentOffset + segmentSize) - o
            val segmentPos = directory[segments.size + s]
            val pos = segmentPos + (o - segmentOffset)
            if (!arrayRangeEquals(segments[s], pos, other, otherO, byteCountInSegment)) {
                return false
            }
            otherO += byteCountInSegment
            o += byteCountInSegment
            s++
        }
        return true
    }

    /**
     * Only content is compared, so a segmented string equals a flat ByteString with the same
     * bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other is ByteString && other.size == size &&
            rangeEquals(0, other, 0, size)
        ) {
            return true
        }
        return false
    }

    /**
     * The result equals java.util.Arrays.hashCode of the joined bytes: it starts at 1, then 31 * h
     * + each signed byte. Zero means not yet cached, so content that hashes to 0 is recomputed on
     * every call.
     */
    override fun hashCode(): Int {
        var result = hash
        if (result != 0) return result

        var s = 0
        var pos = 1
        var segmentOffset = 0
        for (segment in segments) {
            val segmentPos = directory[segments.size + s]
            val nextSegmentOffset = directory[s]
            s++

            var i = segmentPos
            // The segment's length is nextSegmentOffset - segmentOffset, shifted to start at
            // segmentPos in its array.
            val limit = nextSegmentOffset - segmentOffset + segmentPos
            while (i < limit) {
                pos = (31 * pos) + segment[i]
                i++
            }
            segmentOffset = nextSegmentOffset
        }
        result = pos
        hash = result
        return result
    }

    override fun toString(): String {
        return asByteString().toString()
    }
}
