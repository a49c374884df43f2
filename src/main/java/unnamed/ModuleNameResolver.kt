package unnamed

import java.lang.reflect.Method
import kotlin.coroutines.Continuation

/**
 * Looks up the name of the module that a continuation's class belongs to.
 */
internal object ModuleNameResolver {
    /**
     * Marks a failed lookup; it is compared by identity below.
     */
    private val EMPTY_INFO = ModuleInfo(null, null, null)

    class ModuleInfo(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val nameMethod: Method?
    )

    /**
     * Filled on the first call, using that continuation's class loader, and reused afterwards.
     */
    private var cachedInfo: ModuleInfo? = null

    /**
     * Reflection lets this run where java.lang.Module is absent, which gives EMPTY_INFO.
     */
    private fun lookupModuleInfo(continuation: Continuation<*>): ModuleInfo =
        try {
            val moduleClassLoader = continuation::class.java.classLoader
            ModuleInfo(
                Class::class.java.getDeclaredMethod("getModule"),
                moduleClassLoader.loadClass("java.lang.Module")
                    .getDeclaredMethod("getDescriptor"),
                moduleClassLoader.loadClass("java.lang.module.ModuleDescriptor")
                    .getDeclaredMethod("name")
            ).also { cachedInfo = it }
        } catch (e: Exception) {
            // Assume that if an exception is thrown once, it will be thrown every time, so cache the failure and do nothing.
            EMPTY_INFO.also { cachedInfo = it }
        }

    fun getModuleName(continuation: Continuation<*>): String? {
        val moduleInfo = cachedInfo ?: lookupModuleInfo(continuation)

        if (moduleInfo === EMPTY_INFO) {
            return null
        }

        // Class.getModule, then Module.getDescriptor, then ModuleDescriptor.name; an unnamed
        // module has no descriptor, so this returns null.
        moduleInfo.getModuleMethod?.invoke(continuation::class.java)?.let { module ->
            moduleInfo.getDescriptorMethod?.invoke(module)?.let { descriptor ->
                return moduleInfo.nameMethod?.invoke(descriptor) as? String?
            }
        }

        return null
    }
}
