/*
 * Builds and checks a voucher payment confirmation form as a list of rows shown in a recycler
 * layout. buildItems fills the rows from VoucherCache amounts, the selected passengers from
 * NFSBookingManager and candidate emails, then adds info links and, when the fare segments pass
 * validation, a terms row. onContinue runs checkFields over those rows. On success it stores a
 * ResidualVoucherIssuance in VoucherCache and notifies the listener; otherwise it shows the
 * collected errors in a dialog. buildItems must run first, since validation reads only the rows it
 * produced.
 */
package com.ba.mobile.activity.book.nfs.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ba.mobile.connect.json.nfs.createbooking.request.ResidualVoucherIssuance
import com.ba.mobile.enums.ModalTypeEnum
import com.ba.mobile.enums.PassengerTypeLegacy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AccountSummary
import unnamed.DialogHelper
import unnamed.EmailSelectionViewItem
import unnamed.FareQuoteState
import unnamed.FlightSegmentValidator
import unnamed.LayoutResources
import unnamed.ModalLinkRow
import unnamed.NFSBookingManager
import unnamed.PassengerSelectionViewItem
import unnamed.PassengerTypeHeaderRow
import unnamed.StringResources
import unnamed.TermsAcceptanceViewItem
import unnamed.VoucherAmountViewItem
import unnamed.VoucherCache

@AndroidEntryPoint
class NFSConfirmVoucherBookingFragment : Hilt_NFSConfirmVoucherBookingFragment() {
   private val flightSellingManager: NFSBookingManager = NFSBookingManager.getInstance()
   private val userManager: AccountSummary = AccountSummary.getInstance()

   @Inject
   lateinit var termsAndConditionsAcceptanceUseCase: FlightSegmentValidator

   /**
    * Clearing rows first keeps repeated calls from stacking duplicates. Passenger and email rows
    * appear only when both totalValue and remainingValue are non-null. With only totalValue, a
    * single amount row is added. With neither, the form holds just the header, the links and the
    * optional terms row.
    */
   override fun buildItems() {
      rows.clear()
      rows.add(PassengerTypeHeaderRow(activity, PassengerTypeLegacy.ALL, listener))
      val voucherEligibilityResponse = VoucherCache.totalValue
      if (voucherEligibilityResponse != null) {
         val vouchers = VoucherCache.remainingValue
         if (vouchers != null) {
            rows.add(
               VoucherAmountViewItem(
                  activity,
                  listener,
                  voucherEligibilityResponse,
                  vouchers,
                  false,
                  true
               )
            )
            var passengers = flightSellingManager.getSelectedPassengers(true, true, false)
            // Duplicates are dropped by equality, so the size check below counts unique
            // passengers.
            passengers = passengers.distinct()
            if (passengers.isNotEmpty()) {
               for (nfsPassengerItem in passengers) {
                  // True only when exactly one distinct passenger is listed; for example, two
                  // passengers give false to both rows.
                  val isSingleOfCommonType = passengers.size == 1
                  val passengerRow = PassengerSelectionViewItem(context, listener, nfsPassengerItem, isSingleOfCommonType)
                  // A change in any passenger row makes every passenger row refresh, not just the
                  // one that changed.
                  passengerRow.setListener(object : PassengerSelectionViewItem.Listener {
                     override fun onChanged() {
                        refreshPassengerItems()
                     }
                  })
                  rows.add(passengerRow)
               }
            }

            // mapNotNull skips both null voucher entries and vouchers without an owner email.
            val allEmails = VoucherCache.vouchers
               .mapNotNull { voucherItem -> voucherItem?.voucherOwnerEmail }.toMutableList()

            val bookerInformation = flightSellingManager.leadPassenger
            // A blank lead passenger email is not offered.
            if (bookerInformation != null && !bookerInformation.emailAddress.isBlank()) {
               allEmails.add(bookerInformation.emailAddress)
            }

            val email = userManager.loggedInUserEmail
            if (!email.isBlank()) {
               allEmails.add(email)
            }

            // distinct lists a shared address once; for example, a voucher owner who is also the
            // logged-in user yields one entry.
            rows.add(EmailSelectionViewItem(context, listener, allEmails.distinct()))
         } else {
            rows.add(VoucherAmountViewItem(activity, listener, voucherEligibilityResponse, null, false))
         }
      }
      rows.add(ModalLinkRow(activity, listener, ModalTypeEnum.IMPORTANT_INFO, false))
      rows.add(ModalLinkRow(activity, listener, ModalTypeEnum.FORBIDDEN_ARTICLES, false))
      rows.add(ModalLinkRow(activity, listener, ModalTypeEnum.TERMS_AND_CONDITIONS, false))

      // The terms row exists only when the current fare quote segments validate, and checkFields
      // inspects it only if it is present.
      if (termsAndConditionsAcceptanceUseCase.validateSegments(FareQuoteState.getInstance().segments)) {
         rows.add(TermsAcceptanceViewItem(activity, listener))
      }
   }

   /**
    * Passes at once when none of the three input row types exist, for example when remainingValue
    * was null. Otherwise, the email and terms rows each add missing-field messages to viewErrors,
    * but only when exactly one such row exists. The form then passes only with no errors and zero
    * or one selected passenger; two selected passengers fail even without errors.
    */
   override fun checkFields(isRefreshAdapter: Boolean, viewErrors: MutableList<String>?): Boolean {
      // With a null argument, messages go to a local list the caller never sees.
      val viewErrors: MutableList<String> = viewErrors ?: ArrayList()

      if (!rows.any { it is PassengerSelectionViewItem || it is EmailSelectionViewItem || it is TermsAcceptanceViewItem }) {
         return true
      }

      val allPassengers = rows.filterIsInstance<PassengerSelectionViewItem>()
      val passengers = allPassengers.filter { it.isSelected() }

      val emailAdapterListWidgets = rows.filterIsInstance<EmailSelectionViewItem>()
      val otherEmailAdapterWidget = rows.filterIsInstance<TermsAcceptanceViewItem>()

      if (emailAdapterListWidgets.size == 1) {
         emailAdapterListWidgets[0].addMissingFields(viewErrors)
      }

      if (otherEmailAdapterWidget.size == 1) {
         otherEmailAdapterWidget[0].addMissingFields(viewErrors)
      }

      // Valid when at most one passenger is selected and no row reported an error
      if (passengers.isEmpty() && viewErrors.isEmpty()) {
         return true
      }

      if (passengers.size == 1 && viewErrors.isEmpty()) {
         return true
      }

      return false
   }

   fun refreshPassengerItems() {
      val passengerRows = rows.filterIsInstance<PassengerSelectionViewItem>()
      for (row in passengerRows) {
         row.refresh()
      }
   }

   override fun onContinue() {
      super.onContinue()

      val viewErrors = mutableListOf<String>()
      val isFormValid = checkFields(isRefreshAdapter = false, viewErrors = viewErrors)
      if (isFormValid) {
         // Either lookup may be null, for example when no passenger is selected, and then a null
         // field is stored in the issuance.
         val cards = rows.filterIsInstance<EmailSelectionViewItem>().firstOrNull()
         val passenger = rows.filterIsInstance<PassengerSelectionViewItem>().firstOrNull { it.isSelected() }?.passengerItem

         VoucherCache.residualVoucherIssuance = ResidualVoucherIssuance(passenger?.fullName, cards?.selectedEmail)
         listener.onContinueClicked()
      } else {
         // The generic empty-fields message is put first, so it heads the newline-joined dialog
         // text.
         viewErrors.add(0, getString(StringResources.fs_empty_fields_error))
         DialogHelper.showErrorDialog(activity, null, viewErrors.joinToString("\n"))
      }
   }

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
      // Passing false leaves attaching the view to the fragment machinery.
      return inflater.inflate(LayoutResources.nfs_recycler_fragment, container, false)
   }

   companion object {
      @JvmStatic
      fun newInstance(): NFSConfirmVoucherBookingFragment {
         // Arguments are set to an empty Bundle; nothing is read from them here.
         val fragment = NFSConfirmVoucherBookingFragment()
         fragment.arguments = Bundle()
         return fragment
      }
   }
}
