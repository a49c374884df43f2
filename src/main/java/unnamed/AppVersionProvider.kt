package unnamed

internal interface AppVersionProvider {
    fun getAppVersion(): String
}
