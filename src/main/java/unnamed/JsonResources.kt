/*
 * Reads classpath resources as UTF-8 text and parses JSON with one shared Gson instance.
 * loadFromResource streams the resource straight into Gson, and readResourceText returns the raw
 * text.
 */
package unnamed

import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * JSON Resource Loading
 */
object JsonResources {

    @JvmField
    val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    @JvmStatic
    @Throws(IOException::class)
    fun <T> loadFromResource(filePath: String, classOfT: Class<T>): T {
        // Class.getResource resolves a path relative to this class's package unless it starts with
        // '/'. A missing resource gives null, and the !! then throws NullPointerException rather
        // than IOException.
        val jsonReader = BufferedReader(
            InputStreamReader(
                JsonResources::class.java.getResource(filePath)?.openStream()!!,
                Charsets.UTF_8
            ),
            8192
        )
        // use closes the reader, and with it the resource stream, even when parsing throws.
        return jsonReader.use {
            gson.fromJson(jsonReader, classOfT)
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readResourceText(
        filePath: String
    ): String {

        val jsonReader = BufferedReader(
            InputStreamReader(
                JsonResources::class.java.getResource(filePath)?.openStream()!!,
                Charsets.UTF_8
            ),
            8192
        )
        return jsonReader.use {
            it.readText()
        }
    }
}
