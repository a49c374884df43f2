package unnamed

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Adds [exception] as suppressed to this throwable unless both are the same instance.
 */
internal fun Throwable.addSuppressedSafely(exception: Throwable) {
    // A throwable cannot suppress itself, so the same instance is skipped.
    if (this !== exception) b05.a.a(this, exception)
}

/**
 * Like a regular [stackTrace], but a string.
 */
fun Throwable.stackTraceString(): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    printStackTrace(printWriter)
    // Flush so buffered output reaches the StringWriter before it is read.
    printWriter.flush()
    return writer.toString()
}
