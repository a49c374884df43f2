package unnamed

import android.content.Context
import java.time.LocalDate

/** A recent search's date as the recent searches list shows it: the app's date format for the locale. */
fun LocalDate.formatDate(): String = DateFormatter.formatDate(this)

/**
 * A recent search's cabin as the recent searches list shows it. The cabin name is already the display name that
 * RecentSearchesTranslationService gave it, so it is shown as it is.
 */
@Suppress("UNUSED_PARAMETER")
fun String.formatCabinClass(context: Context): String = this
