/*
 * Hosts the bookings screen: it draws state from a view model and reacts to the view model's
 * one-off side effects. renderState chooses between a single container that holds upcoming
 * bookings and a two-tab pager for upcoming and past bookings. It also sets tabsShown, which
 * decides whether the options menu offers the add action. Adding a booking runs from the menu item
 * to onAddBookingClicked, then the ShowAddBookingDialog side effect, the dialog callback and
 * addBooking. Later side effects dismiss the shared progressDialog and show alerts, so those
 * branches expect ShowProgressDialog to have come first.
 */
package com.ba.mobile.activity.bookings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.ba.mobile.activity.bookings.fragment.MyPastBookingsFragment
import com.ba.mobile.activity.bookings.fragment.MyUpcomingBookingsFragment
import com.ba.mobile.enums.NavigationItemEnum
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithText
import dagger.hilt.android.AndroidEntryPoint
import unnamed.BookingStrings
import unnamed.FragmentTabAdapter
import unnamed.LoadingDialog
import unnamed.MiscRes
import unnamed.MyBookingsBinding
import unnamed.MyBookingsViewModel
import unnamed.NavGraphIds
import unnamed.NoOpRefreshListener
import unnamed.StringResourceIds
import unnamed.ViewIds
import unnamed.hideKeyboard
import unnamed.observe

@AndroidEntryPoint
internal class MyBookingsActivity : Hilt_MyBookingsActivity(), NoOpRefreshListener.UiDecoupler {

  /**
   * Scoped to this activity by the viewModels delegate, so the same instance survives
   * configuration changes.
   */
  private val viewModel by viewModels<MyBookingsViewModel>()
  /**
   * Set to true only in the tabbed branch of renderState and never reset; onPrepareOptionsMenu
   * reads it to pick the menu resource.
   */
  private var tabsShown = false
  /**
   * Assigned only in showProgressDialog; the side-effect branches that dismiss it depend on
   * ShowProgressDialog having arrived first.
   */
  private lateinit var progressDialog: LoadingDialog

  override fun activity(): MyBookingsActivity = this

  override fun refreshListener(): NoOpRefreshListener = NoOpRefreshListener()

  /**
   * The keyboard is hidden first, then the reference goes to the view model along with this
   * activity.
   */
  private fun onBookingReferenceEntered(bookingRef: String) {
    hideKeyboard()
    viewModel.addBooking(bookingRef, this)
  }

  private fun handleSideEffect(sideEffect: MyBookingsViewModel.SideEffect) {
    when (sideEffect) {
      MyBookingsViewModel.SideEffect.ShowAddBookingDialog -> {
        // The tag "Add Booking" is the one onCreate looks up to reattach the listener on a
        // restored dialog.
        DlAddBookingDialog.create {
          onBookingReferenceEntered(it)
        }.showSafely(supportFragmentManager, "Add Booking")
      }
      MyBookingsViewModel.SideEffect.InvalidBookingReference -> {
        showAlert(
          getString(BookingStrings.mbk_ab_65_title),
          getString(StringResourceIds.log_err_booking_ref_message)
        )
      }
      MyBookingsViewModel.SideEffect.ShowFailedToFindBooking -> {
        progressDialog.dismiss()
        showAlert(
          getString(StringResourceIds.mbk_addbook_err_general_title),
          getString(StringResourceIds.mbk_addbook_err_general_message)
        )
      }
      is MyBookingsViewModel.SideEffect.ShowErrorMessage -> {
        // The spinner stops first; the alert is then anchored on the fragment in the single
        // container or in the pager, and nothing is shown if no fragment is found there.
        binding.swipeRefresh.isRefreshing = false
        val view = if (sideEffect.isSingleBooking) {
          supportFragmentManager.findFragmentById(ViewIds.fragmentContainer)
        } else {
          supportFragmentManager.findFragmentById(ViewIds.viewPager)
        }
        view?.showAlertDialogWithText(
          description = sideEffect.message
        )
      }
      is MyBookingsViewModel.SideEffect.AddBookingSuccessful -> {
        progressDialog.dismiss()
        showAlert(
          getString(StringResourceIds.mbk_add_booking_added_title),
          viewModel.translateBookingReference(sideEffect.bookingReference)
        )
      }
      is MyBookingsViewModel.SideEffect.ShowAddBookingErrorMessage -> {
        progressDialog.dismiss()
        showAlert(getString(sideEffect.title), getString(sideEffect.message))
      }
      MyBookingsViewModel.SideEffect.ShowProgressDialog -> showProgressDialog()

      MyBookingsViewModel.SideEffect.TriggerPullToRefresh -> {
        // The progress dialog hands over to the pull-to-refresh spinner, which
        // ShowBookingAddedSuccessMessage or ShowBookingAddedNotRetrievedMessage later stops.
        progressDialog.dismiss()
        binding.swipeRefresh.isRefreshing = true
      }
      MyBookingsViewModel.SideEffect.ShowBookingAddedSuccessMessage -> {
        binding.swipeRefresh.isRefreshing = false
        showAlert(
          getString(StringResourceIds.mbk_add_booking_added_title),
          getString(BookingStrings.BOOKING_ADDED)
        )
      }
      MyBookingsViewModel.SideEffect.ShowBookingAddedNotRetrievedMessage -> {
        binding.swipeRefresh.isRefreshing = false
        showAlert(
          getString(StringResourceIds.mbk_add_booking_added_title),
          getString(BookingStrings.BOOKING_ADDED_NOT_RETRIEVED)
        )
      }
    }
  }

  private fun renderState(state: MyBookingsViewModel.State) {
    if (state.showOnlyUpcomingBookings) {
      binding.fragmentContainer.visibility = View.VISIBLE
      binding.tabLayout.visibility = View.GONE
      binding.viewPager.visibility = View.GONE
      setToolbarSubtitle(getString(StringResourceIds.ttl_my_booking))
      // Guard so that a repeated state emission does not add a second upcoming fragment to the
      // container.
      if (supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) !is MyUpcomingBookingsFragment) {
        supportFragmentManager.beginTransaction()
          .add(ViewIds.fragmentContainer, MyUpcomingBookingsFragment())
          .commit()
      }
    } else {
      setToolbarSubtitle(getString(StringResourceIds.ttl_my_bookings))
      tabsShown = true
      // The menu is prepared again, so the add-booking item from MiscRes.my_bookings now appears.
      invalidateOptionsMenu()
      binding.fragmentContainer.visibility = View.GONE
      binding.tabLayout.visibility = View.VISIBLE
      binding.viewPager.visibility = View.VISIBLE
      // Order matters: the adapter pairs index 0 with the "upcoming" title and index 1 with
      // "past".
      val fragmentMap = listOf(
        MyUpcomingBookingsFragment::class.java.name,
        MyPastBookingsFragment::class.java.name
      )
      // A new adapter is built and attached on every render of the tabbed state.
      val adapter = FragmentTabAdapter(this, fragmentMap, binding.viewPager)
      binding.viewPager.adapter = adapter
      adapter.attachTabLayout(
        binding.tabLayout,
        listOf(getString(StringResourceIds.mbk_upcoming), getString(StringResourceIds.mbk_past))
      )
    }
    // The listener is set again on each render and replaces the earlier one; a swipe routes into
    // the view model's refresh.
    binding.swipeRefresh.setOnRefreshListener {
      refreshBookings()
    }
    // Shows the spinner whenever state.isRefreshing is true, whichever layout was chosen.
    binding.swipeRefresh.isRefreshing = state.isRefreshing
  }

  private fun refreshBookings() {
    viewModel.onPullToRefresh(uiDecoupler)
  }

  private fun showAlert(title: String, message: String) {
    // The dialog is shown with no listener argument and no fragment tag.
    DlAlertDialog.newWithTexts(title, message, null)
      .showSafely(supportFragmentManager, null)
  }

  private fun showProgressDialog() {
    // Each call builds a new dialog and replaces the reference, so later dismiss calls act only on
    // the newest one.
    progressDialog = LoadingDialog(this)
    progressDialog.setTitleText(StringResourceIds.please_wait)
    progressDialog.setMessage(StringResourceIds.mbk_add_booking_progress)
  }

  private lateinit var binding: MyBookingsBinding
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // binding must be set before observe is called below, because renderState and handleSideEffect
    // use it.
    binding = MyBookingsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setNavigationItem(NavigationItemEnum.MY_BOOKINGS)

    (supportFragmentManager.findFragmentById(ViewIds.fragmentContainer) as NavHostFragment)
      .navController.setGraph(NavGraphIds.my_bookings_nav_graph, intent.extras)
    // An add-booking dialog restored with the activity has lost the listener that create() set.
    (supportFragmentManager.findFragmentByTag("Add Booking") as? DlAddBookingDialog)?.onOkClickListener =
      ::onBookingReferenceEntered
    // Observation starts last, once the layout, the nav graph and any restored dialog are ready.
    viewModel.observe(this, onState = ::renderState, onSideEffect = ::handleSideEffect)
  }

  override fun onDestroy() {
    super.onDestroy()
    // A progress dialog still showing would leak the destroyed activity's window.
    if (::progressDialog.isInitialized) progressDialog.dismiss()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The view model decides what happens next; the item is still passed on to super.
    if (item.itemId == ViewIds.addBooking) {
      viewModel.onAddBookingClicked()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // Cleared first so that repeated prepare calls do not stack menu items.
    menu.clear()
    menuInflater.inflate(if (tabsShown) MiscRes.my_bookings else MiscRes.empty, menu)
    return super.onCreateOptionsMenu(menu)
  }
}
