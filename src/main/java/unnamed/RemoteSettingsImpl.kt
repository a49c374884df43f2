package unnamed

/**
 * The developer settings that override remote switches. Each setting is stored as the position
 * chosen in its settings row: ON, OFF or REMOTE (the remote value stands); an enum setting stores
 * the constant's ordinal, and the number of constants means remote. The remote config sync writes
 * the remote values into the temporary switches, so refresh applies the stored overrides again
 * after it.
 */
class RemoteSettingsImpl(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking,
    private val temporarySwitchesRepository: PreferenceToggles,
) : RemoteSettings {

    override fun refresh() {
        storedSwitch(REWARD_FLIGHTS_CITY_ONLY_SETTING)?.let { temporarySwitchesRepository.setTrackingEnabled(it) }
        storedSwitch(DIGITAL_RIGHT_TO_FLY_SETTING)?.let { temporarySwitchesRepository.setSelected(it) }
        AccountTier.values().getOrNull(dataStoreManagerBlocking.getInt(ACCOUNT_TIER_TRACKER_SETTING, -1))?.let {
            temporarySwitchesRepository.label = it.toString()
        }
    }

    override fun <T : Enum<T>> saveEnumSetting(settingKey: String, selectedValue: Int, remoteValue: T?, clazz: Class<T>) {
        dataStoreManagerBlocking.setInt(settingKey, selectedValue)
        val value = clazz.enumConstants?.getOrNull(selectedValue) ?: remoteValue
        if (settingKey == ACCOUNT_TIER_TRACKER_SETTING && value != null) {
            temporarySwitchesRepository.label = value.toString()
        }
    }

    override fun resolveSwitch(settingKey: String, selectedValue: Int, remoteValue: Boolean): Boolean {
        dataStoreManagerBlocking.setInt(settingKey, selectedValue)
        return toSwitch(selectedValue) ?: remoteValue
    }

    private fun storedSwitch(settingKey: String): Boolean? =
        toSwitch(dataStoreManagerBlocking.getInt(settingKey, REMOTE))

    private fun toSwitch(position: Int): Boolean? = when (position) {
        ON -> true
        OFF -> false
        else -> null
    }

    private companion object {
        const val ON = 0
        const val OFF = 1
        const val REMOTE = 2
        const val REWARD_FLIGHTS_CITY_ONLY_SETTING = "ENABLE_REWARD_FLIGHTS_CITY_ONLY"
        const val DIGITAL_RIGHT_TO_FLY_SETTING = "DIGITAL_RIGHT_TO_FLY_SETTING"
        const val ACCOUNT_TIER_TRACKER_SETTING = "ACCOUNT_TIER_TRACKER_SETTING"
    }
}
