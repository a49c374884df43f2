/*
 * Holds a web-service error's reason and code, with XStream names WSError, Reason and Code. It
 * gives the pair value semantics: equality and the hash use both fields, and toString prints both.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("WSError")
public class WsErrorDetails(
    @XStreamAlias("Reason")
    val reason: String,

    @XStreamAlias("Code")
    val code: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WsErrorDetails) return false

        if (reason != other.reason) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reason.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "WSError(reason=$reason, code=$code)"
    }
}
