/*
 * Turns remote-configured legal route restrictions into display-ready wrappers for a journey,
 * given its calling airports and operating carriers. checkRestrictions screens out missing config
 * and empty input, keeps only the restrictions for the requested flow, and passes them to
 * collectRestrictions. That method first looks for a carrier-level match and returns it on its
 * own. Otherwise it gathers airport-level matches through matchRestrictions and removes repeats.
 * Every wrapper is built by buildRestriction, which picks a translation for the device language.
 */
package unnamed

import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestriction
import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.LegalRouteRestrictions
import com.ba.mobile.common.remoteconfig.legalrouterestrictions.model.Translation
import java.util.Locale

class LegalRouteRestrictionFilter : LegalRouteRestrictionChecker {
    override fun checkRestrictions(
        legalRouteRestrictions: LegalRouteRestrictions?,
        callingAirports: List<Airport>,
        operatingCarrierCodes: List<CarrierCode>,
        flow: String
    ): List<TranslationWrapper> {
        // Returns an empty list when the config or its list is null or empty, or when there are
        // neither airports nor carriers to check. Having just one of the two lists non-empty is
        // enough to go on.
        if (legalRouteRestrictions == null || legalRouteRestrictions.legalRouteRestrictions.isNullOrEmpty() || bothListsEmpty(callingAirports, operatingCarrierCodes)) return emptyList()
        // Restrictions for other flows are dropped here, so the later steps only compare codes.
        val routeRestrictions = legalRouteRestrictions.legalRouteRestrictions.filter { it.flow == flow }
        return collectRestrictions(routeRestrictions, callingAirports, operatingCarrierCodes, flow)
    }

    fun matchRestrictions(
        routeRestrictions: List<LegalRouteRestriction>,
        airport: Airport,
        langCode: String,
        flow: String,
    ): List<TranslationWrapper> {
        val results = mutableListOf<TranslationWrapper>()
        routeRestrictions.forEach { legalRouteRestriction ->
            when {
                // The when takes only the first matching branch, so a restriction is tried by
                // country, then city, then airport, and yields at most one wrapper per airport.
                // matchedData records which code matched.
                legalRouteRestriction.countryCodes?.contains(airport.countryCode) == true -> {
                    val translation = buildRestriction(
                        legalRouteRestriction,
                        langCode,
                        flow,
                        airport.countryCode
                    )
                    if (translation != null) results.add(translation)
                }

                legalRouteRestriction.cityCodes?.contains(airport.cityCode) == true -> {
                    val translation = buildRestriction(
                        legalRouteRestriction,
                        langCode,
                        flow,
                        airport.cityCode
                    )
                    if (translation != null) results.add(translation)
                }

                legalRouteRestriction.airportCodes?.contains(airport.airportCode) == true -> {
                    val translation = buildRestriction(
                        legalRouteRestriction,
                        langCode,
                        flow,
                        airport.airportCode
                    )
                    if (translation != null) results.add(translation)
                }
            }
        }
        return results
    }

    fun collectRestrictions(
        routeRestrictions: List<LegalRouteRestriction>,
        callingAirports: List<Airport>,
        carrierCodes: List<CarrierCode>,
        flow: String
    ): List<TranslationWrapper> {
        // Read from the JVM default locale on each call, for example "fr" on a French device.
        val langCode = Locale.getDefault().language
        // An airline-level restriction takes precedence over airport-level ones
        for (carrierCode in carrierCodes) {
            // Carriers are checked in list order, and only the first restriction listing that code
            // is used. The first carrier with a match ends the whole search, and no airport-level
            // results are returned.
            val airlineLevelRestriction =
                routeRestrictions.firstOrNull { restriction ->
                    restriction.carrierCodes?.contains(carrierCode.code) == true
                }
            if (airlineLevelRestriction != null) {
                val restriction = buildRestriction(
                    airlineLevelRestriction,
                    langCode,
                    flow,
                    carrierCode.code
                )
                if (restriction != null) return listOf(restriction)
            }
        }
        val airportLevel = mutableListOf<TranslationWrapper>()
        // deduplicate if more than one calling airports have the same data
        for (airport in callingAirports) {
            val restrictions = matchRestrictions(routeRestrictions, airport, langCode, flow)
            if (restrictions.isNotEmpty()) airportLevel.addAll(restrictions)
        }
        // The key is title plus description, so two airports that hit the same restriction
        // collapse to one entry, and the first one is kept. Wrappers with no translation share the
        // key [null, null], so they also collapse to one.
        val seen = mutableSetOf<List<String?>>()
        val deduplicatedAirportLevel = mutableListOf<TranslationWrapper>()
        airportLevel.forEach {
            if (seen.add(listOf(it.translation?.alertTitle, it.translation?.alertDescription)))
                deduplicatedAirportLevel.add(it)
        }
        return deduplicatedAirportLevel
    }

    fun buildRestriction(
        routeRestriction: LegalRouteRestriction,
        langCode: String,
        flow: String,
        matchedData: String
    ): TranslationWrapper? {
        // Falls back from the device language to English. If neither exists, or translations is
        // null, the wrapper carries a null translation.
        val translation: Translation? =
            routeRestriction.translations?.let { translations ->
                translations.firstOrNull { it.lang == langCode }
                    ?: translations.firstOrNull { it.lang == Locale.ENGLISH.language }
            }
        // Missing flags default to not opening in an external browser and to the "DIALOG" modal
        // type.
        return TranslationWrapper(
            translation = translation,
            openInExternalBrowser = routeRestriction.openInExternalBrowser ?: false,
            flow = flow,
            modalType = routeRestriction.modalType ?: "DIALOG",
            matchedData = matchedData
        )
    }

    fun bothListsEmpty(
        callingAirports: List<Airport>,
        operatingCarrierCodes: List<CarrierCode>
    ) = callingAirports.isEmpty() && operatingCarrierCodes.isEmpty()
}
