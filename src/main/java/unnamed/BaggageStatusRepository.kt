/*
 * Stores each baggage status by PNR as Gson JSON, together with the save time in epoch seconds. On
 * fetch it rebuilds the status and passes that time as a system-zone local date-time. Clearing
 * removes rows by age, and the injected clock sets both the save time and the expiry cutoff.
 */
package unnamed

import com.ba.mobile.baggage.data.db.model.BaggageStatusData
import com.google.gson.Gson
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class BaggageStatusRepository(
    private val dao: CountdownDao,
    private val gson: Gson,
    private val now: () -> Instant,
) : BaggageStatusDataService {

    override suspend fun clear() {
        // With 8 days (691,200 seconds) of retention and a clock at second 1,000,000, the limit
        // passed to deleteExpired is 308,800.
        val retentionLimit = now.invoke().minus(RETENTION_PERIOD).epochSecond
        dao.deleteExpired(retentionLimit)
    }

    override suspend fun saveBaggageStatus(baggageStatus: BaggageStatus) {
        val entity = BaggageStatusEntity(
            pnr = baggageStatus.pnr,
            json = gson.toJson(BaggageStatusData(baggageStatus)),
            timestamp = now.invoke().epochSecond,
        )
        dao.insert(entity)
    }

    override suspend fun fetchBaggageStatus(pnr: String): BaggageStatus? =
        dao.findByPnr(pnr)?.let { stored ->
            val previousCountdownDate = LocalDateTime.ofInstant(
                Instant.ofEpochSecond(stored.timestamp),
                ZoneId.of(ZoneId.systemDefault().id),
            )

            gson.fromJson(stored.json, BaggageStatusData::class.java).toBaggageStatus(previousCountdownDate)
        }

    companion object {
        private val RETENTION_PERIOD: Duration = Duration.ofDays(8)
    }
}
