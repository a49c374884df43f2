/*
 * Serializes a request object to UTF-8 XML with XStream to build a Retrofit request body. The
 * object is written into an okio buffer through a writer, then the buffer is read back as a string
 * and wrapped with the XML media type. All of this runs inside a trace section.
 */
package unnamed

import androidx.tracing.Trace
import com.thoughtworks.xstream.XStream
import java.io.EOFException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

internal class XmlRequestBodyConverter<T>(
    private val classType: Class<T>,
    val xStream: XStream
) : retrofit2.Converter<T, RequestBody> {

    private val mediaType: MediaType = "application/xml; charset=UTF-8".toMediaType()

    @Throws(EOFException::class)
    override fun convert(value: T): RequestBody? {
        // Ended in finally, so every path, including a thrown one, closes the section.
        Trace.beginSection("XmlRequestBodyConverter")
        return try {
            val m = Buffer()
            val charset: Charset = StandardCharsets.UTF_8
            try {
                val writer = OutputStreamWriter(m.outputStream(), charset)
                xStream.toXML(value, writer)
                // OutputStreamWriter buffers characters, so without a flush the buffer could hold
                // incomplete XML.
                writer.flush()
            }
            catch (e:Exception){
                // A serialization failure is passed on to the caller.
                throw e
            }
            // Reading the string consumes the buffer.
            m.readString(charset).toRequestBody(mediaType)
        }
        finally {
            Trace.endSection()
        }
    }

}
