package unnamed

import timber.log.Timber

import androidx.tracing.Trace
import java.io.StringWriter
import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

/**
 * Converts objects to and from XML strings with Simple XML's Persister, wrapping each conversion
 * in a trace section. Failures are logged and swallowed: reading gives null and writing gives an
 * empty string.
 */
internal object XmlFileReaderAndWriterHelper {

    @JvmStatic
    fun deserializeObject(data: String?, classZ: Class<*>?): Any? {
        val serializer: Serializer = Persister()
        return try {
            Trace.beginSection("XmlFileReaderAndWriterHelper.deserializeObject")
            // The inner finally ends the trace section even when read throws, before the outer
            // catch logs the error and returns null.
            try {
                serializer.read(classZ, data)
            } finally {
                Trace.endSection()
            }
        } catch (e: Exception) {
            Timber.e("deserializeObject exception occurred %s", e.message)
            null
        }
    }

    @JvmStatic
    fun serializeObject(data: Any?): String {
        try {
            // Null input skips tracing and serialization and falls through to the empty string.
            if (data != null) {
                Trace.beginSection("XmlFileReaderAndWriterHelper.serializeObject")
                try {
                    val serializer: Serializer = Persister()
                    val writer = StringWriter()
                    serializer.write(data, writer)
                    return writer.toString()
                } finally {
                    Trace.endSection()
                }
            }
        } catch (e: java.lang.Exception) {
            Timber.e("serializeObject exception occurred %s", e.message)
        }
        return ""
    }

}
