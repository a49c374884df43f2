/*
 * Supplies form options (titles, dialing codes and frequent-flyer programmes) by mapping
 * TitleRepository data into the provider's model types.
 */
package unnamed

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.CountryCode

internal class ReferenceDataSource : CustomerOptionsProvider {

    override fun getTitles(isMinor: Boolean): List<String> {
        // Minors get a fixed two-entry list instead of the repository's adult titles.
        if (isMinor) {
            return minorTitles
        }
        return TitleRepository.getAdultCustomerTitles().map { it.name }
    }

    override fun getCountryDialingCodes(): List<MobileCountryCode> {
        return TitleRepository.getCountryDialingCodes().map {
            MobileCountryCode(
                displayText = it.displayText,
                countryCode = CountryCode(it.countryCode),
                dialingCode = it.dialingCode
            )
        }
    }

    override fun getFrequentFlyerProgrammes(): List<FrequentFlyerProgram> {
        return TitleRepository.getFreqFlyerProgrammes().map {
            // Each programme's code string is wrapped as a CarrierCode.
            FrequentFlyerProgram(it.programme, CarrierCode(it.code))
        }
    }

    private companion object {
        val minorTitles = listOf("Mstr", "Miss")
    }

}
