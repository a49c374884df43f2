package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/** A source that uses `inflater` to decompress data read from `source`.  */
internal class InflaterSource constructor(
  private val source: BufferedSource,
  private val inflater: Inflater
) : Source {
  /**
   * When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again.
   * This tracks how many bytes the inflater is currently holding on to.
   */
  private var bufferedInputBytes: Int = 0

  private var closed: Boolean = false

  @Throws(IOException::class)
  override fun read(
    sink: Buffer,
    byteCount: Long
  ): Long {
    // Loops because one inflate pass can yield 0 bytes while the inflater still wants input. It
    // returns -1 only at stream end or when a dictionary is needed, and throws if the source runs
    // dry first.
    while (true) {
      val bytesInflated = readInflated(sink, byteCount)
      if (bytesInflated > 0) return bytesInflated
      if (inflater.finished() || inflater.needsDictionary()) return -1L
      if (source.exhausted()) throw EOFException("source exhausted prematurely")
    }
  }

  @Throws(IOException::class)
  internal fun readInflated(
    sink: Buffer,
    byteCount: Long
  ): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (byteCount == 0L) return 0L

    try {
      val tail = sink.writableSegment(1)
      // Capped by free space in the 8192-byte tail segment, e.g. limit 8000 and byteCount 1000
      // give 192.
      val maxBytesToRead = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()

      refillInput()
      val bytesInflated = inflater.inflate(tail.data, tail.limit, maxBytesToRead)
      // Must follow inflate so the source skips only the bytes the inflater consumed.
      releaseConsumedInput()

      if (bytesInflated > 0) {
        tail.limit += bytesInflated
        sink.size += bytesInflated
        return bytesInflated.toLong()
      }

      // An empty tail would otherwise stay in sink as a zero-length segment.
      if (tail.pos == tail.limit) {
        // We allocated a tail segment, but didn't end up needing it. Recycle!
        sink.head = tail.pop()
        SegmentPool.recycle(tail)
      }

      return 0
    } catch (e: DataFormatException) {
      throw IOException(e)
    }
  }

  /**
   * Hands the source's buffered bytes to the inflater if it needs input. Returns true if the
   * inflater needed input but the source was exhausted.
   */
  @Throws(IOException::class)
  internal fun refillInput(): Boolean {
    if (!inflater.needsInput()) return false
    if (source.exhausted()) return true

    // Assign buffer's bytes to the inflater.
    val head = source.buffer().head!!
    bufferedInputBytes = head.limit - head.pos
    inflater.setInput(head.data, head.pos, bufferedInputBytes)

    return false
  }

  @Throws(IOException::class)
  internal fun releaseConsumedInput() {
    if (bufferedInputBytes == 0) return

    // E.g. 100 bytes handed over with 30 remaining: skip 70 and keep 30 counted.
    val toRelease = bufferedInputBytes - inflater.remaining
    bufferedInputBytes -= toRelease
    source.skip(toRelease.toLong())
  }

  override fun timeout(): Timeout = source.timeout()

  @Throws(IOException::class)
  override fun close() {
    // Repeated close is a no-op, so the inflater is ended only once.
    if (closed) return

    inflater.end()
    closed = true
    source.close()
  }
}
