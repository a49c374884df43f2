/*
 * Looks up Throwable's addSuppressed and getSuppressed methods once by reflection, and calls
 * addSuppressed through that cached method, doing nothing when it wasn't found. The class also
 * creates a new ThreadLocalRandomSource2 as its RandomGenerator, and both methods can be
 * overridden.
 */
package unnamed

import java.lang.reflect.Method

/** Provides access to platform-specific Throwable methods. */
open class Suppressor {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        ReflectionCache.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): RandomGenerator {
        return ThreadLocalRandomSource2()
    }

    object ReflectionCache {
        @JvmField
        val getSuppressedMethod: Method?

        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Matching on the last parameter type picks only an overload whose final parameter is
            // a Throwable.
            addSuppressedMethod = methods
                .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.last() == Throwable::class.java }
            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
