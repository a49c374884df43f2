package unnamed

/**
 * Kind of the active network as a StatefulItem reports it: none, a mobile (cellular) network, or
 * any other transport (Wi-Fi, Ethernet, VPN, Bluetooth).
 */
enum class NetworkType {
    NONE,
    MOBILE,
    NON_MOBILE
}
