package unnamed

interface ResultsSource {

    fun observeResults(): RoutesRepository<LoadResult<List<AirportSummary>>>

    val scope: SourceScope

    /**
     * Returns nothing; updated results arrive through observeResults().
     */
    fun refresh()
}
