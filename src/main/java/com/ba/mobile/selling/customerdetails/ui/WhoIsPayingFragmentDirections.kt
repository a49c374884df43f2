/*
 * Provides the single navigation action out of the who-is-paying screen, to the payer details
 * screen, with no arguments.
 */
package com.ba.mobile.selling.customerdetails.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import unnamed.ViewIds

class WhoIsPayingFragmentDirections {
  companion object {
    fun toPayerDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(ViewIds.action_whoIsPayingFragment_to_payerDetailsFragment)
  }
}
