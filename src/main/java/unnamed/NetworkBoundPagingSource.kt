/*
 * Pages a remote list by item position: each key is a start position, and neighbouring keys differ
 * by getPageSize. load fetches the page at a key and maps it to local items plus a total count.
 * toLoadResult then derives the previous and next keys from that position. Failures come back as
 * error results tagged by category, and getRefreshKey recovers a page's own key from its
 * neighbours.
 */
package unnamed

import androidx.annotation.VisibleForTesting
import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.io.IOException

/**
 * [PagingSource] takes in the Paging key and the returning objects
 * [PagingSource] will handle the decision to load another page or not
 */
abstract class NetworkBoundPagingSource<NetworkResultType: Any, LocalResultType: Any> :
    PagingSource<Int, LocalResultType>() {
    /**
     * totalCount is compared with the requested position to decide whether a next page is offered.
     */
    data class PagingLocalResult<LocalResultType : Any>(
        val localResultItems: List<LocalResultType>,
        val totalCount: Int
    )

    abstract fun getPageSize(): Int

    abstract fun getStartPosition(): Int

    @Throws(Exception::class)
    abstract suspend fun fetchRemotePage(position: Int): NetworkResultType

    abstract fun mapToLocal(remoteData: NetworkResultType): PagingLocalResult<LocalResultType>

    /**
     * For testing purposes
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun toLoadResult(
        data: PagingLocalResult<LocalResultType>,
        position: Int
    ): LoadResult<Int, LocalResultType> {
        // With start 0 and page size 20, position 40 gives prevKey 20. If totalCount is 100 and
        // items came back, nextKey is 60. Position 0 gives prevKey null.
        return LoadResult.Page(
            data = data.localResultItems,
            prevKey = when (position) {
                getStartPosition() -> null
                else -> position - getPageSize()
            },
            nextKey = when {
                // An empty page ends paging whatever totalCount says. With totalCount 100 and size
                // 20, position 80 yields nextKey 100, and the load at 100 then gets null.
                position < data.totalCount && data.localResultItems.isNotEmpty() -> position + getPageSize()
                else -> null
            }
        )
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LocalResultType> {
        // The initial load has no key, so it begins at the subclass's start position.
        val position = params.key ?: getStartPosition()
        return try {
            val response = fetchRemotePage(position)
            val localResult = mapToLocal(response)

            toLoadResult(localResult, position)
        } catch (ex: Throwable) {
            // Any failure from fetching or mapping becomes LoadResult.Error instead of
            // propagating. The message names the category and the cause keeps the original
            // exception.
            val error =
                when (ex) {
                    is ReasonedException -> {
                        Throwable(message = "OAUTH_ERROR", cause = ex)
                    }

                    is IOException -> {
                        Throwable(message = "NO_INTERNET", cause = ex)
                    }

                    else -> {
                        Throwable(message = "ERROR", cause = ex)
                    }
                }

            LoadResult.Error(error)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, LocalResultType>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            // Refresh from the start position of the page closest to the most recently accessed position.
            val anchorPage = state.closestPageToPosition(anchorPosition) ?: return null
            // prevKey plus one page size is the anchor page's own key; for example, prevKey 20
            // with size 20 refreshes from 40.
            anchorPage.prevKey?.let { return it + getPageSize() }
            // The first page has no prevKey, so its key is nextKey minus one page size; for
            // example, nextKey 20 gives 0.
            anchorPage.nextKey?.let { return it - getPageSize() }
            // A page with neither key, the only page, yields null.
            null
        }
    }
}
