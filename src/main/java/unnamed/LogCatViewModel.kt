/*
 * Captures the device log when the container is created, putting the text into state and then the
 * name of the cache file it was written to. The work runs on the IO dispatcher; any exception is
 * logged and the state is reset.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.BritishAirwaysApplication
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext

class LogCatViewModel(
    exceptionLogger: Logger2,
    private val now: () -> Instant
) : ViewModel(), ContainerHost<LogCatViewModel.State, Nothing> {

    override val container =
        container<State, Nothing>(initialState = State()) {
            // Keeps the intent context, because inside withContext this refers to the coroutine
            // scope.
            val syntax = this
            withContext(Dispatchers.IO) {
                try {
                    val logcat: String = readLogcat()
                    syntax.reduce { logcat.withLogcat(this) }

                    val fileName: String = saveLogcat(logcat)
                    syntax.reduce { fileName.withFilename(this) }
                } catch (e: Exception) {
                    exceptionLogger.log(e)
                    syntax.reduce { resetState(this) }
                }
            }
        }

    private fun readLogcat(): String {
        return "logcat -d -v time".runCommand()
    }

    private fun String.runCommand(): String {
        // The command is split on single spaces into the program and its arguments, so no argument
        // can contain a space.
        val process = Runtime.getRuntime().exec(this.toTypedArray())
        try {
            return process.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs in finally, so the process is destroyed whether or not reading succeeds.
            process.destroy()
        }
    }

    private fun saveLogcat(logCatText: String): String {
        // The instant is rendered as ISO-8601 at offset Z with " UTC" appended, giving a name of
        // the form BAlog-<timestamp> UTC.txt.
        val dateString: String = now().atOffset(ZoneOffset.UTC).toString() + " UTC"
        val fileName: String = "BAlog-$dateString.txt"
        EmailHelper.writeCacheFile(
            BritishAirwaysApplication.getAppContext(),
            fileName,
            logCatText
        )
        return fileName
    }

    data class State(val logcat: String? = null, val filename: String? = null)

    companion object {
        private fun String.toTypedArray(): Array<String> {
            return this.split(" ").toTypedArray()
        }

        private fun String.withLogcat(context: IntentContext<State>): State {
            return context.state.copy(logcat = this)
        }

        private fun String.withFilename(context: IntentContext<State>): State {
            return context.state.copy(filename = this)
        }

        private fun resetState(context: IntentContext<State>): State {
            return context.state.copy(logcat = "", filename = null)
        }
    }
}
