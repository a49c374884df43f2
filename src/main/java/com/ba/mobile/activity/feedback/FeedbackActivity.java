/*
 * Hosts the feedback screen. It sets its layout, navigation item and subtitle, and reports itself
 * to analytics under the app-info section and the feedback screen with a sales-flow tag. It passes
 * activity results on to its feedback fragments.
 */
package com.ba.mobile.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.ba.mobile.activity.feedback.fragment.FeedbackFragment;
import com.ba.mobile.enums.NavigationItemEnum;

import java.util.Map;

import unnamed.AppScreen;
import unnamed.AppSection;
import unnamed.ContextDataKey;
import unnamed.ErrorLogger;
import unnamed.LayoutIds3;
import unnamed.MiscRes;
import unnamed.NavigationActivity;
import unnamed.StringResourceIds;

public class FeedbackActivity extends NavigationActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in any of the three setup steps is logged and swallowed, so the activity stays
        // open with whatever was set before the failure.
        try {
            setContentView(LayoutIds3.feedback_act);
            this.setNavigationItem(NavigationItemEnum.SEND_FEEDBACK);
            this.setToolbarSubtitle(this.getResources().getString(StringResourceIds.ttl_feedback));

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu built from the empty menu resource.
        getMenuInflater().inflate(MiscRes.empty, menu);
        return true;
    }

    @Override
    public AppSection getAppSection() {
        return AppSection.APP_INFO;
    }

    @Override
    public Map<String, Object> getTrackingParams() {
        // Adds the sales flow to the map from the base class and returns that same map.
        var params = super.getTrackingParams();
        params.put(ContextDataKey.SALES_FLOW.contextDataKey, "Feedback");
        return params;
    }

    @Override
    public AppScreen getScreenState() {
        return AppScreen.FEEDBACK;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments held directly by this activity's support fragment manager are checked.
        // Each FeedbackFragment among them receives the result; fragments nested inside them do
        // not.
        var feedbackFragment = getSupportFragmentManager().getFragments();
        for (Fragment fragment : feedbackFragment) {
            if (fragment instanceof FeedbackFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling has finished.
        saveScreenshot("screenshot.jpg");
    }

}
