package unnamed;

import java.util.List;

/**
 * The environment the network code asks for: the CAP (api) and CAP two service URLs, the AWS
 * stage and environment id, the oauth and weather hosts, and the host lists the debug settings
 * screen offers. CapUrlProvider and CapTwoServiceConfig read it from resources and stored values.
 */
public interface ApiConfig2 {

    String getRegion();

    List<String> getSecondaryHosts();

    void setAwsEnvironmentId(int awsEnvironmentId);

    int getAwsEnvironmentId();

    String getStage();

    String getEnvironmentName();

    String getUserPoolId();

    String getClientId();

    String getIdentityPoolId();

    String getBaseUrl();

    boolean isDebugEnabled();

    String resolveHostUrl(String capHost);

    String resolveTwoHostUrl(String capTwoHost);

    String getApiVersion();

    String[] getAllowedHosts();

    List<String> getHostNames();

    String getLocale();

    boolean isProduction();

    boolean isCapEnabled();
}
