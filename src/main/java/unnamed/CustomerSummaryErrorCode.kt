package unnamed

import androidx.annotation.StringRes

/**
 * The loyalty accounts service's error codes that My Account explains with a message of their own
 * (CustomerSummaryNetworkServiceImpl maps an error's code alias to one, CustomerSummaryRepositoryImpl
 * shows its message). The app names no such code, so none is listed: every service error
 * gets the generic customer summary message.
 */
enum class CustomerSummaryErrorCode(val codeAlias: String, @StringRes val errorMessageRes: Int) {
    ;

    companion object {
        fun fromCodeAlias(codeAlias: String): CustomerSummaryErrorCode? = entries.firstOrNull { it.codeAlias == codeAlias }
    }
}
