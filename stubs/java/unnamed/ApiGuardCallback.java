// Stand-in for the APIGuard SDK's callback interface (not served): what the SDK calls back on the
// app that starts it.
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public interface ApiGuardCallback {

    void log(String logMessage);

    void checkCertificates(List<Certificate> certList, String serviceString);

    void onReady();
}
