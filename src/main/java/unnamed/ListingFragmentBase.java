package unnamed;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ListView;

import com.ba.mobile.R;

/**
 * Base of the older list pages: logged under their tracking page, their rows sliding in.
 */
public abstract class ListingFragmentBase extends AnalyticsFragment {

    public abstract TrackingPage getTrackingPage();

    @Override
    public AppSection getProductArea() {
        return getTrackingPage().section;
    }

    /**
     * The list's rows slide up into place one after another, over 300 ms each.
     */
    public static void animateListIn(Context context, ListView listView) {
        final Animation slide = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        slide.setInterpolator(new DecelerateInterpolator());
        slide.setDuration(300);
        listView.setLayoutAnimation(new LayoutAnimationController(slide));
    }
}
