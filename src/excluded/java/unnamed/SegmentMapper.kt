/*
 * Joins the strings with commas, running each one through hm6.J0 with "." and then through mapper.
 */
package unnamed

class SegmentMapper(private val mapper : (String) -> String?) : Formatter2 {
    override fun format(strings: Array<String>): String {
        return strings.joinToString(separator = ",") {
            // A null result from mapper becomes an empty segment, so the separators stay.
            fun ((String) -> String?).mapSegment(it: String) = (this(hm6.J0(it, ".")) ?: "")
            mapper.mapSegment(it)
        }
    }
}
