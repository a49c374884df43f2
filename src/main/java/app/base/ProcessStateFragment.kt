/*
 * Base fragment that gives subclasses the activity-scoped PaymentViewModel and ResultViewModel and
 * clears the shared result data each time it stops, so a stale result is not read again.
 */
package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import unnamed.PaymentViewModel
import unnamed.ResultViewModel

open class ProcessStateFragment : Fragment() {

    val progressViewModel by activityViewModels<PaymentViewModel>()
    val transactionViewModel by activityViewModels<ResultViewModel>()

    override fun onStop() {
        super.onStop()
        // invalidate resultData as soon as the fragment is stopped
        transactionViewModel.resultData.value = null
    }
}
