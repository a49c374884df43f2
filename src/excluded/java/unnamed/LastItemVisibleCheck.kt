/*
 * Reports whether the payment method list has any rows after its last completely visible one.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager

class LastItemVisibleCheck(private val holder: PaymentMethodSelection.PaymentMethodSelectionFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        val linearLayoutManager = holder.recyclerView.layoutManager as LinearLayoutManager
        val adapter = holder.recyclerView.adapter
        val lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
        // With 5 items, position 3 gives 3 < 4, so true, and position 4 gives false; a null
        // adapter gives false.
        return adapter != null && lastVisibleItemPosition < adapter.itemCount - 1
    }
}
