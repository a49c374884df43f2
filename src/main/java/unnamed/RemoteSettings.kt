/*
 * Declares a settings contract: refresh, save an enum setting per key, and resolve a boolean
 * switch per key.
 */
package unnamed

interface RemoteSettings {
    fun refresh()
    fun <T : Enum<T>> saveEnumSetting(settingKey: String, selectedValue: Int, remoteValue: T?, clazz: Class<T>)
    fun resolveSwitch(settingKey: String, selectedValue: Int, remoteValue: Boolean): Boolean
}
