/*
 * Runs a swipeable what's new walkthrough with one page per WhatsNewPageEnum value and a row of
 * dot indicators, and leaves through the tick image. onCreate builds the pager and its fragments,
 * then the dots, highlights the first dot, and wires the tick to goToNextScreen. The FROM_ABOUT
 * extra is read last and decides whether goToNextScreen starts the logout destination or only
 * finishes. Pages and dots both come from the enum's values in order, so a dot's index matches its
 * page position.
 */
package com.ba.mobile.activity.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.activity.help.fragment.WhatsNewFragment;
import com.ba.mobile.enums.IntentExtraEnum;
import com.ba.mobile.enums.WhatsNewPageEnum;
import com.ba.mobile.ui.MyImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ActionDestination;
import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.LaunchIntentFactory;
import unnamed.LayoutIds;
import unnamed.NavigationStyle;
import unnamed.StringUtils2;
import unnamed.TabPagerAdapter;
import unnamed.ToolbarActivity;
import unnamed.ViewIds;

public class WhatsNewActivity extends ToolbarActivity {

    public ViewPager viewPager;
    public boolean fromAbout;
    /**
     * Filled by addDot in creation order, so index i is the dot for page i; it stays empty when
     * there is only one page.
     */
    public ArrayList<MyImageView> dotViews = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;

    /**
     * Computed once when the class loads; it equals the number of fragments initViewPager creates
     * because both walk WhatsNewPageEnum.values().
     */
    public static int pageCount = WhatsNewPageEnum.values().length;

    private void initViewPager() {
        try {
            viewPager = findViewById(ViewIds.viewPager);

            List<Fragment> fragments = new ArrayList<>();
            for (WhatsNewPageEnum enumItem : WhatsNewPageEnum.values()) {
                fragments.add(WhatsNewFragment.newInstance(enumItem));
            }
            // The adapter is both the pager's adapter and its page change listener, so page
            // changes are reported to it.
            pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), this, fragments, viewPager);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pagerAdapter);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public void goToNextScreen() {
        try {
            // When opened from the about screen, no further screen is started
            if (!fromAbout) {
                // fromAbout is false when, for example, LaunchActivity starts this screen with no
                // extras; the logout destination is then launched before this activity finishes.
                startActivity(LaunchIntentFactory.getInstance().createIntent(ActionDestination.LogoutDestination.INSTANCE, this));
            }
            finish();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.APP_INFO;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.WHATS_NEW;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(LayoutIds.whatsnew_act);

            Toolbar toolbar = findViewById(ViewIds.toolbar);
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }

            initViewPager();

            // The pager's layout params are read before the dots are built and are set back on the
            // pager afterwards.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(ViewIds.viewPager).getLayoutParams();
            viewPager = findViewById(ViewIds.viewPager);
            createDotIndicators();
            // Dot 0 is highlighted to match the first page, which the pager shows initially.
            selectDot(0);
            viewPager.setLayoutParams(params);

            findViewById(ViewIds.tickImage).setOnClickListener(v -> goToNextScreen());

            // Check if we are getting here from the about menu screen or not
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Missing extras or a missing key leave fromAbout false.
                fromAbout = extras.getBoolean(IntentExtraEnum.FROM_ABOUT.key, false);
            }

            setHomeButtonStyle(NavigationStyle.NONE);

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void createDotIndicators() {
        try {
            // With one page or none, no dots are created and the dot row is hidden, so dotViews
            // stays empty.
            if (pageCount > 1) {
                for (int i = 0; i < pageCount; i++) {
                    addDot();
                }
            } else {
                findViewById(ViewIds.dotsLL).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public final void addDot() {
        MyImageView dotImageView = new MyImageView(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Each dot is 8 by 8 with a margin of 4 on each side, after conversion by dpToPx.
        // Neighbouring dots are therefore 8 apart.
        int dotSizePx = StringUtils2.dpToPx(8);
        params.height = (dotSizePx);
        params.width = (dotSizePx);

        int marginPx = StringUtils2.dpToPx(4);
        params.setMargins(marginPx, 0, marginPx, 0);
        dotImageView.setLayoutParams(params);

        // Every dot starts grey; selectDot later turns one of them blue.
        dotImageView.setImageDrawable(ContextCompat.getDrawable(this, DrawableIds.grey_dot));

        ((LinearLayout) findViewById(ViewIds.dotsLL)).addView(dotImageView);

        dotViews.add(dotImageView);
    }

    public void selectDot(int position) {
        try {
            // Example with three pages: selectDot(1) greys dots 0 and 2 and turns dot 1 blue. With
            // a single page it does nothing, and an out-of-range position throws inside the try
            // and is only logged.
            if (pageCount > 1) {

                // Set all dots to unselected
                for (ImageView i : dotViews) {
                    i.setImageResource(DrawableIds.grey_dot);
                }

                // Set current dot as selected
                dotViews.get(position).setImageResource(DrawableIds.blue_dot);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

}
