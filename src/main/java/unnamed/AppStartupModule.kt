/*
 * Builds a RemoteConfigViewModel from the given repository, logger and version provider, with the
 * remote-config update check always enabled and the system clock as its time source.
 */
package unnamed

import java.time.Instant

interface AppStartupModule {

    companion object StartupProviders {

        fun createStartup(
            appDetailsFirebaseRepository: AppDetailsFirebaseRepository,
            exceptionLoggerV2: Logger3,
            appVersionFacade: AppVersionProvider,
        ): RemoteConfigViewModel = RemoteConfigViewModel(
            appDetailsFirebaseRepository = appDetailsFirebaseRepository,
            isRemoteConfigUpdateCheckEnabled = { true },
            exceptionLoggerV2 = exceptionLoggerV2,
            now = { Instant.now() },
            appVersionFacade = appVersionFacade,
        )
    }
}
