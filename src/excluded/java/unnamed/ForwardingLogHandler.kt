package unnamed

import java.util.logging.LogRecord

/**
 * A log handler that forwards all records to [LogSink].
 */
object ForwardingLogHandler : java.util.logging.Handler() {

    /**
     * Each record goes straight to LogSink, and the logger name becomes the tag.
     */
    override fun publish(record: LogRecord) {
        LogSink.log(
            tag = record.loggerName,
            level = record.toAndroidLevel(),
            message = record.message,
            throwable = record.thrown
        )
    }

    /**
     * Nothing is buffered here, so flush and close have nothing to do.
     */
    override fun flush() {
        // NO-OP
    }

    override fun close() {
        // NO-OP
    }
}
