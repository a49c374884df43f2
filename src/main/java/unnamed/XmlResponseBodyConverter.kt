/*
 * A Retrofit converter that parses an XML response body into the requested type with XStream,
 * timed inside a trace section.
 */
package unnamed

import androidx.tracing.Trace
import com.thoughtworks.xstream.XStream
import okhttp3.ResponseBody
import retrofit2.Converter

internal class XmlResponseBodyConverter<T>(
    val classType: Class<T>,
    val xStream: XStream
) : Converter<ResponseBody, T?> {

    override fun convert(value: ResponseBody): T? {
        Trace.beginSection("XmlResponseBodyConverter")
        try {
            // use closes the body even when parsing throws, and the type's annotations are
            // processed again on every call.
            return value.use {
                xStream.processAnnotations(classType)
                xStream.fromXML(it.string()) as? T
            }
        } finally {
            Trace.endSection()
        }
    }
}
