/*
 * Turns load-state changes into one row inserted or removed at position 0, so the footer appears
 * only while a page loads.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

/**
 * The list's footer: one progress row while the next page loads, none otherwise.
 */
class LoadingAdapter : RecyclerView.Adapter<LoadingAdapter.LoadingViewHolder>() {

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var loadState: LoadState = LoadState.NotLoading(endOfPaginationReached = false)

    fun setLoadState(state: LoadState) {
        /**
         * Only a change across Loading notifies. NotLoading to Loading inserts the row, and
         * Loading to Error removes it. Loading to Loading, or NotLoading to Error, notifies
         * nothing because the count is unchanged.
         */
        val wasShown = loadState is LoadState.Loading
        val isShown = state is LoadState.Loading
        loadState = state
        when {
            wasShown && !isShown -> notifyItemRemoved(0)
            !wasShown && isShown -> notifyItemInserted(0)
        }
    }

    override fun getItemCount(): Int = if (loadState is LoadState.Loading) 1 else 0

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int): Int = R.layout.loyalty_statement_loading

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadingViewHolder =
        LoadingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: LoadingViewHolder, position: Int) {
    }
}
