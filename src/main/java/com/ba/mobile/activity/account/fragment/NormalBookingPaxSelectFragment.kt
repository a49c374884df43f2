/*
 * Lets the user pick one passenger from a booking so the app can sign in to it by booking
 * reference. The host calls showPassengerSelection first, which stores the reference and last
 * name, watches that booking's data in the activity-scoped view model and fills the name list.
 * Tapping a name runs onPassengerSelected, which either starts the login or shows a duplicate-name
 * message. Progress and errors from the booking data are handled in handleBookingResourceUpdated.
 */
package com.ba.mobile.activity.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.FullName
import unnamed.Resource
import unnamed.NormalBookingPaxSelectFragBinding
import com.ba.mobile.ui.dlcomponents.DlProgressDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppSection
import unnamed.BookingSessionStore
import unnamed.BookingsViewModel
import unnamed.DocumentCharacterMapper
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.MessageDialogHelper
import unnamed.FullNameAdapter
import unnamed.ResourceStatusHandler
import unnamed.AppScreen
import unnamed.StringIds

@AndroidEntryPoint
class NormalBookingPaxSelectFragment : Hilt_NormalBookingPaxSelectFragment() {
    override fun getScreenSection(): AppSection = AppSection.LOGIN

    override fun getScreenState(): AppScreen = AppScreen.SINGLE_PAX_SELECTION

    @Inject
    lateinit var resourceErrorUIHandler: ResourceStatusHandler

    @Inject
    lateinit var documentCharacterMapper: DocumentCharacterMapper

    val binding: NormalBookingPaxSelectFragBinding by FragmentViewBindingDelegate(
        this,
        NormalBookingPaxSelectFragBinding::inflate
    )

    private val viewModel: BookingsViewModel by activityViewModels()
    private val progressDialog = DlProgressDialog.newInstance(StringIds.loading)
    /**
     * Both lateinit fields are set only in showPassengerSelection, so a passenger selection made
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var bookingReference: String
    private lateinit var lastName: String

    private fun handleBookingResourceUpdated(
        bookingRecordResource: Resource<BookingRecord>
    ) {
        // Any status other than LOADING closes the progress dialog first, so both success and
        // error end with it dismissed.
        if (bookingRecordResource.status != "LOADING") {
            progressDialog.dismiss()
        }
        // Only LOADING and ERROR need more work; any other status just leaves the dialog closed.
        when (bookingRecordResource.status) {
            "LOADING" -> progressDialog.showSafely(
                parentFragmentManager,
                NormalBookingPaxSelectFragment::class.simpleName + "Loading"
            )
            "ERROR"
                -> resourceErrorUIHandler.handleResourceStatus(
                bookingRecordResource,
                requireActivity(),
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return binding.root
    }

    private fun onPassengerSelected(passenger: FullName) {
        // launchWhenStarted holds the work until the view is at least STARTED, and the view
        // lifecycle scope cancels it when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val firstName = passenger.firstName!!
            // Uniqueness is checked on the mapped form's rawValue, while loginPNR below is given
            // the unmapped first name.
            val mappedString = documentCharacterMapper.map(firstName)

            // When the session store rejects the mapped name, no login is attempted and the
            // duplicate-name dialog is shown instead.
            if (BookingSessionStore.getInstance().isUniqueName(mappedString.rawValue)) {
                viewModel.loginPNR(bookingReference, firstName, lastName)
            } else {
                MessageDialogHelper.showDialog(
                    activity,
                    resources.getString(StringIds.log_err_booking_duplicate_name),
                    resources.getString(StringIds.log_err_booking_duplicate_name_message)
                )
            }
        }
    }

    fun showPassengerSelection(
        bookingReference: String,
        lastName: String,
        passengers: MutableList<FullName>
    ) {
        this.lastName = lastName
        this.bookingReference = bookingReference
        // observe the live data
        viewModel.getBookingLiveData(bookingReference)
            .observe(this, this::handleBookingResourceUpdated)

        // Each tapped row hands its FullName to onPassengerSelected.
        binding.passengerNameList.adapter = FullNameAdapter(
            binding.passengerNameList.context,
            passengers,
        ) { onPassengerSelected(it) }
    }
}
