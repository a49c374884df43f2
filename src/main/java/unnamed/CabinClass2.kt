/*
 * Lists cabin classes, each with a numeric id, English and display string resources, and a
 * one-letter cabin code, and looks them up by code or id. Every lookup falls back to ECONOMY when
 * nothing matches, including null input.
 */
package unnamed

import androidx.annotation.StringRes

enum class CabinClass2(val id: Int, @StringRes val engNameResId: Int, val cabinCode: String, @StringRes val displayNameResId: Int) {
    ECONOMY(0, R.string.economy_eng, "M", R.string.economy),
    PREMIUM_ECONOMY(1, R.string.premium_economy_eng, "W", R.string.prem_economy),
    BUSINESS(2, R.string.business_eng, "C", R.string.business),
    CLUB(3, R.string.club_eng, "C", R.string.club),
    FIRST(4, R.string.first_eng, "F", R.string.first),
    ECONOMY_BASIC(5, R.string.economy_basic_eng, "M", R.string.economy_basic);

    companion object {
        @JvmStatic
        fun getByCabinCode(code: String?): CabinClass2 {
            // BUSINESS and CLUB share code C, and ECONOMY and ECONOMY_BASIC share M. find returns
            // the first match in declaration order, so C gives BUSINESS and M gives ECONOMY.
            return values().find { it.cabinCode == code } ?: ECONOMY
        }


        @JvmStatic
        fun getByCabinCodeForFlightSelling(code: String?): CabinClass2 {
            return getEnumListForFindFlights().find { it.cabinCode == code } ?: ECONOMY
        }


        @JvmStatic
        fun getById(id: Int?): CabinClass2 {
            return values().find { it.id == id } ?: ECONOMY
        }

        @JvmStatic
        fun getEnumList(): List<CabinClass2> {
            return values().filter { it != ECONOMY_BASIC }
        }

        @JvmStatic
        fun getEnumListForFindFlights(): List<CabinClass2> {
            return values().filter { it != CabinClass2.ECONOMY_BASIC && it != CabinClass2.CLUB}
        }
    }}
