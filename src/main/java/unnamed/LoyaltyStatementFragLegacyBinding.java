/*
 * Holds the legacy loyalty statement screen's root and its three child views. c inflates the
 * layout without a parent and passes the views it finds straight to the public constructor, so the
 * caller gets a detached tree and must add getRoot to a container itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the views of the loyalty_statement_frag_legacy layout: the paged transaction list, its
 * pull-to-refresh and the empty message. LoyaltyStatementFragmentLegacy inflates it through c.
 */
public final class LoyaltyStatementFragLegacyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView emptyMessage;

    /**
     * Public, so other code can also build a binding from views it already holds.
     */
    public LoyaltyStatementFragLegacyBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
                                             @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView emptyMessage) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyMessage = emptyMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoyaltyStatementFragLegacyBinding c(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not applied and the
        // root is returned unattached.
        View root = inflater.inflate(R.layout.loyalty_statement_frag_legacy, null, false);
        return new LoyaltyStatementFragLegacyBinding((FrameLayout) root, root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.swipeRefresh), root.findViewById(R.id.emptyMessage));
    }
}
