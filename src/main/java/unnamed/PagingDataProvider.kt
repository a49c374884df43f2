/*
 * Exposes a Flow of PagingData pages of TransactionInfo items.
 */
package unnamed

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface  PagingDataProvider{
    fun pagingDataFlow(): Flow<PagingData<TransactionInfo>>
}
