/*
 * Supplies Retrofit with XStream-based XML converters for request and response bodies, sharing one
 * XStream instance across every converter the factory creates. create builds that instance with
 * annotation detection, tolerance of unknown elements and a permission allowing any type. Both
 * converter methods accept only plain Class types and return null otherwise, which lets Retrofit
 * try the next registered factory.
 */
package unnamed

import com.thoughtworks.xstream.XStream
import com.thoughtworks.xstream.io.xml.DomDriver
import com.thoughtworks.xstream.security.AnyTypePermission

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

import java.lang.reflect.Type

internal class XStreamConverterFactory(private val xStream: XStream) : Converter.Factory() {

    companion object {
        fun create(): XStreamConverterFactory {
            return XStreamConverterFactory(
                XStream(DomDriver()).apply {
                    autodetectAnnotations(true)
                    // Unrecognised XML elements are skipped instead of failing deserialization, so
                    // extra fields in a response do not break parsing.
                    ignoreUnknownElements()
                    addPermission(AnyTypePermission.ANY)
                }
            )
        }
    }

    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *>? {
        // Parameterized types such as List<Foo> are not Class instances, so they yield null here.
        val clazz = type as? Class<*>
        return clazz?.let {
            XmlResponseBodyConverter(it, xStream)
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit?
    ): Converter<*, RequestBody>? {
        val clazz = type as? Class<*>
        return clazz?.let {
            XmlRequestBodyConverter(it, xStream)
        }

    }
}
