package unnamed

/**
 * The replacement for each character that travel documents spell differently, keyed by the
 * character's code in decimal (CharacterMapProvider, read by DocumentCharacterMapperImpl).
 */
interface DocumentCharacterProvider {
    suspend fun fetchConfig(): Map<String, String>
}
