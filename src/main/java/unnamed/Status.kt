package unnamed

/** The status strings that a Resource carries (see Resource's factories). */
object Status {
    const val SUCCESS = "SUCCESS"
    const val ERROR = "ERROR"
}
