package unnamed

/**
 * The installed app's version name, as RemoteConfigViewModel compares it with the published one.
 */
class AppVersionProviderImpl : AppVersionProvider {
    override fun getAppVersion(): String = AppInfo.versionName
}
