package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ba.mobile.activity.bookings.BoardingPassActivity;
import com.ba.mobile.activity.bookings.fragment.BoardingPassFragment;
import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails;

import java.util.List;

/**
 * The pages of the boarding pass screen, one pass each. It follows the activity's pass list, so a
 * reload there shows after notifyDataSetChanged, and it keeps the activity's "n of m" page counter
 * up to date as pages are selected.
 */
public class BoardingPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

    private final BoardingPassActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BoardingPagerAdapter(FragmentManager fragmentManager, BoardingPassActivity activity,
                                List<MobileBoardingPassDetails> boardingPasses) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        activity.boardingPasses = boardingPasses;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return BoardingPassFragment.newInstance(
                XmlFileReaderAndWriterHelper.serializeObject(activity.boardingPasses.get(position)));
    }

    @Override
    public int getCount() {
        return activity.boardingPasses == null ? 0 : activity.boardingPasses.size();
    }

    /** Recreates the pages after a reload, since a pass at a position may have changed. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    /** Runs the action once the pager has laid out its pages. */
    public void postPageSelection(Runnable action) {
        handler.post(action);
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.pageNumberView != null) {
            activity.pageNumberView.setText(activity.getString(StringIds.view_page_position, position + 1, getCount()));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
