/*
 * Feeds a ViewPager with fragments in one of two modes and keeps custom tab views in step with the
 * page. In list mode the pages are the given Fragment instances; in name mode each page is
 * instantiated from a class name through the FragmentManager's fragment factory, with the
 * arguments Bundle set on it. Every constructor calls setup first, so context, pager and manager
 * are set before setData or bindTabClicks run. Its page-change callbacks mark the matching tab as
 * selected and, for WhatsNewActivity, move the activity's dots and can advance past the last page.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.activity.help.WhatsNewActivity;
import com.ba.mobile.ui.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

    /**
     * True selects list mode: getCount and createFragment then read fragments and ignore
     * fragmentTitles; false makes them read the class names instead.
     */
    public boolean usesFragmentList;
    public List<MyTextView> tabViews;
    // Fragment class names, instantiated through the fragment factory
    public List<String> fragmentTitles;
    public List<Fragment> fragments;
    public Context context;
    public Bundle arguments;
    public ViewPager viewPager;
    public FragmentManager fragmentManager;
    public WhatsNewActivity whatsNewActivity;
    /**
     * Last state reported to onPageScrollStateChanged; onPageScrolled checks it to act only during
     * a user drag.
     */
    public int scrollState;

    public TabPagerAdapter(FragmentManager fm, Context context, List<String> fragmentTitles, List<MyTextView> tabViews, ViewPager viewPager) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setup(context, viewPager, fm);
        setData(fragmentTitles, tabViews, null);
    }

    /** The older pickers' form: every page gets the host's intent extras as its arguments. */
    public TabPagerAdapter(FragmentManager fm, Context context, List<String> fragmentTitles, List<MyTextView> tabViews, ViewPager viewPager, Bundle arguments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setup(context, viewPager, fm);
        setData(fragmentTitles, tabViews, arguments);
    }

    /**
     * List mode with tabs: fragmentTitles becomes an empty list, and tab clicks are bound only
     * when tabViews is non-null.
     */
    public TabPagerAdapter(FragmentManager fm, Context context, List<MyTextView> tabViews, ViewPager viewPager, List<Fragment> fragments) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setup(context, viewPager, fm);

        this.fragments = fragments;
        this.fragmentTitles = new ArrayList<>();
        this.tabViews = tabViews;
        this.usesFragmentList = true;
        this.arguments = null;
        if (tabViews != null) {
            bindTabClicks();
        }
    }

    /**
     * WhatsNewActivity mode: tabViews stays null, so page selection only moves the activity's
     * dots, and onPageScrolled may advance the activity.
     */
    public TabPagerAdapter(WhatsNewActivity whatsNewActivity, FragmentManager fm, Context context, List<Fragment> fragments, ViewPager viewPager) {
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        setup(context, viewPager, fm);

        this.whatsNewActivity = whatsNewActivity;
        this.fragments = fragments;
        this.usesFragmentList = true;
    }

    public final void setup(Context context, ViewPager vp, FragmentManager fm) {
        this.context = context;
        this.viewPager = vp;
        this.fragmentManager = fm;
    }

    /**
     * In name mode each call builds a new fragment instance; in either mode an index past the list
     * makes get throw IndexOutOfBoundsException.
     */
    public final Fragment createFragment(int position) {
        if (usesFragmentList) {
            return fragments.get(position);
        } else {
            String fragName = fragmentTitles.get(position);
            Fragment fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), fragName);
            fragment.setArguments(arguments);

            return fragment;
        }
    }

    public final void setData(List<String> fragNames, List<MyTextView> tabViews, Bundle arguments) {
        this.fragmentTitles = fragNames;
        this.tabViews = tabViews;
        this.arguments = arguments;
        if (tabViews != null) {
            bindTabClicks();
        }
    }

    /**
     * First marks tab 0 as selected through onPageSelected, then gives each tab a listener that
     * captures its index; a click selects that tab, deselects all the others and moves the pager
     * there. Errors while binding or clicking are logged, not thrown.
     */
    public final void bindTabClicks() {
        try {
            onPageSelected(0);
            for (int i = 0; i < tabViews.size(); i++) {
                final MyTextView tab = tabViews.get(i);
                final int position = i;
                tab.setOnClickListener(v -> {
                    try {
                        tab.setSelected(true);
                        for (int j = 0; j < tabViews.size(); j++) {
                            if (j != position) {
                                tabViews.get(j).setSelected(false);
                            }
                        }
                        viewPager.setCurrentItem(position);
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void selectPage(int position) {
        // Only updates tab and dot selection; the pager itself is not moved.
        onPageSelected(position);
    }

    @Override
    public int getCount() {
        if (usesFragmentList) {
            return fragments != null ? fragments.size() : 0;
        } else {
            return fragmentTitles != null ? fragmentTitles.size() : 0;
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the pager that no page's position is known, so notifyDataSetChanged
        // makes it rebuild every page instead of keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int i, float v, @Px int i1) {
        if (whatsNewActivity != null) {
            // Needs the activity set, at least two fragments, a drag in progress and an offset of
            // exactly 0 on the last page; with 3 fragments, a drag reporting i == 2 and v == 0
            // calls goToNextScreen.
            if (fragments != null && fragments.size() > 1 && i == fragments.size() - 1 && v == 0 && scrollState == ViewPager.SCROLL_STATE_DRAGGING) {
                whatsNewActivity.goToNextScreen();
            }
        }
    }

    @Override
    public void onPageSelected(int i) {
        if (whatsNewActivity != null) {
            whatsNewActivity.selectDot(i);
        }
        // When i is in range exactly one tab ends up selected: i = 1 with three tabs selects tab 1
        // and clears tabs 0 and 2, while an out-of-range i clears them all.
        if (tabViews != null && !tabViews.isEmpty()) {
            for (int j = 0; j < tabViews.size(); j++) {
                if (j == i) {
                    tabViews.get(j).setSelected(true);
                } else {
                    tabViews.get(j).setSelected(false);
                }
            }
        }
    }
}
