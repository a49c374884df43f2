package unnamed

/**
 * Maps according to [DocumentCharacterProvider] configuration.
 */
class DocumentCharacterMapperImpl(
    private val documentCharacterProvider: DocumentCharacterProvider,
) : DocumentCharacterMapper {

    /**
     * Each UTF-16 char is looked up separately by its decimal code, so 'A' uses key "65".
     */
    override suspend fun map(string: String): DocumentMappedString {
        val replaceMap = documentCharacterProvider.fetchConfig()

        // Characters are looked up by their character code; unmapped characters are kept as they are.
        return string.map { replaceMap[it.code.toString()] ?: it }
            .joinToString("")
            .toDocumentMappedString()
    }
}
