/*
 * Shows a summary screen titled with the selected reward-flight location and fades in a
 * full-screen contextual background image for it. The location code from RewardSearchState is the
 * image key. Once the loader reports the image loaded, a delayed task loads it into the view and
 * runs a one-second fade from transparent to opaque.
 */
package com.ba.mobile.activity.book.rewards;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ba.mobile.enums.ImageSizeEnum;
import com.ba.mobile.ui.MyImageView;

import unnamed.BaseRewardFlightSummaryActivity;
import unnamed.CachedImageLoader;
import unnamed.CityImageRequest;
import unnamed.ErrorLogger;
import unnamed.ImageLoadListener;
import unnamed.LayoutIds3;
import unnamed.RewardSearchState;
import unnamed.ViewIds;

public class RewardFlightSummaryActivity extends BaseRewardFlightSummaryActivity {
    public MyImageView backgroundImage;
    public String imageUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds3.reward_flight_summary_act);
        setToolbarTitle(RewardSearchState.getInstance().getSelectedLocation().getName());
        loadBackgroundImage();
    }

    public void loadBackgroundImage() {
        try {
            backgroundImage = findViewById(ViewIds.backgroundImage_contextual);

            // Despite the field name, imageUrl holds the location code. CityImageRequest receives
            // that code with FULL_SCREEN size and the target view.
            imageUrl = RewardSearchState.getInstance().getSelectedLocation().getCode();
            final CityImageRequest request = new CityImageRequest(imageUrl, ImageSizeEnum.FULL_SCREEN, backgroundImage);
            CachedImageLoader.getInstance().loadContextualImage(
                    request,
                    new ImageLoadListener() {
                        @Override
                        public void onImageLoaded(String url, boolean loaded) {

                            // A Handler built without a looper argument binds to the looper of the
                            // thread running this callback. The task runs 1500 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // When loaded is false, the delayed task does nothing and the
                                    // background stays as it was.
                                    if (loaded) {
                                        CachedImageLoader.getInstance().loadImageForContext(request);
                                        Animation fadeInAnimation = new AlphaAnimation(0, 1);
                                        fadeInAnimation.setDuration(1000L);
                                        // fillBefore and fillAfter, with fillEnabled set, hold the
                                        // view at alpha 0 before the start and at alpha 1 after
                                        // the 1000 ms end instead of snapping back.
                                        fadeInAnimation.setFillBefore(true);
                                        fadeInAnimation.setFillAfter(true);
                                        fadeInAnimation.setFillEnabled(true);
                                        request.getImageView().startAnimation(fadeInAnimation);

                                    }
                                }
                            }, 1500);
                        }
                    }
            );
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
}
