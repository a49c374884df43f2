/*
 * Shows one fragment page per class name in a ViewPager and keeps a row of tab views in step with
 * it. The constructor wires each tab's click to move the pager. The adapter, also acting as the
 * pager's page-change listener, marks the selected tab and forwards every callback to the host's
 * listener. Both lists must have the same length, with tab i standing for page i.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * The older flight search pager: one page per fragment class name, each beside its tab (the two
 * lists match index for index). A tap on a tab moves the pager; a page change selects its tab and
 * is handed on to the host's listener.
 */
public class BookPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    private final Context context;
    private final FragmentManager fragmentManager;
    private final List<String> classNames;
    private final List<LinearLayout> tabs;
    private final ViewPager.OnPageChangeListener listener;

    public BookPagerAdapter(FragmentManager fm, Context context, List<String> classNames, List<LinearLayout> tabs,
                            final ViewPager viewPager, ViewPager.OnPageChangeListener listener) {
        // Only the visible page is resumed; the other pages stay started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragmentManager = fm;
        this.classNames = classNames;
        this.tabs = tabs;
        this.listener = listener;
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            // Once the adapter is registered as the pager's listener, moving the pager calls
            // onPageSelected, which marks the tab. The click therefore does no selection of its
            // own.
            tabs.get(i).setOnClickListener(v -> viewPager.setCurrentItem(position));
        }
        // The first tab starts selected, before any page change is reported.
        selectTab(0);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
    }

    @Override
    public int getCount() {
        return classNames.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Called only when the pager holds no fragment for this position yet. The class is loaded
        // by name through the manager's fragment factory.
        return fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), classNames.get(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
        listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        listener.onPageScrollStateChanged(state);
    }
}
