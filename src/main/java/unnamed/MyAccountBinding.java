/*
 * Holds the views of the my_account_act layout, whose root is a DrawerLayout, in final fields so
 * callers reach the account tabs, banner, progress bar, pager and fragment container directly.
 * inflate builds the layout and passes its root to bind, which looks each child up by id and
 * builds the binding, or throws with the first id it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.ui.MyTextView;

public final class MyAccountBinding implements ViewBinding {
  @NonNull
  public final MyTextView accDetailsTab;

  @NonNull
  public final MyTextView dividerTop;

  /**
   * Refers to the same object as drawerLayout, because bind passes the root view for both.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ComposeView myAccountBanner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout tabsLL;

  @NonNull
  public final MyTextView transactionsTab;

  @NonNull
  public final FrameLayout vanillaFragmentContainer;

  @NonNull
  public final ViewPager viewPager;

  public MyAccountBinding(@NonNull DrawerLayout rootView, @NonNull MyTextView accDetailsTab,
      @NonNull MyTextView dividerTop, @NonNull DrawerLayout drawerLayout,
      @NonNull ComposeView myAccountBanner, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout tabsLL, @NonNull MyTextView transactionsTab,
      @NonNull FrameLayout vanillaFragmentContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.accDetailsTab = accDetailsTab;
    this.dividerTop = dividerTop;
    this.drawerLayout = drawerLayout;
    this.myAccountBanner = myAccountBanner;
    this.progressBar = progressBar;
    this.tabsLL = tabsLL;
    this.transactionsTab = transactionsTab;
    this.vanillaFragmentContainer = vanillaFragmentContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout root, the same object held in drawerLayout.
    return rootView;
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards only when requested; with
    // attachToParent true the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.my_account_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAccountBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // The lookups run in a fixed order and each sets id first, so the first missing view breaks
    // out of the labelled block with its own id still in that variable.
    missingId: {
      id = R.id.accDetailsTab;
      MyTextView accDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (accDetailsTab == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      MyTextView dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // The root itself serves as the drawer layout; the cast throws ClassCastException if the
      // view passed in is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.myAccountBanner;
      ComposeView myAccountBanner = ViewBindings.findChildViewById(rootView, id);
      if (myAccountBanner == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabsLL;
      LinearLayout tabsLL = ViewBindings.findChildViewById(rootView, id);
      if (tabsLL == null) {
        break missingId;
      }

      id = R.id.transactionsTab;
      MyTextView transactionsTab = ViewBindings.findChildViewById(rootView, id);
      if (transactionsTab == null) {
        break missingId;
      }

      id = R.id.vanilla_fragment_container;
      FrameLayout vanillaFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (vanillaFragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MyAccountBinding((DrawerLayout) rootView, accDetailsTab, dividerTop, drawerLayout,
          myAccountBanner, progressBar, tabsLL, transactionsTab, vanillaFragmentContainer,
          viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
