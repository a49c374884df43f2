/*
 * View binding for the recent-searches screen, whose root is a SwipeRefreshLayout holding a
 * RecyclerView and a DlToolbar. inflate builds the layout detached and can then add it to the
 * parent. bind then looks up each child by ID and builds the binding. A missing child raises a
 * NullPointerException naming that resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ba.mobile.ui.dlcomponents.DlToolbar;

public final class RecentSearchesListBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout root;

  @NonNull
  public final RecyclerView recentSearchesList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DlToolbar toolbar;

  public RecentSearchesListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView recentSearchesList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DlToolbar toolbar) {
    this.root = rootView;
    this.recentSearchesList = recentSearchesList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentSearchesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentSearchesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and then added by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds3.recent_searches_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentSearchesListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break out of the labelled block
    // reports exactly the missing view.
    missingId: {
      id = ViewIds.recentSearchesList;
      RecyclerView recentSearchesList = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesList == null) {
        break missingId;
      }

      // The root itself is the SwipeRefreshLayout, so root and swipeRefreshLayout refer to the
      // same view.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = ViewIds.toolbar;
      DlToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RecentSearchesListBinding((SwipeRefreshLayout) rootView, recentSearchesList,
          swipeRefreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
