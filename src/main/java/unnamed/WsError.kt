/*
 * Maps an XML WSError element with Reason and Code children through XStream aliases, and both
 * fields can only be set inside the class. Equality and hash code compare reason and code by
 * value, and either may be null.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("WSError")
class WsError {

    @XStreamAlias("Reason")
    var reason: String? = null
        private set

    @XStreamAlias("Code")
    var code: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsError) return false

        if (reason != other.reason) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason?.hashCode() ?: 0
        // Uses the usual 31-multiplier combination, with a null field adding 0.
        result = 31 * result + (code?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WSError(reason=$reason, code=$code)"


}
