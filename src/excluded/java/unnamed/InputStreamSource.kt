/*
 * Adapts a blocking InputStream to ByteSource by reading straight into the sink's tail segment.
 * Each read checks the timeout, copies at most the room left in that segment, then advances its
 * limit and the sink size together.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

internal open class InputStreamSource(
  private val input: InputStream,
  private val timeout: Timeout,
) : ByteSource {

  override fun read(sink: Buffer, byteCount: Long): Long {
    if (byteCount == 0L) return 0L
    require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

    try {
      timeout.throwIfReached()
      val tail = sink.writableSegment(1)
      val maxToCopy = minOf(byteCount, (Segment.SIZE - tail.limit).toLong()).toInt()
      val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
      if (bytesRead == -1) {
        if (tail.pos == tail.limit) {
          // We allocated a tail segment, but didn't end up needing it. Recycle!
          sink.head = tail.pop()
          SegmentPool.recycle(tail)
        }
        return -1
      }
      tail.limit += bytesRead
      sink.size += bytesRead
      return bytesRead.toLong()
    } catch (e: AssertionError) {
      // Only AssertionErrors matched by isAndroidGetsocknameError become IOExceptions. Any other
      // AssertionError is rethrown unchanged.
      if (isAndroidGetsocknameError(e)) throw IOException(e)
      throw e
    }
  }

  override fun close() = input.close()

  override fun timeout() = timeout

  override fun toString() = "source($input)"
}
