package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Room access to the stored terms and conditions country codes: the codes of the last successful
 * download are written over the stored ones and read back when a download fails.
 */
@Dao
interface TermsAndConditionsDao {

    @Transaction
    suspend fun insertCountryCodes(countryCodes: List<TermsAndConditionsAcceptance>) {
        deleteCountryCodes()
        insertCountryCodeRows(countryCodes)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCountryCodeRows(countryCodes: List<TermsAndConditionsAcceptance>)

    @Query("DELETE FROM terms_and_conditions_acceptance_table")
    suspend fun deleteCountryCodes()

    @Query("SELECT * FROM terms_and_conditions_acceptance_table")
    suspend fun getCountryCodes(): List<TermsAndConditionsAcceptance>
}
