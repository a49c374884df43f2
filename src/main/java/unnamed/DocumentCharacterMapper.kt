package unnamed

/**
 * Maps a name to the characters that travel documents use (see DocumentCharacterMapperImpl), so
 * that names typed by the user can be matched with the names in a booking.
 */
interface DocumentCharacterMapper {
    suspend fun map(string: String): DocumentMappedString
}
