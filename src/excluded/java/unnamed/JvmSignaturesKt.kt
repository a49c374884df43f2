/*
 * Builds a signature string shaped as name(parameters)return, where each parameter type and the
 * return type go through jvmDescriptor.
 */
package unnamed

import java.lang.reflect.Method

internal fun jvmDescriptor(c: Class<*>): CharSequence = ih5.f(c)

fun getMethodSignature(method: Method): String = buildMethodSignature(method)

private fun Class<*>.jvmDescriptorChars(): CharSequence = jvmDescriptor(this)

private fun buildMethodSignature(signature: Method): String =
  buildString {
    append(signature.name)

    append('(')
    // Descriptors are joined with no separator: parameters rendered as A and B with return C give
    // name(AB)C.
    signature.parameterTypes.joinTo(this, separator = "", transform = Class<*>::jvmDescriptorChars)
    append(')')

    append(signature.returnType.jvmDescriptorChars())
  }
