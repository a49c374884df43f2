package unnamed

/**
 * fetch suspends, so it must be called from a coroutine.
 */
interface ItemSource {
    /**
     * Fetches the list of entries.
     *
     * @return A list of [CityCode] objects
     */
    suspend fun fetch(): List<CityCode>
}
