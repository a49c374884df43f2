/*
 * Stores and loads the mobile customer summary and check-in passenger through DataStoreManager,
 * encrypting sensitive fields before they are stored. getCustomerSummary parses the stored JSON
 * and decrypts it when its fields are marked encrypted. A summary found still in plain form is
 * encrypted and written back, while the caller still gets the plain copy.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary

class AccountDataHelperImpl(
    private val dataStoreManager: DataStoreManager,
) : MobileCheckInApi {
    override suspend fun getCustomerSummary(): MobileCustomerSummary? {
        return dataStoreManager.getString("MOBILE_CUSTOMER_SUMMARY", "").run {
            when (isNotBlankOrNull()) {
                true -> {
                    val customerSummary = JsonMapper.deserializeObject(this, MobileCustomerSummary::class.java) as MobileCustomerSummary

                    // An already-encrypted summary is decrypted and returned without being saved
                    // again.
                    when (customerSummary.isSensitiveDataEncrypted()) {
                        true -> {
                            SummaryCipher().decrypt(customerSummary)

                            customerSummary
                        }

                        else -> {
                            // The summary passed here comes from a second parse of the same JSON,
                            // not the one that is returned, matching the copy used in
                            // savePassenger.
                            saveCustomerSummary(JsonMapper.deserializeObject(this, MobileCustomerSummary::class.java) as MobileCustomerSummary)

                            customerSummary
                        }
                    }
                }

                else -> {
                    // A blank or missing stored value yields null rather than an error.
                    null
                }
            }
        }
    }

    override suspend fun savePassenger(passenger: PassengerForMobileCheckIn?) {
        when (passenger) {
            null -> {
                // A null passenger clears the stored entry by saving an empty string.
                dataStoreManager.saveString("MOBILE_PASSENGER", "")
            }

            else -> {
                // A copy is encrypted and saved, so the caller's passenger (a booking's own
                // passenger) keeps its plain name.
                val copy = LegacyCustomerStorage.copyPassenger(passenger)
                PassengerCipher().encrypt(copy)

                dataStoreManager.putObject("MOBILE_PASSENGER", copy)
            }
        }
    }

    private suspend fun saveCustomerSummary(customerSummary: MobileCustomerSummary?) {
        when (customerSummary) {
            null -> {
                dataStoreManager.saveString("MOBILE_CUSTOMER_SUMMARY", "")
            }

            else -> {
                SummaryCipher().encrypt(customerSummary)

                dataStoreManager.putObject("MOBILE_CUSTOMER_SUMMARY", customerSummary)
            }
        }
    }
}
