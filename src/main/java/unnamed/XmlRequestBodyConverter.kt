package unnamed

import androidx.tracing.Trace
import com.thoughtworks.xstream.XStream
import java.io.EOFException
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

internal class XmlRequestBodyConverter<T>(
    private val classType: Class<T>,
    val xStream: XStream
) : retrofit2.Converter<T, ml5> {

    private val mediaType: aw3 = "application/xml; charset=UTF-8".toMediaType()

    @Throws(EOFException::class)
    override fun convert(value: T): ml5? {
        // Ended in finally, so every path, including a thrown one, closes the section.
        Trace.beginSection("XmlRequestBodyConverter")
        return try {
            val m = m60()
            val charset: Charset = StandardCharsets.UTF_8
            try {
                val writer = OutputStreamWriter(m.outputStream(), charset)
                xStream.toXML(value, writer)
                // The writer buffers, so without flush part of the XML may be missing from the
                // body.
                writer.flush()
            }
            catch (e:Exception){
                // A serialization failure is passed on to the caller.
                throw e
            }
            m.readString(charset).toRequestBody(mediaType)
        }
        finally {
            Trace.endSection()
        }
    }

}
