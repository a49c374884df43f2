/*
 * Builds an intent that opens the travel documents page for a booking's flight segments. The
 * segments become query parameters: the first gives the boarding time and origin country, and the
 * last gives the destination country. The per-segment lists are joined with ';' in segment order.
 * The finished URL goes to the DeepLinkRouter singleton, which creates the intent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ba.mobile.enums.UrlEnum
import java.util.Locale

object TravelDocsIntents {

    fun buildTravelDocsIntent(
        bookingFlightSegments: List<BookingFlightSegment2>,
        encryptedPnr: String?,
        context: Context
    ): Intent {
        val travelDocsIntent: Intent
        val lang = Locale.ENGLISH.language

        // Index 0 must exist, so an empty segment list throws here.
        val dt = bookingFlightSegments[0].boardingDateTime.toString()
        val countryO = bookingFlightSegments[0].departureCountryCode.code
        val countryD =
            bookingFlightSegments[bookingFlightSegments.lastIndex].arrivalCountryCode.code
        // Transit countries are the departure countries of every segment after the first: for
        // segments A-B and B-C this gives only B's country.
        val countries =
            bookingFlightSegments.drop(1).joinToString(";") { it.departureCountryCode.code }
        val flights = bookingFlightSegments.joinToString(";") { it.flightKey }
        val dates =
            bookingFlightSegments.joinToString(";") { it.boardingDateTime.toLocalDate().toString() }
        val airports =
            bookingFlightSegments.joinToString(";") { "${it.departureAirportCode.code}-${it.arrivalAirportCode.code}" }

        // Uri.decode undoes the encoding added by appendQueryParameter, so the router gets raw
        // values with plain ';' separators.
        val fullUrl = Uri.decode(
            Uri.parse(UrlEnum.TRAVEL_DOCS.url)
                .buildUpon()
                .appendQueryParameter("pnr", encryptedPnr)
                .appendQueryParameter("lang", lang)
                .appendQueryParameter("dt", dt)
                .appendQueryParameter("ocountry", countryO)
                .appendQueryParameter("dcountry", countryD)
                .appendQueryParameter("tcountries", countries)
                .appendQueryParameter("flights", flights)
                .appendQueryParameter("dates", dates)
                .appendQueryParameter("airports", airports)
                .build()
                .toString()
        )

        travelDocsIntent = DeepLinkRouter.getInstance().createIntent(
            ActionDestination.UrlDestination(fullUrl), context
        )

        return travelDocsIntent
    }
}
