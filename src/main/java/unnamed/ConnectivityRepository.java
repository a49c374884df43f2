package unnamed;

/**
 * The device's network connection: its type, and whether there is one. StatefulItem (served by
 * ConnectivityNetworkMonitor) is this repository under its other name; callers ask it as
 * isConnected, isConnectivity or isActive, which all mean a network is up.
 */
public interface ConnectivityRepository {

    NetworkType getState();

    boolean isActive();

    default boolean isConnected() {
        return isActive();
    }

    default boolean isConnectivity() {
        return isActive();
    }
}
