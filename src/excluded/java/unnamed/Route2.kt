package unnamed

import java.net.InetSocketAddress
import java.net.Proxy

/** A specific route a connection may take. */
class Route2(
    val address: Address,
    val proxy: Proxy,
    val socketAddress: InetSocketAddress,
) {
    /** Returns true if [Address.k] is set and this route goes through an HTTP proxy. */
    fun usesHttpProxy(): Boolean = address.k() != null && proxy.type() == Proxy.Type.HTTP

    /**
     * Two routes are equal only when the address, the proxy and the socket address all match.
     * hashCode uses the same three fields.
     */
    override fun equals(other: Any?): Boolean = other is Route2 &&
        other.address == address &&
        other.proxy == proxy &&
        other.socketAddress == socketAddress

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    /**
     * Only the socket address is printed, so two unequal routes can print identically.
     */
    override fun toString(): String = "Route{${this.socketAddress}}"
}
