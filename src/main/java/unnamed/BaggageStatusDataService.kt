package unnamed

/** The stored copy of the last bag statuses, read back when the baggage service cannot be reached. */
interface BaggageStatusDataService {
    suspend fun clear()
    suspend fun saveBaggageStatus(baggageStatus: BaggageStatus)
    suspend fun fetchBaggageStatus(pnr: String): BaggageStatus?
}
