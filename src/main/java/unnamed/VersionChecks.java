/*
 * Treats versions from 1.4 upward as modern and supported.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class VersionChecks {
    public static final boolean isModernVersion(AppVersion version) {
        Intrinsics.checkNotNullParameter(version, "version");
        // For example, 1.3 fails while 1.4 and 2.0 pass; any major version 0 fails.
        return (version.getMajor() == 1 && version.getMinor() >= 4) || version.getMajor() > 1;
    }

    public static final boolean isSupported(AppVersion version) {
        Intrinsics.checkNotNullParameter(version, "version");
        return isModernVersion(version);
    }
}
