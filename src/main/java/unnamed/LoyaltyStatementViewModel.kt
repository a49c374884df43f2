/*
 * Turns the repository's paged transactions into list rows with month headers. The paging flow is
 * cached in the view model's scope.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LoyaltyStatementViewModel(
    private val loyaltyStatementRepository: PagingDataProvider
) : ViewModel() {

    sealed class LoyaltyItem {
        data class SeparatorItem(val date: String) : LoyaltyItem()
        /**
         * expanded is mutable and is a constructor property, so changing it changes equals and
         * hashCode.
         */
        data class LoyaltyStatementItem(
            val transaction: TransactionInfo,
            var expanded: Boolean = false
        ) : LoyaltyItem()
    }

    val loyaltyStatement: Flow<PagingData<LoyaltyItem>> =
        loyaltyStatementRepository.pagingDataFlow().map { data ->
            data.map {
                LoyaltyItem.LoyaltyStatementItem(it)
            }.insertSeparators { before: LoyaltyItem.LoyaltyStatementItem?, after: LoyaltyItem.LoyaltyStatementItem? ->
                when {
                    // No header goes after the final item.
                    after == null -> null // end of the list
                    before == null -> LoyaltyItem.SeparatorItem(after.transaction.month) // beginning of the list
                    before.transaction.month != after.transaction.month -> LoyaltyItem.SeparatorItem(
                        after.transaction.month
                    )

                    else -> null
                }
            }
        }.cachedIn(viewModelScope)
}
