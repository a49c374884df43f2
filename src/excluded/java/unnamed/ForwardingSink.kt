/*
 * Passes every Sink call unchanged to delegate, so a subclass overrides only the calls it must
 * alter.
 */
package unnamed

abstract class ForwardingSink(@JvmField val delegate: Sink): Sink {
    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

    override fun close() = delegate.close()

    override fun timeout(): Timeout = delegate.timeout()

    override fun flush() = delegate.flush()

    override fun toString() = javaClass.simpleName + "($delegate)"

}
