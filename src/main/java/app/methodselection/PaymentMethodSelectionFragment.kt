/*
 * Shows payment methods in a RecyclerView and ties the choice to the activity-wide transaction
 * flow. onCreateView builds the adapter from buildItems, which subclasses can override together
 * with the title and isCloseSelectionAvailable. Each event from PaymentMethodsViewModel copies the
 * selection model into ResultViewModel, which then either processes a pending selection or
 * finishes the selection. onResume sets the action button and the toolbar title on the shared
 * PaymentViewModel. When the large Google Pay button is configured, a layout listener switches
 * that button according to how far the list is scrolled.
 */
package app.methodselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.datatrans.payment.R
import unnamed.ActionHolder
import unnamed.DividerDecoration
import unnamed.PaymentMethodsViewModel
import unnamed.PaymentViewModel
import unnamed.ResultViewModel

/**
 * Display the payment method selection.
 */
open class PaymentMethodSelectionFragment : Fragment() {

    /**
     * Assigned in onCreateView. lazyDelegate and the layout listener both read it, so they must
     * not run before the view is created.
     */
    private lateinit var adapter: ActionHolder

    val transactionViewModel by activityViewModels<ResultViewModel>()
    private val progressViewModel by activityViewModels<PaymentViewModel>()
    val selectionViewModel by viewModels<PaymentMethodsViewModel>()
    private lateinit var recyclerView: RecyclerView

    /**
     * Evaluated once on first read and true when the adapter carries an action button action.
     * Because it is lazy, the answer from the first adapter is kept even if a later onCreateView
     * builds a new adapter.
     */
    private val lazyDelegate = lazy {
        adapter.actionButtonAction != null
    }

    private val titleRes = R.string.datatrans_sdk_new_method_selection_title

    open fun getTitleRes() = titleRes

    open fun buildItems(): ActionHolder {
        val methodTypes = selectionViewModel.model.methodTypes
        val items = selectionViewModel.buildItems(methodTypes, false)
        return ActionHolder(items)
    }

    /**
     * Closing is allowed only while the selection model has no pending selection.
     */
    open fun isCloseSelectionAvailable(): Boolean = selectionViewModel.model.isSelectionPending().not()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeSelection()
    }

    fun observeSelection() {
        // Every selection event hands the current model on to the transaction view model.
        selectionViewModel.events.observe(this) {
            applySelectionModel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Enables the options menu, which holds the cancel item handled in onOptionsItemSelected.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dtpl_payment_method_selection_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout's root must be a RecyclerView, or this cast throws.
        val view = inflater.inflate(R.layout.dtpl_payment_method_selection_list, container, false) as RecyclerView
        recyclerView = view
        view.layoutManager = LinearLayoutManager(view.context)
        // The !! throws if the divider drawable cannot be loaded.
        view.addItemDecoration(DividerDecoration(ContextCompat.getDrawable(view.context, R.drawable.dtpl_divider)!!))
        adapter = buildItems()
        view.adapter = adapter
        val owner = transactionViewModel.transactionModel.owner
        // A missing Google Pay config counts as not showing the large button, so no layout
        // listener is added.
        val googlePayShowLarge = owner.googlePayConfig?.showLargeButton ?: false
        if (googlePayShowLarge) {
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Compares against the index of the last item. With 5 items, the button is
                    // hidden once position 4 is fully visible. With an empty list both sides are
                    // -1, so the button is hidden at once.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                        // hide the button once the last item is visible
                        progressViewModel.setButtonVisible(false)
                        // Once removed, this listener never shows the button again, even if the
                        // user scrolls back up.
                        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else if (lazyDelegate.value) {
                        progressViewModel.setButtonVisible(true)
                    }
                }
            })
        }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.cancel) {
            // Setting cancelSelection to null is the cancel signal to its observers. Returning
            // true marks the menu item as consumed.
            transactionViewModel.cancelSelection.value = null
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        progressViewModel.apply {
            // When closing is available, the button is hidden and the title comes from the rate
            // settings description.
            if (isCloseSelectionAvailable()) {
                setButtonVisible(false)
                val title = selectionViewModel.model.rateSettings?.description.orEmpty()
                showTitle(title, null)
            } else {
                // Otherwise the button stays visible only while no method is selected, and the
                // title comes from getTitleRes, which subclasses may override.
                setButtonVisible(selectionViewModel.model.selectedMethod == null)
                showTitle(getString(getTitleRes()))
            }
        }
    }

    companion object {

        // hand the selection model over to the transaction view model and act on it
        private fun PaymentMethodSelectionFragment.applySelectionModel() {
            val transactionViewModel = transactionViewModel
            val paymentMethodsModel = selectionViewModel.model
            // The model is replaced first, so that processSelection or finishSelection acts on the
            // latest selection.
            transactionViewModel.transactionModel = paymentMethodsModel
            when {
                paymentMethodsModel.pendingSelection != null -> transactionViewModel.processSelection()
                else -> transactionViewModel.finishSelection()
            }
        }
    }
}
