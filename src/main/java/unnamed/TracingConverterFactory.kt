/*
 * Decorates another Retrofit Converter.Factory so that each converter the delegate supplies runs
 * its conversions inside an androidx Trace section. All three factory methods follow the same
 * path: ask the delegate with the same arguments, wrap a non-null result under a section name for
 * that converter kind, and pass null through so Retrofit can try its other factories.
 */
package unnamed

import androidx.tracing.Trace
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Wraps the converters of a [delegate] factory so that each conversion is traced.
 *
 * This uses a [delegate] factory to perform conversions.
 */
class TracingConverterFactory(
    private val delegate: Converter.Factory
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val converter =
            delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
        if (converter != null) {
            return wrapWithTrace("requestBodyConverter", converter)
        }

        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val converter = delegate.responseBodyConverter(type, annotations, retrofit)
        if (converter != null) {
            return wrapWithTrace("responseBodyConverter", converter)
        }

        return null
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        val converter = delegate.stringConverter(type, annotations, retrofit)
        if (converter != null) {
            return wrapWithTrace("stringConverter", converter)
        }

        return null
    }

    /**
     * Returns a new Converter that captures the delegate converter and the section name and hands
     * each value to traceConvert.
     */
    fun <A, B> wrapWithTrace(name: String, delegate: Converter<A, B>) =
        Converter<A, B> { value -> traceConvert(name, delegate, value) }

    /**
     * Runs the conversion between the start and end markers of a Trace section.
     */
    private fun <A, B> traceConvert(name: String, converter: Converter<A, B>, value: A): B? {
        // The section name always carries the GsonConverterFactory prefix whatever the delegate
        // is, for example GsonConverterFactory.stringConverter.
        Trace.beginSection("GsonConverterFactory.$name")
        return try {
            converter.convert(value)
        } finally {
            Trace.endSection()
        }
    }
}
