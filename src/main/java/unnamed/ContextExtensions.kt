/*
 * Walks a Context's wrapper chain for an enclosing Activity of a given class, returning null or
 * throwing when none exists, and uses that search to reach a FragmentActivity's support
 * FragmentManager.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

fun <T : Activity> Context?.findActivityOrThrow(klass: Class<T>): T =
    checkNotNull(findActivityOrNull(klass)) {
        "No activity found"
    }

fun <T : Activity> Context?.findActivityOrNull(klass: Class<T>): T? {
    var context: Context? = this
    // The walk ends at the first context that is not a ContextWrapper, so a null receiver yields
    // null.
    while (context is ContextWrapper) {
        if (klass.isInstance(context)) {
            @Suppress("UNCHECKED_CAST")
            return context as T
        }
        context = context.baseContext
    }
    return null
}

val Context.supportFragmentManager: FragmentManager? get() =
    findActivityOrNull(FragmentActivity::class.java)?.supportFragmentManager

fun Context.findSupportFragmentManager(): FragmentManager? = supportFragmentManager
