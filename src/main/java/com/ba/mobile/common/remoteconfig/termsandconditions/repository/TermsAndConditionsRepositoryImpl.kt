package com.ba.mobile.common.remoteconfig.termsandconditions.repository

import unnamed.PassengerNamesSource
import unnamed.RemoteConfigSource
import unnamed.TermsAndConditionsAcceptance
import unnamed.TermsAndConditionsDao

/**
 * Repository for managing Terms and Conditions acceptance data.
 *
 * Downloads the country codes from remote config, stores them locally and
 * falls back to the locally stored country codes when the download fails.
 *
 * @property termsAndConditionsAcceptanceDao DAO for accessing local data persistence.
 * @property appDataFirebaseRepository Data source for remote operations.
 */
class TermsAndConditionsRepositoryImpl(
    private val termsAndConditionsAcceptanceDao: TermsAndConditionsDao,
    private val appDataFirebaseRepository: RemoteConfigSource
) : PassengerNamesSource {

    /**
     * If reading the remote config or writing the codes to the database throws, the catch returns
     * whatever is already stored locally.
     */
    override suspend fun getPassengerNames(): List<String> {
        return try {
            val countryCodes = appDataFirebaseRepository.getTermsAndConditions()!!.countryCodes
            // The stored copy changes only after a successful download, so the fallback returns
            // the codes from the last download that worked.
            termsAndConditionsAcceptanceDao.insertCountryCodes(countryCodes.map { TermsAndConditionsAcceptance(it) })
            countryCodes
        } catch (e: Exception) {
            // Fallback to local database if remote fails
            getCountryCodesFromDatabase()
        }
    }

    suspend fun getCountryCodesFromDatabase(): List<String> {
        return termsAndConditionsAcceptanceDao.getCountryCodes().map { it.countryCode }
    }
}
