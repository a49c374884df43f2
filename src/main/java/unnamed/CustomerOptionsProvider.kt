package unnamed

/**
 * The choices offered on the passenger and payer forms: titles (a shorter list for minors),
 * mobile dialling codes and frequent flyer programmes.
 */
interface CustomerOptionsProvider {
    fun getTitles(isMinor: Boolean): List<String>

    fun getCountryDialingCodes(): List<MobileCountryCode>

    fun getFrequentFlyerProgrammes(): List<FrequentFlyerProgram>
}
