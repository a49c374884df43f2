/*
 * Builds the navigation actions that leave the passenger list screen, each one a NavDirections
 * pairing an action id from ViewIds with an argument Bundle where the route needs one. The
 * companion functions build each route and return it as a plain NavDirections. The two data
 * classes pack their fields into a new Bundle under fixed string keys every time arguments is
 * read. Any screen reading these arguments has to use the same keys. The route to the
 * who-is-paying screen carries no arguments, so it uses ActionOnlyNavDirections.
 */
package com.ba.mobile.selling.customerdetails.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ba.mobile.selling.passengerdetails.domain.PassengerToAddOrEdit
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.io.Serializable
import unnamed.ViewIds

class PassengerListFragmentDirections {
  data class ActionPassengerListFragmentSelf(
    val KEYPASSENGERTYPE: PassengerType
  ) : NavDirections {
    override val actionId: Int = ViewIds.action_PassengerListFragment_self

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, not on the passed instance, so the branch is
        // the same for every PassengerType value. An enum is always Serializable, so an enum type
        // would take the second branch.
        if (Parcelable::class.java.isAssignableFrom(PassengerType::class.java)) {
          result.putParcelable("KEY_PASSENGER_TYPE", this.KEYPASSENGERTYPE as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PassengerType::class.java)) {
          result.putSerializable("KEY_PASSENGER_TYPE", this.KEYPASSENGERTYPE as Serializable)
        } else {
          // Reached only when PassengerType is neither Parcelable nor Serializable. The exception
          // is thrown when arguments is read, not when the action is built.
          throw UnsupportedOperationException(PassengerType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionPassengerListFragmentToAddOrEditPassengerDetails(
    val KEYADDEDITPASSENGER: PassengerToAddOrEdit,
    val KEYISEDITPASSENGER: Boolean
  ) : NavDirections {
    override val actionId: Int = ViewIds.action_PassengerListFragment_to_addOrEditPassengerDetails

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same type-driven choice as the self action: the class of PassengerToAddOrEdit decides
        // between putParcelable and putSerializable.
        if (Parcelable::class.java.isAssignableFrom(PassengerToAddOrEdit::class.java)) {
          result.putParcelable("KEY_ADD_EDIT_PASSENGER", this.KEYADDEDITPASSENGER as
              Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PassengerToAddOrEdit::class.java)) {
          result.putSerializable("KEY_ADD_EDIT_PASSENGER", this.KEYADDEDITPASSENGER as
              Serializable)
        } else {
          throw UnsupportedOperationException(PassengerToAddOrEdit::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Added after the passenger succeeds, so a returned Bundle always holds both keys.
        result.putBoolean("KEY_IS_EDIT_PASSENGER", this.KEYISEDITPASSENGER)
        return result
      }
  }

  companion object {
    fun toPassengerListSelf(passengerType: PassengerType): NavDirections =
        ActionPassengerListFragmentSelf(passengerType)

    fun toAddOrEditPassengerDetails(
      addOrEditPassenger: PassengerToAddOrEdit,
      isEditPassenger: Boolean
    ): NavDirections =
        ActionPassengerListFragmentToAddOrEditPassengerDetails(addOrEditPassenger,
        isEditPassenger)

    fun toWhoIsPayingFragment(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_PassengerListFragment_to_whoIsPayingFragment)
  }
}
