/*
 * Turns an exception's printed stack trace into a String. The PrintWriter is closed, which flushes
 * it, before the buffer is read.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter

fun Exception.stackTraceToString(): String {
    val stringWriter = StringWriter()
    stringWriter.use { sw ->
        PrintWriter(sw).use { pw ->
            printStackTrace(pw)
        }
        return sw.toString()
    }
}
