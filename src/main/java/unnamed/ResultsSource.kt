package unnamed

interface ResultsSource {

    fun observeResults(): pg4<Resource<List<AirportSummary>>>

    fun getScope(): vq0

    /**
     * Returns nothing; updated results arrive through observeResults().
     */
    fun refresh()
}
