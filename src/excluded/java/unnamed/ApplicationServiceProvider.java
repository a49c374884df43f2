/*
 * Provides the DiskCacheModule's DiskCache for an Application, passed through
 * ProvisionPreconditions' non-null check.
 */
package unnamed;

import android.app.Application;

public final class ApplicationServiceProvider implements TypedSource {

    public static DiskCache provideService(Application application) {
        return ProvisionPreconditions.checkNotNullFromProvides(DiskCacheModule.INSTANCE.provideDiskCache(application));
    }
}
