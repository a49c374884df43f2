package unnamed;

import java.util.List;

/**
 * The environment as the app's screens and UrlEnum ask for it: the environment config plus the
 * api and web hosts that live URLs are rewritten to, and which kind of environment is current.
 */
public interface EnvironmentManager extends ApiConfig2 {

    /** The CAP hosts the debug settings screen offers. */
    List<String> getPrimaryHosts();

    /** Scheme and host that replace the live api host in URLs. */
    String getApiHost();

    /** Scheme and host that replace the live web host in URLs. */
    String getWebHost();

    boolean isLive();

    boolean isPreLive();

    boolean isE2e();
}
