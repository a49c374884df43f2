/*
 * Buffers writes in memory and passes them on to the wrapped sink. Each write method appends to
 * buffer and then calls emit(), which forwards only the bytes of complete segments and leaves any
 * partial tail buffered. flush() and close() push the whole remaining buffer. The closed flag is
 * checked by every write method, emit and flush, and makes the object unusable after close().
 */
package unnamed

import java.nio.ByteBuffer

internal class RealBufferedSink(
        @JvmField val sink: Sink
) : ByteSink {
    var closed = false
    override fun buffer(): Buffer = buffer
    @JvmField val buffer: Buffer = Buffer()

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emit()
    }

    override fun writeUtf8(string: String): ByteSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emit()
    }

    override fun writeDecimalLong(v: Long): ByteSink {
        check(!closed) { "closed" }
        buffer.writeDecimalLong(v)
        return emit()
    }

    override fun write(byteString: ByteString): ByteSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emit()
    }

    override fun write(source: ByteArray): ByteSink {
        check(!closed) { "closed" }
        buffer.write(source)
        return emit()
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.write(source, offset, byteCount)
        return emit()
    }

    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emit()
        return result
    }

    override fun writeByte(b: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeByte(b)
        return emit()
    }

    override fun writeShort(s: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeShort(s)
        return emit()
    }

    override fun writeInt(i: Int): ByteSink {
        check(!closed) { "closed" }
        buffer.writeInt(i)
        return emit()
    }

    override fun writeLong(v: Long): ByteSink {
        check(!closed) { "closed" }
        buffer.writeLong(v)
        return emit()
    }

    override fun emit(): ByteSink {
        check(!closed) { "closed" }
        // Small writes stay buffered until they fill a segment. For example, when no segment is
        // complete, byteCount is 0 and the wrapped sink is not called.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    override fun isOpen() = !closed

    override fun flush() {
        check(!closed) { "closed" }
        // Unlike emit(), this also writes the partial tail before the wrapped sink is flushed.
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun close() {
        // A second close() returns at once, so this object closes the wrapped sink at most once.
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, the sink is still closed.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // The first failure wins. A write error is rethrown ahead of a later close error, and
            // closed is set in either case.
            if (thrown == null) thrown = e
        }
        closed = true

        if (thrown != null) throw thrown
    }

    override fun bufferForWrite(): Buffer = buffer

    override fun toString() = "buffer($sink)"
}
