package unnamed

import java.util.concurrent.atomic.AtomicReference

internal object SegmentPool {
    /** The maximum number of bytes to pool. */
    const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** A sentinel segment to indicate that a bucket is currently being modified. */
    internal val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, shared = false, owner = false)

    /** Number of buckets in the hash */
    internal val HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    /** Per-bucket stacks of pooled segments, linked through [Segment.next]. */
    internal val hashBuckets: Array<AtomicReference<Segment?>> =
        Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }
    
    @JvmStatic
    fun recycle(segment: Segment) {
        // Only segments unlinked from any list may be pooled.
        require(segment.next == null && segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.
        val segments = currentThreadBucket()
        // Swapping in EMPTY_SEGMENT locks the bucket; other threads seeing it give up rather than
        // wait.
        val oldSegment = segments.getAndSet(EMPTY_SEGMENT)
        // If the bucket was already locked, this segment is dropped rather than pooled.
        if (oldSegment !== EMPTY_SEGMENT) {
            val byteCount = oldSegment?.limit ?: 0
            // Head limit is the bucket's pooled total; MAX_SIZE allows eight 8192-byte segments.
            if (byteCount >= MAX_SIZE) {
                segments.set(oldSegment) // There's no room in this bucket.
                return
            }
            segment.next = oldSegment
            segment.pos = 0
            // The head's limit tracks the total number of pooled bytes in this bucket.
            segment.limit = byteCount + 8192
            segments.set(segment)
        }
    }
    
    @JvmStatic
    fun take(): Segment {
        val segments = currentThreadBucket()
        val result = segments.getAndSet(EMPTY_SEGMENT)
        if (result === EMPTY_SEGMENT) {
            // Another thread is modifying this bucket. Recover by creating a fresh segment.
            return Segment()
        } else if (result == null) {
            // Take failed; the bucket is empty.
            segments.set(null)
            return Segment()
        }
        // Take succeeded.
        segments.set(result.next)
        result.next = null
        // Limit held the pool total; reset so the caller gets an empty segment.
        result.limit = 0
        return result
    }

    fun currentThreadBucket(): AtomicReference<Segment?> {
        // Bucket count is a power of two, so masking picks a bucket: 4 CPUs give highestOneBit(7)
        // = 4, mask 3.
        val index = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        return hashBuckets[index]
    }
}
