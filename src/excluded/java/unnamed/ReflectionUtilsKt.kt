/*
 * Maps Kotlin reflection objects to Java reflection ones; each result goes through a safe cast or
 * nullable chain, so a missing or differently kinded member yields null.
 */
package unnamed

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType

fun <T> KFunction<T>.toJavaConstructor(): Constructor<T>? =
    z87.b(this)?.J()?.b() as? Constructor<T>

fun KMutableProperty<*>.toJavaSetter(): Method? = this.setter.toJavaMethod()

fun KFunction<*>.toJavaMethod(): Method? = z87.b(this)?.J()?.b() as? Method

fun KProperty<*>.toJavaGetter(): Method? = this.getter.toJavaMethod()

fun KProperty<*>.toJavaField(): Field? = z87.d(this)?.a0()

/**
 * The h43 cast is unchecked and throws ClassCastException for any other KType implementation.
 */
fun KType.toJavaType(): Type = (this as h43).b() ?: u37.f(this)
