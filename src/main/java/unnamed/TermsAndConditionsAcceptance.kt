package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A country whose customers must accept the terms and conditions, as stored in
 * terms_and_conditions_acceptance_table (one row per country code).
 */
@Entity(tableName = "terms_and_conditions_acceptance_table")
data class TermsAndConditionsAcceptance(
    @PrimaryKey val countryCode: String,
)
