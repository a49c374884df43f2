package com.ba.mobile.inpagenavigation.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import unnamed.CommonStringIds
import unnamed.DrawableIds
import unnamed.InPageNavigationBaseView
import unnamed.InPageNavigationViewModel
import unnamed.StatusButtonsBinding
import unnamed.StringResourceIds
import unnamed.StringUtils
import unnamed.observe

class InPageNavigationView(context: Context, attrs: AttributeSet?) : InPageNavigationBaseView(context, attrs) {
    val binding = StatusButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only when both view-tree owners are found on attach. The click listeners set in
     * setupButtons read it, so they must not fire before then.
     */
    lateinit var viewModel: InPageNavigationViewModel

    /**
     * Every time the View is attached to a window, makes sure that it is bound to the
     * [InPageNavigationViewModel] from its parent scope
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        observeViewModel()
    }

    /**
     * Binds the [InPageNavigationViewModel] to the View from its parent scope.
     *
     * Subsequently observing its [InPageNavigationViewModel.State] to determine how
     * to display the components
     */
    private fun observeViewModel() {
        val owner = findViewTreeViewModelStoreOwner()
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // If either owner is missing, nothing is bound and the view keeps whatever state it last
        // rendered.
        if (lifecycleOwner != null && owner != null) {
            // Scoped to the view-tree store owner, so this view shares one instance with anything
            // else that requests it from the same owner, including after a re-attach.
            viewModel = ViewModelProvider(owner)[InPageNavigationViewModel::class.java]
            viewModel.observe(lifecycleOwner, onState = ::renderState)
        }
    }

    /**
     * Depending on the [InPageNavigationViewModel.State] provided, will render the button states accordingly.
     */
    fun renderState(viewState: InPageNavigationViewModel.State) =
        when (viewState) {
            is InPageNavigationViewModel.State.NotLoggedIn -> showLoggedOutState()
            is InPageNavigationViewModel.State.LoggedInNoFlight -> showLoggedInState()
            is InPageNavigationViewModel.State.LoggedInHaveFlight -> showBookAnotherFlightState()
            is InPageNavigationViewModel.State.SingleBookingNoFlight -> showBookingHomeState()
            is InPageNavigationViewModel.State.NotVisible -> hide()
        }

    /**
     * The older home's module calls: the buttons are chosen again on a refresh and on each resume;
     * the view model stops with the screen's lifecycle, so a pause has nothing to stop.
     */
    fun refresh() {
        if (::viewModel.isInitialized) {
            viewModel.refreshData()
        }
    }

    fun onResume() = refresh()

    fun onPause() {
    }

    /**
     * Hides the navigation
     */
    fun hide() {
        // GONE rather than INVISIBLE, so the navigation takes no layout space while hidden.
        visibility = View.GONE
    }

    /**
     * Shows the navigation
     */
    fun show() {
        visibility = View.VISIBLE
    }

    /**
     * Shows for logged-out user i.e. User not logged in.
     */
    fun showLoggedOutState() {
        show()
        setupButtons()
        binding.logInButton.text = context.getString(StringResourceIds.nav_log_in)
        binding.flightStatusButton.text = context.getString(StringResourceIds.nav_find_booking)
        // The underline spans the whole string, from index 0 to its length.
        SpannableString(context.getString(StringResourceIds.create_account)).apply {
            setSpan(
                UnderlineSpan(),
                0,
                this.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.createAccountLink.text = this
        }
        // Every state sets all five visibilities explicitly because states replace each other on
        // the same view; any omitted one would keep the previous state's value.
        binding.statusButtons.visibility = View.VISIBLE
        binding.logInButton.visibility = View.VISIBLE
        binding.bookFlightButton.visibility = View.VISIBLE
        binding.flightStatusButton.visibility = View.VISIBLE
        binding.createAccountRow.visibility = View.VISIBLE
    }

    /**
     * Shows for the user in booking home.
     */
    fun showBookingHomeState() {
        show()
        setupButtons()
        binding.logInButton.text = context.getString(StringResourceIds.nav_exit_booking_home)
        binding.flightStatusButton.text = context.getString(StringResourceIds.nav_my_booking)
        binding.statusButtons.visibility = View.VISIBLE
        binding.logInButton.visibility = View.VISIBLE
        binding.bookFlightButton.visibility = View.VISIBLE
        binding.flightStatusButton.visibility = View.VISIBLE
        binding.createAccountRow.visibility = View.GONE
    }

    /**
     * Shows for logged-in user without a flight.
     */
    fun showLoggedInState() {
        show()
        setupButtons()
        binding.logInButton.text = context.getString(StringResourceIds.nav_my_account)
        binding.flightStatusButton.text = context.getString(StringResourceIds.nav_my_bookings)
        binding.statusButtons.visibility = View.VISIBLE
        binding.logInButton.visibility = View.VISIBLE
        binding.bookFlightButton.visibility = View.VISIBLE
        binding.flightStatusButton.visibility = View.VISIBLE
        binding.createAccountRow.visibility = View.GONE
    }

    /**
     * Shows only the button to book another flight.
     */
    fun showBookAnotherFlightState() {
        show()
        // setupButtons resets the book-flight label to the plan-trip text, so the override on the
        // next line must stay after this call.
        setupButtons()
        binding.bookFlightButton.setLabel(context.getString(StringResourceIds.nav_book_another_flight))
        binding.statusButtons.visibility = View.GONE
        binding.logInButton.visibility = View.GONE
        binding.bookFlightButton.visibility = View.VISIBLE
        binding.flightStatusButton.visibility = View.GONE
        binding.createAccountRow.visibility = View.GONE
    }

    /**
     * Sets up all necessary elements in the InPageNavigationView
     */
    fun setupButtons() {
        binding.bookFlightButton.setLabel(
            StringUtils.capitaliseString(context.getString(StringResourceIds.nav_plan_trip))
        )
        // The spoken description uses the plan-trip text as stored, not the capitalised label.
        binding.bookFlightButton.contentDescription = context.getString(
            CommonStringIds.accessibility_button,
            context.getString(StringResourceIds.nav_plan_trip)
        )
        binding.bookFlightButton.setIcon(DrawableIds.plane_white)
        // setOnClickListener replaces the previous listener, so calling setupButtons on every
        // render does not stack handlers.
        binding.bookFlightButton.setOnClickListener {
            viewModel.onBookAFlightButtonClicked()
        }
        binding.flightStatusButton.setOnClickListener {
            viewModel.onFlightStatusButtonClicked()
        }
        binding.logInButton.setOnClickListener {
            viewModel.onLogInButtonClicked()
        }
        binding.createAccountLink.setOnClickListener {
            viewModel.onCreateAccountButtonClicked()
        }
    }
}
