package unnamed

/**
 * The reference lists that the passenger and payer forms offer: adult titles, mobile dialling
 * codes and the frequent flyer programmes a passenger can give a number for.
 */
object TitleRepository {

    data class CustomerTitle(val name: String)

    data class CountryDialingCode(val displayText: String, val countryCode: String, val dialingCode: String)

    data class FreqFlyerProgramme(val programme: String, val code: String)

    private val adultTitles = listOf("Mr", "Mrs", "Ms", "Miss", "Dr", "Prof").map(::CustomerTitle)

    private val dialingCodes = listOf(
        CountryDialingCode("United Kingdom (+44)", "GB", "44"),
        CountryDialingCode("United States (+1)", "US", "1"),
        CountryDialingCode("Ireland (+353)", "IE", "353"),
        CountryDialingCode("France (+33)", "FR", "33"),
        CountryDialingCode("Germany (+49)", "DE", "49"),
        CountryDialingCode("Spain (+34)", "ES", "34"),
    )

    private val freqFlyerProgrammes = listOf(
        FreqFlyerProgramme("British Airways Club", "BA"),
        FreqFlyerProgramme("Iberia Plus", "IB"),
        FreqFlyerProgramme("AAdvantage", "AA"),
        FreqFlyerProgramme("Finnair Plus", "AY"),
    )

    fun getAdultCustomerTitles(): List<CustomerTitle> = adultTitles

    fun getCountryDialingCodes(): List<CountryDialingCode> = dialingCodes

    fun getFreqFlyerProgrammes(): List<FreqFlyerProgramme> = freqFlyerProgrammes
}
