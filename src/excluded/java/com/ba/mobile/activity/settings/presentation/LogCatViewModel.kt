/*
 * Captures the device log, shows it and saves it to a timestamped text file, all inside the
 * container's creation block. The block runs a log-dump subprocess, reduces the text into State,
 * then writes the file and reduces its name. Any exception is logged and leaves an empty log with
 * no file name. Both State fields stay null until loading ends.
 */
package com.ba.mobile.activity.settings.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.BritishAirwaysApplication
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import unnamed.ErrorLogger
import unnamed.FileUtils
import unnamed.bi1

/**
 * The injected clock decides the timestamp in the saved file's name.
 */
internal class LogCatViewModel(
    exceptionLogger: ErrorLogger,
    private val now: () -> Instant,
) : ViewModel(),
    ContainerHost<LogCatViewModel.State, Nothing> {

    data class State(
        val logcat: String? = null,
        val filename: String? = null,
    )

    override val container =
        container<State, Nothing>(initialState = State()) {
            /**
             * Reading the process output and writing the file both block, so they run in the
             * context from bi1.b().
             */
            withContext(bi1.b()) {
                try {
                    val dump = readLogcatDump()
                    // The dump is shown before saving; if saving throws, the catch below clears it
                    // again.
                    reduce {
                        state.copy(
                            logcat = dump,
                        )
                    }
                    val filename = saveLogcatFile(dump)
                    reduce {
                        state.copy(
                            filename = filename,
                        )
                    }
                } catch (e: Exception) {
                    exceptionLogger.log(e)
                    // An empty string, unlike the initial null, marks that loading ended without a
                    // log.
                    reduce {
                        state.copy(
                            logcat = "",
                            filename = null,
                        )
                    }
                }
            }
        }

    /**
     * "-d" dumps the buffered log and exits instead of streaming; "-v time" prefixes each line
     * with its timestamp.
     */
    private fun readLogcatDump(): String {
        val command =
            listOf(
                "logcat",
                "-d",
                "-v",
                "time",
            ).toTypedArray()
        val process = Runtime.getRuntime().exec(command)
        try {
            val bufferedReader =
                process.inputStream
                    .bufferedReader()
            // All output is read before waitFor, so the process cannot stall on a full output
            // pipe; use closes the reader afterwards.
            val log = bufferedReader.use { it.readText() }
            process.waitFor()
            return log
        } finally {
            // Runs even when reading throws, so the subprocess is not left running.
            process.destroy()
        }
    }

    private fun saveLogcatFile(logcat: String): String {
        // For an offset of UTC, OffsetDateTime.toString ends in "Z", so the name ends "...Z
        // UTC.txt".
        val currentTimeUTC = now().atOffset(ZoneOffset.UTC).toString()
        val fileName = "BAlog-$currentTimeUTC UTC.txt"
        FileUtils
            .writeFile(BritishAirwaysApplication.appContext(), fileName, logcat)
        return fileName
    }
}
