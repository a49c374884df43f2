/*
 * Reads app update details from an AppDetails element and turns the two Yes/No text flags into
 * booleans. Only the store address and the two flags have accessors; the version text is parsed
 * and kept, but nothing here exposes it.
 */
package com.ba.mobile.connect.xml.sub;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Identifies the app store downloading location.
 */
@Root(name = "AppDetails", strict = false)
public class AppDetails {

    @Element(name = "AppVersion", required = false)
    protected String appVersion;
    @Element(name = "NewAppVersionAvailable", required = false)
    protected String newAppVersionAvailable;
    @Element(name = "ForcedAppUpdate", required = false)
    protected String forcedAppUpdate;
    @Element(name = "AppStoreURL", required = false)
    protected String appStoreURL;

    public String getAppStoreURL() {
        return appStoreURL;
    }

    public boolean isNewAppVersionAvailable() {
        return isEnabledFlag(newAppVersionAvailable);
    }

    public boolean isForcedAppUpdate() {
        return isEnabledFlag(forcedAppUpdate);
    }

    /**
     * A case-insensitive "Yes" gives true; null or any other text gives false.
     */
    private boolean isEnabledFlag(String value) {
        return value == null ? false : value.equalsIgnoreCase("Yes");
    }
}
