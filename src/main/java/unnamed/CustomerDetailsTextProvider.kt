/*
 * Builds the display strings of the passenger and payer screens from the app's string resources,
 * through the context it is given. The fixed titles are getters, so each read calls getString
 * again and follows the context's current resources. The per-type texts share two private
 * mappings: typeName for the singular or plural type name, and ageDescription for the age text.
 */
package unnamed

import android.content.Context
import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * Texts of the passenger and payer screens, read from the app's strings for the passenger type
 * in hand.
 */
class CustomerDetailsTextProvider(private val context: Context) {

    val toolbarTitle: String
        get() = context.getString(StringResources.fs_person_paying)

    val passengerFieldTitle: String
        get() = context.getString(StringResources.fs_person_paying_name)

    val emailFieldTitle: String
        get() = context.getString(StringResources.fs_email_hint)

    val mobileFieldTitle: String
        get() = context.getString(StringResources.fs_person_paying_provide_contact_number)

    val businessProgramTitle: String
        get() = context.getString(StringResources.fs_on_business_number_title_person_paying)

    val thirdPartySubHeaderText: String
        get() = context.getString(StringResources.fs_person_paying_not_traveling)

    /** The payer is the named passenger. */
    fun getSubHeaderText(passengerName: String): String =
        "${context.getString(StringResources.fs_paying_for_booking)} $passengerName"

    fun getPayingHeaderText(): String = context.getString(StringResources.person_paying)

    /** The who-is-paying list's footer: the payer is someone who is not travelling. */
    fun getFooterText(): String = context.getString(StringResources.fs_person_paying_not_traveling)

    /** The passenger list's footer continues to the flight summary, as Continue does. */
    fun getFooterText(type: PassengerType): String = context.getString(com.ba.mobile.R.string.Continue)

    /**
     * Joins the count and the type name with a space. A count of exactly 1 picks the singular
     * resource and any other count, 0 included, the plural, so ADULT with 2 gives "2 " followed by
     * the passenger_type_adults text.
     */
    fun getPassengersTypeText(type: PassengerType, count: Int): String = "$count ${typeName(type, count)}"

    fun getPassengerAgeText(type: PassengerType): String = context.getString(ageDescription(type))

    /**
     * Reuses getPassengersTypeText with the expected count, so the count and its plural or
     * singular type name follow the book_too_many_pax text.
     */
    fun getPassengerCountMismatchMessage(type: PassengerType, expectedCount: Int): String =
        "${context.getString(StringResources.book_too_many_pax)} ${getPassengersTypeText(type, expectedCount)}"

    fun getDateOfBirthErrorMessage(type: PassengerType): String =
        "${context.getString(StringResources.fs_dob_detail)} ${context.getString(ageDescription(type))}"

    fun dateOfBirthError(type: PassengerType): String = getDateOfBirthErrorMessage(type)

    /**
     * Passes the singular type name as the format argument of fs_add_new_pax, whereas
     * editSubHeaderText below appends it after a space.
     */
    fun addSubHeaderText(type: PassengerType): String =
        context.getString(com.ba.mobile.R.string.fs_add_new_pax, typeName(type, 1))

    fun editSubHeaderText(type: PassengerType): String =
        "${context.getString(StringResources.fs_passenger)} ${typeName(type, 1)}"

    fun frequentFlyerLabel(): String = context.getString(com.ba.mobile.R.string.bp_frequent_flyer)

    /**
     * The when has no else branch, so it must list every PassengerType value; a new value needs a
     * branch here and in ageDescription.
     */
    private fun typeName(type: PassengerType, count: Int): String = context.getString(
        when (type) {
            PassengerType.ADULT -> if (count == 1) StringResources.passenger_type_adult else StringResources.passenger_type_adults
            PassengerType.YOUNG_ADULT -> if (count == 1) StringResources.passenger_type_young_adult else StringResources.passenger_type_young_adults
            PassengerType.CHILD -> if (count == 1) StringResources.passenger_type_child else StringResources.passenger_type_children
            PassengerType.INFANT -> if (count == 1) StringResources.passenger_type_infant else StringResources.passenger_type_infants
        }
    )

    private fun ageDescription(type: PassengerType): Int = when (type) {
        PassengerType.ADULT -> StringResources.fs_adult_full_description
        PassengerType.YOUNG_ADULT -> StringResources.fs_young_adult_full_description
        PassengerType.CHILD -> StringResources.fs_child_full_description
        PassengerType.INFANT -> StringResources.fs_infant_full_description
    }
}
