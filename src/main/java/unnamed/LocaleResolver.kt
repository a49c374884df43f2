/*
 * Resolves the app locale from the JVM default locale.
 */
package unnamed

import java.util.Locale

object LocaleResolver {

    @JvmStatic
    fun resolveLocale(): Locale {
        val locale = Locale.getDefault()
        val supportedLocales = listOf(Locale.UK, Locale.ENGLISH, Locale.FRANCE, Locale.FRENCH)
        // Locale.US is not in the list, so it resolves to UK.
        return if (locale in supportedLocales) locale else Locale.UK
    }
}
