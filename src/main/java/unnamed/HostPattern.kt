/*
 * Matches a host name against a domain, either exactly or, with subdomains set, as one label above
 * that domain; matchAll counts only when subdomains is set. Equality and hashing ignore pattern
 * and matchAll.
 */
package unnamed

import java.util.Arrays

private class HostPattern(val pattern: String,
                          val domain: String,
                          val subdomains: Boolean = false,
                          val matchAll: Boolean = false) {

    val isMatchAll: Boolean
        get() = matchAll

    fun matches(hostname: String): Boolean {

        if (this.subdomains) {

            // Boundary between the first label and the rest of the host name.
            val boundary = hostname.indexOf('.')

            if (matchAll) {
                return true
            } else {
                // For domain example.com this accepts a.example.com but rejects a.b.example.com,
                // because what follows the first dot must equal the domain.
                return hostname.length - boundary - 1 == this.domain.length
                    && hostname.regionMatches(boundary + 1, this.domain, 0, this.domain.length)
            }
        } else {
            return hostname == domain
        }
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other is HostPattern) {
            return domain == other.domain && subdomains == other.subdomains
        }

        return false
    }

    override fun hashCode() = Arrays.hashCode(arrayOf<Any>(domain, subdomains))

    override fun toString() = "Host(pattern=$pattern)"

    companion object
}
