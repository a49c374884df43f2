/*
 * Decides whether a leaf certificate has enough valid SCTs. It picks a required count from the
 * certificate's lifetime, using a day-based rule when the oldest valid SCT is at or after
 * enforcementDate and the month-based monthDifference rule otherwise. It then also demands two
 * distinct operators, and returns a HostResult that carries the full sctResults map.
 */
package unnamed

import java.security.cert.X509Certificate
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class CertificateLifetimePolicy : CertificatePolicy {
    override fun evaluate(
        leafCertificate: X509Certificate,
        sctResults: Map<String, SctValidationResult>
    ): HostResult {
        val validScts = sctResults.values.filterIsInstance<SctValidationResult.ValidSct>()
        // With no valid SCTs this is Instant.MAX, which counts as after enforcementDate and so
        // selects the day-based rule.
        val oldestValidSctTimestamp =
            validScts.minOfOrNull { it.sct.timestamp } ?: Instant.MAX
        val requireLongLivedCert =
            oldestValidSctTimestamp >= enforcementDate

        val startTime =
            leafCertificate.notBefore.toInstant().atZone(ZoneOffset.UTC)
        val endTime = leafCertificate.notAfter.toInstant().atZone(ZoneOffset.UTC)
        val maximumLifetimeMonths =
            when {
                // Day rule: a 180-day certificate needs 2 SCTs, while a 181-day one needs 3.
                requireLongLivedCert ->
                    if (ChronoUnit.DAYS.between(startTime, endTime) <= 180) 2 else 3
                else -> {
                    val (roundedMonths, hasPartialMonth) = monthDifference(startTime, endTime)
                    // Month rule, checked in order: 28 months, or 27 plus a partial month, needs
                    // 4; 14 months needs 2; 20 months needs 3.
                    when {
                        roundedMonths > 39 || (roundedMonths == 39 && hasPartialMonth) -> 5
                        roundedMonths > 27 || (roundedMonths == 27 && hasPartialMonth) -> 4
                        roundedMonths < 15 -> {
                            2
                        }
                        else -> 3
                    }
                }
            }
        if (validScts.size < maximumLifetimeMonths) {
            return HostResult.Failure.InsufficientScts(
                sctResults,
                requiredValidScts = maximumLifetimeMonths
            )
        }

        // Two SCTs from one operator fail here even when the count check above passed.
        if (validScts.distinctBy { it.operator }.size < 2) {
            return HostResult.Failure.InsufficientDistinctScts(
                sctResults,
                requiredDistinctOperators = 2
            )
        }

        return HostResult.Success.Sct(sctResults)
    }

    data class MonthDifference(val roundedMonthDifference: Int, val hasPartialMonth: Boolean)

    /**
     * Counts whole months with ChronoUnit and notes whether the day of month differs, so 10 Jan to
     * 20 Apr gives 3 and true; an expiry before start gives 0 and false.
     */
    fun monthDifference(start: ZonedDateTime, expiry: ZonedDateTime): MonthDifference {
        val isIllegal =
            expiry < start
        return if (isIllegal) {

            MonthDifference(
                roundedMonthDifference = 0,
                hasPartialMonth = false
            )
        } else {
            val months = ChronoUnit.MONTHS.between(start, expiry).toInt()
            return MonthDifference(
                roundedMonthDifference = months,
                hasPartialMonth = start.dayOfMonth != expiry.dayOfMonth
            )
        }
    }
    companion object {

        @JvmStatic
        val enforcementDate = Instant.ofEpochMilli(1649980800000) // Apr 15, 2022
    }
}
