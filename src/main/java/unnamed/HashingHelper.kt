package unnamed

/** Hashes identifiers before they leave the app, so analytics never gets them in plain text. */
interface HashingHelper {
    fun hashString(output: String): String
}
