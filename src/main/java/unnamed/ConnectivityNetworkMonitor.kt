/*
 * Finds the current network type by asking ConnectivityManager on each call, with no caching and
 * no callbacks, so getState and isActive reflect the moment they are called. The active network's
 * transports are sorted into NON_MOBILE, MOBILE or NONE.
 */
package unnamed

import android.content.Context
import android.content.Context.CONNECTIVITY_SERVICE
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI

/**
 * A [StatefulItem] that uses [ConnectivityManager] to resolve current network type.
 */
class ConnectivityNetworkMonitor(context: Context) : NetworkMonitor {

    private val connectivityManager =
        context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun getState(): NetworkType = resolveNetworkType()

    override fun isActive(): Boolean = getState() != NetworkType.NONE

    private fun resolveNetworkType(): NetworkType {
        val activeNetwork = connectivityManager.activeNetwork
        // The capabilities are null when there is no active network, which is then reported as
        // NONE.
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return when {
            networkCapabilities == null -> NetworkType.NONE
            // This check runs before the cellular one, so a network that has both Wi-Fi and
            // cellular transports, or a VPN running over cellular, counts as NON_MOBILE.
            networkCapabilities.hasTransport(TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(TRANSPORT_ETHERNET) ||
                    networkCapabilities.hasTransport(TRANSPORT_VPN) ||
                    networkCapabilities.hasTransport(TRANSPORT_BLUETOOTH) -> NetworkType.NON_MOBILE
            networkCapabilities.hasTransport(TRANSPORT_CELLULAR) -> NetworkType.MOBILE
            else -> NetworkType.NONE
        }
    }
}
