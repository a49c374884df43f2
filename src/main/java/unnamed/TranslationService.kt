package unnamed

import android.content.Context
import com.ba.mobile.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Texts of the next flight's airport line on the home screen: the departure airport, with its
 * terminal when the booking names one.
 */
class TranslationService @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    /** The airport text as it is, for a departure with no terminal. */
    fun translate(airport: String): String = airport

    /** The airport text followed by the terminal label, e.g. "LHR London Heathrow Terminal 5". */
    fun translate(airport: String, terminal: String): String =
        "$airport ${context.getString(R.string.flight_terminal, terminal)}"
}
