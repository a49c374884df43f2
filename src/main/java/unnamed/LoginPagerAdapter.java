/*
 * Builds each page's fragment from a class name and keeps the tab row's selected state in step
 * with the open page, starting from page 0.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.ui.MyTextView;

import java.util.List;

/**
 * The pages of the older log-in pager: page i is the fragment of class fragmentTags[i], and tabs[i]
 * is its tab. Tapping a tab opens its page; the open page's tab is the selected one.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final Context context;
    private final List<String> fragmentTags;
    private final List<MyTextView> tabs;

    public LoginPagerAdapter(FragmentManager fragmentManager, Context context, List<String> fragmentTags,
                             List<MyTextView> tabs, final ViewPager viewPager) {
        // With this behaviour only the current page's fragment is resumed, and the others stop at
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragmentTags = fragmentTags;
        this.tabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            // Copied to a final local so each listener opens its own tab's index.
            final int page = i;
            tabs.get(i).setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        // Marks the first tab selected at construction, since the pager reports no selection for
        // the page it opens on.
        onPageSelected(0);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment from the class name. The adapter calls getItem only for a page
        // with no fragment already in the manager.
        return Fragment.instantiate(context, fragmentTags.get(position));
    }

    @Override
    public int getCount() {
        return fragmentTags.size();
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
