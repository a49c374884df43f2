/*
 * Runnable that reposts itself on NetworkMonitor's handler until it sees a connected network with
 * at least one link address. It then removes its pending posts and calls
 * NetworkMonitor.onNetworkReady.
 */
package unnamed;

public class NetworkReadyPoller implements Runnable {

    // Polls every 100 ms until the network has link addresses, then starts the SDK once
    @Override
    public void run() {
        // Any exception in the body is swallowed and nothing is reposted, so polling stops at that
        // point.
        try {
            // Missing link properties and a lost connection are treated alike and retried.
            if (NetworkMonitor.getLinkProperties() == null || !NetworkMonitor.isConnected()) {
                NetworkMonitor.getHandler().postDelayed(this, 100L);
            } else if (NetworkMonitor.getLinkProperties().getLinkAddresses().isEmpty()) {
                NetworkMonitor.getHandler().postDelayed(this, 100L);
            } else {
                // Guarded so b.d runs only when an SDK target is set and b.e() returns false.
                if (NetworkMonitor.getSdkTarget() != null && !com.lormeto.cyfsecurity.b.e()) {
                    com.lormeto.cyfsecurity.b.d(false, NetworkMonitor.getSdkTarget());
                }
                // removeCallbacks drops any other queued posts of this runnable before
                // onNetworkReady runs.
                NetworkMonitor.getHandler().removeCallbacks(this);
                NetworkMonitor.onNetworkReady();
            }
        } catch (Exception ignored) {
        }
    }
}
