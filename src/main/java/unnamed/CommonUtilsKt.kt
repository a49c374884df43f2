/*
 * General helpers for collections, byte arrays and Android bundles.
 */
@file:JvmName("CommonUtilsKt")

package unnamed

import android.os.Bundle
import java.io.IOException

inline fun <T, K> List<T>.containsBy(element: T, selector: Transformer<in T, out K>): Boolean {
    val selectorResult = selector(element)
    // True when any list element maps to the same selector value as the given element.
    return any { selector(it) == selectorResult }
}

@NullSafeCheck
fun <T> isNullOrEmpty(list: Collection<T>?): Boolean =  list == null || list.isEmpty()

@get:Throws(IOException::class)
val ByteArray.hexString: String
    get() {
        // Masking with 0xff makes each byte unsigned, so -1 becomes "ff".
        return joinToString("") { byte ->
            "%02x".format(0xff and byte.toInt())
        }
    }

fun Bundle.bundleToMap() : Map<String, String> {
    val map: MutableMap<String, String> = mutableMapOf()
    val keys = keySet()
    keys.forEach {
        // Null bundle values become empty strings.
        map[it] = get(it)?.toString() ?: ""
    }

    return map
}
