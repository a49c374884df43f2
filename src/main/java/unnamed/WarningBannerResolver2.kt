/*
 * Chooses which remote-config warning banner, if any, to show for a flight. With a segment, it
 * parses the departure time and first tries the restricted routes against each calling airport. If
 * none of those yields a banner, it falls back to the default config. Without a segment, it
 * returns only the default config's GENERIC banner. The banner type depends on the operating
 * carrier and on whether departure falls inside the collection window. Text comes from the
 * translation in the device language, else "en", and each matched non-GENERIC banner carries a
 * GENERIC companion when one exists.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBanner
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerConfig
import com.ba.mobile.common.remoteconfig.warningbanner.network.WarningBannerRouteRestriction
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Locale

/**
 * Both defaults are functions, so the language and the clock are read on every resolution, not
 * fixed at construction.
 */
internal class WarningBannerResolver2(
    private val defaultLanguage: () -> String = { Locale.getDefault().language },
    private val currentTime: () -> Instant = { Instant.now() },
) : WarningBannerResolver {

    // Produces route strings such as "LHR-JFK" from the departure and arrival codes.
    private val routeFormat = "%s-%s"

    override fun resolve(
        warningBannerConfig: WarningBannerConfig?,
        callingAirports: List<Airport>?,
        flightSegment: FlightSegment?,
    ): WarningBannerInfo? {
        if (warningBannerConfig == null) return null
        // callingAirports is used only when a segment is present; the fallback path ignores it.
        return if (flightSegment != null) {
            resolveForSegment(warningBannerConfig, callingAirports, flightSegment)
        } else {
            resolveGenericFallback(warningBannerConfig)
        }
    }

    private fun resolveForSegment(
        warningBannerConfig: WarningBannerConfig,
        callingAirports: List<Airport>?,
        flightSegment: FlightSegment,
    ): WarningBannerInfo? {
        val flightDateTime = try {
            ZonedDateTime.parse(flightSegment.departureDateTimeAsString)
        } catch (e: Exception) {
            // If parsing throws, no banner is resolved at all, not even the default-config one.
            return null
        }
        val isOperatedByBA = flightSegment.isOperatedByGroupCarrier
        val routeInformation = routeFormat.format(
            flightSegment.departureAirportCode,
            flightSegment.arrivalAirportCode,
        )
        // A restricted-route result takes precedence; the default config is consulted only when
        // every calling airport yields null.
        return resolveForAirports(
            callingAirports = callingAirports,
            warningBannerConfig = warningBannerConfig,
            flightDateTime = flightDateTime,
            isOperatedByBA = isOperatedByBA,
            routeInformation = routeInformation,
        ) ?: resolveDefaultConfig(
            warningBannerConfig = warningBannerConfig,
            flightDateTime = flightDateTime,
            isOperatedByBA = isOperatedByBA,
            routeInformation = routeInformation,
        )
    }

    private fun resolveGenericFallback(
        warningBannerConfig: WarningBannerConfig,
    ): WarningBannerInfo? {
        // The result is null when there is no default config, no GENERIC banner, or the GENERIC
        // banner has no translations.
        val genericBanner = warningBannerConfig.defaultWarningBannerConfig
            ?.warningBanners
            ?.firstOrNull { it?.type == "GENERIC" }
            ?: return null
        return buildBanner(
            banner = genericBanner,
            matchedData = "DEFAULT",
            routeInfo = null,
        )
    }

    private fun resolveForAirports(
        callingAirports: List<Airport>?,
        warningBannerConfig: WarningBannerConfig,
        flightDateTime: ZonedDateTime,
        isOperatedByBA: Boolean,
        routeInformation: String?,
    ): WarningBannerInfo? {
        // Airports are tried in list order and the first non-null result wins. A null or empty
        // airport list gives null here, so the default config is used.
        return callingAirports?.firstNotNullOfOrNull { airport ->
            val restrictions: List<WarningBannerRouteRestriction> = warningBannerConfig.restrictedRoutes
                .orEmpty()
            resolveForRestrictions(
                routeRestrictions = restrictions,
                airport = airport,
                flightDateTime = flightDateTime,
                isOperatedByBA = isOperatedByBA,
                routeInformation = routeInformation,
            )
        }
    }

    private fun resolveDefaultConfig(
        warningBannerConfig: WarningBannerConfig,
        flightDateTime: ZonedDateTime,
        isOperatedByBA: Boolean,
        routeInformation: String?,
    ): WarningBannerInfo? {
        // Default-config results get no GENERIC companion, unlike restriction matches, and are
        // tagged "DEFAULT" with the route attached.
        val defaultConfigInfo = warningBannerConfig.defaultWarningBannerConfig ?: return null
        val selectedBanner = selectBanner(
            warningBanners = defaultConfigInfo.warningBanners.orEmpty(),
            hoursToCollection = defaultConfigInfo.hoursToCollection,
            flightDateTime = flightDateTime,
            isOperatedByBA = isOperatedByBA,
        )
        return if (selectedBanner != null) {
            buildBanner(
                banner = selectedBanner,
                matchedData = "DEFAULT",
                routeInfo = routeInformation,
            )
        } else null
    }

    // A match on country, city or airport code with a selectable banner ends the search,
    // even when no translated banner can be built from it.
    private fun resolveForRestrictions(
        routeRestrictions: List<WarningBannerRouteRestriction>,
        airport: Airport,
        flightDateTime: ZonedDateTime,
        isOperatedByBA: Boolean,
        routeInformation: String?,
    ): WarningBannerInfo? {
        // Restrictions are scanned in list order, and each one checks country, then city, then
        // airport code. An earlier restriction matching only by airport therefore beats a later
        // one matching by country.
        for (restriction in routeRestrictions) {
            val banners = restriction.warningBanners ?: continue
            // A restriction missing either its banners or its hoursToCollection is skipped
            // entirely.
            val hours = restriction.hoursToCollection ?: continue
            if (airport.countryCode in restriction.countryCodes.orEmpty()) {
                val banner = selectBanner(
                    warningBanners = banners,
                    hoursToCollection = hours,
                    flightDateTime = flightDateTime,
                    isOperatedByBA = isOperatedByBA,
                )
                // When no banner is selectable, the search continues with the city check of the
                // same restriction.
                if (banner != null) {
                    val info = buildBanner(
                        banner = banner,
                        matchedData = airport.countryCode,
                        routeInfo = routeInformation,
                    )
                    applyGenericBanner(
                        info = info,
                        warningBanners = banners,
                        routeInfo = routeInformation,
                    )
                    // matchedData records the actual code that matched, here the country code.
                    return info
                }
            }

            if (airport.cityCode in restriction.cityCodes.orEmpty()) {
                val banner = selectBanner(
                    warningBanners = banners,
                    hoursToCollection = hours,
                    flightDateTime = flightDateTime,
                    isOperatedByBA = isOperatedByBA,
                )
                if (banner != null) {
                    val info = buildBanner(
                        banner = banner,
                        matchedData = airport.cityCode,
                        routeInfo = routeInformation,
                    )
                    applyGenericBanner(
                        info = info,
                        warningBanners = banners,
                        routeInfo = routeInformation,
                    )
                    return info
                }
            }

            if (airport.airportCode in restriction.airportCodes.orEmpty()) {
                val banner = selectBanner(
                    warningBanners = banners,
                    hoursToCollection = hours,
                    flightDateTime = flightDateTime,
                    isOperatedByBA = isOperatedByBA,
                )
                if (banner != null) {
                    val info = buildBanner(
                        banner = banner,
                        matchedData = airport.airportCode,
                        routeInfo = routeInformation,
                    )
                    applyGenericBanner(
                        info = info,
                        warningBanners = banners,
                        routeInfo = routeInformation,
                    )
                    return info
                }
            }
        }
        return null
    }

    private fun selectBanner(
        warningBanners: List<WarningBanner?>,
        hoursToCollection: Int,
        flightDateTime: ZonedDateTime,
        isOperatedByBA: Boolean,
    ): WarningBanner? {
        // Example: with hoursToCollection 48 and a group-carrier flight 30 hours away, now+48h is
        // after departure, so the type is COLLECT. At 60 hours away it is INFORM. A flight not
        // operated by the group carrier always uses INFORM. An already departed flight counts as
        // inside the window whenever hoursToCollection is not negative.
        val targetType = if (isOperatedByBA && isWithinCollectionWindow(
                hoursToCollection = hoursToCollection,
                flightDateTime = flightDateTime,
            )
        ) {
            "COLLECT"
        } else {
            "INFORM"
        }
        // Null entries never match because of the safe call. If no banner has the target type, the
        // first GENERIC one is used instead.
        return warningBanners.firstOrNull { it?.type == targetType }
            ?: warningBanners.firstOrNull { it?.type == "GENERIC" }
    }

    private fun applyGenericBanner(
        info: WarningBannerInfo?,
        warningBanners: List<WarningBanner?>,
        routeInfo: String?,
    ) {
        info ?: return
        // A main banner that is itself GENERIC gets no companion.
        if (info.type == "GENERIC") return
        val genericBanner = warningBanners.firstOrNull { it?.type == "GENERIC" }
        if (genericBanner != null) {
            // The companion reuses the main banner's matchedData and route, and replaces any value
            // info held. If its own translations are empty, buildBanner stores null.
            info.genericBanner = buildBanner(
                banner = genericBanner,
                matchedData = info.matchedData,
                routeInfo = routeInfo,
            )
        }
    }

    private fun buildBanner(
        banner: WarningBanner,
        matchedData: String?,
        routeInfo: String?,
    ): WarningBannerInfo? {
        val translations = banner.translations.orEmpty()
        // A banner with no translations yields no info at all, which callers treat the same as no
        // match.
        if (translations.isEmpty()) return null
        val languageCode = defaultLanguage()
        // If neither the device language nor "en" exists, the info is still built, with a null
        // translation.
        val translation = translations.firstOrNull { it?.lang == languageCode }
            ?: translations.firstOrNull { it?.lang == "en" }
        return WarningBannerInfo(
            translation = translation,
            openInExternalBrowser = banner.openInExternalBrowser,
            modalType = banner.modalType ?: "DIALOG",
            matchedData = matchedData,
            type = banner.type,
            routeInformation = routeInfo,
        )
    }

    private fun isWithinCollectionWindow(
        hoursToCollection: Int,
        flightDateTime: ZonedDateTime,
    ): Boolean {
        val warningStart = currentTime().plus(Duration.ofHours(hoursToCollection.toLong()))
        // The comparison is strict, so a departure exactly at now plus the window is outside it
        // and selects INFORM.
        return warningStart > flightDateTime.toInstant()
    }
}
