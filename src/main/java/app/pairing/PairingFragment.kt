/*
 * Relays events from a pairing view model to the shared transaction and progress models that the
 * base fragment provides. Each handler is registered as a LiveData observer once the activity is
 * created. Pairing ids are written to and read back from PairingStore, and the pairing model's
 * transactionModel is what gets started, bound or reported as failed. Progress is marked active on
 * creation and inactive on destroy.
 */
package app.pairing

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.base.ProcessStateFragment
import ch.datatrans.payment.exception.TransactionException
import unnamed.PairingStore
import unnamed.PairingViewModel
import unnamed.SlotBase

class PairingFragment : ProcessStateFragment() {

    /**
     * Scoped to this fragment by viewModels(), so its transactionModel and events are kept for the
     * fragment's lifetime only.
     */
    private val pairingViewModel: PairingViewModel by viewModels()

    // variable response can be declared, but not used
    private fun confirmPairing(response: String) {
        transactionViewModel.start(pairingViewModel.transactionModel)
    }

    /**
     * The string payload is ignored; the transaction is assigned before the pairing model is bound
     * to the transaction view model.
     */
    private fun applyPairingState(response: String) {
        transactionViewModel.transaction = pairingViewModel.transactionModel
        transactionViewModel.bind(pairingViewModel)
    }

    private fun hideProgress(hide: Unit) {
        progressViewModel.hide()
    }

    /**
     * A null model clears any shown error, and a non-null one is published to the progress model.
     */
    private fun handleErrorModel(errorModel: SlotBase?) {
        if (errorModel != null) {
            progressViewModel.errorModel.value = errorModel
        } else {
            progressViewModel.clearError()
        }
    }

    private fun showTransactionError(exception: TransactionException) {
        transactionViewModel.showError(pairingViewModel.transactionModel, exception)
    }

    /**
     * The stored id is read by passing null; a missing or empty id leaves the model's existing
     * pairingId unchanged, and the confirm event is reset afterwards.
     */
    private fun restorePairingId(hide: Unit) {
        val pairingId = PairingStore.pairingId(requireContext(), null)
        if (!pairingId.isNullOrEmpty()) {
            pairingViewModel.transactionModel.pairingId = pairingId
        }
        pairingViewModel.confirmPairingEvent.value = null
    }

    /**
     * The same PairingStore call used for reading is given the id here, and its return value is
     * not used.
     */
    private fun savePairingId(pairingId: String) {
        PairingStore.pairingId(requireContext(), pairingId)
    }

    /**
     * Progress is activated before observers are registered, so handlers that fire on registration
     * run with progress already active.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressViewModel.setActive(true)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        progressViewModel.setActive(false)
    }

    /**
     * Bound to this fragment's lifecycle, so every observer is removed when the fragment is
     * destroyed.
     */
    private fun observeViewModel() {
        pairingViewModel.savePairingIdEvent.observe(this, ::savePairingId)
        pairingViewModel.restorePairingIdEvent.observe(this, ::restorePairingId)
        pairingViewModel.applyPairingStateEvent.observe(this, ::applyPairingState)
        pairingViewModel.confirmPairingEvent.observe(this, ::confirmPairing)
        pairingViewModel.hideProgressEvent.observe(this, ::hideProgress)
        pairingViewModel.transactionErrorEvent.observe(this, ::showTransactionError)
        pairingViewModel.errorModelEvent.observe(this, ::handleErrorModel)
    }
}
