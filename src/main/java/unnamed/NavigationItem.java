/*
 * Describes one navigation menu entry and launches it. An entry holds an id, a title resource and
 * an optional label, plus its target: a prebuilt intent, a target activity with extras, or special
 * handling based on its id. navigate() chooses among these in a fixed order, and the setters keep
 * extras consistent with the chosen target. Failures inside navigate() are logged rather than
 * thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ba.mobile.enums.NavigationItemEnum;
import com.ba.mobile.enums.UrlEnum;

import java.util.HashMap;

/**
 * An NavigationItem
 */
public class NavigationItem {

    public boolean clearTask;
    public int id;
    public Class<?> targetActivity;
    public HashMap<String, Object> extras;
    public int titleRes;
    /**
     * Both stay -1 when the two-argument constructor is used.
     */
    public int requestCode = -1;
    public int flags = -1;
    public String label;
    public Intent intent;

    public NavigationItem(int navigationItemId, int resId, int requestCode, int flags) {
        this.id = navigationItemId;
        this.titleRes = resId;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    public NavigationItem(int navigationItemId, int resId, int requestCode, int flags, boolean clearTask) {
        this.id = navigationItemId;
        this.titleRes = resId;
        this.requestCode = requestCode;
        this.flags = flags;
        this.clearTask = clearTask;
    }

    public NavigationItem(int navigationItemId, int resId) {
        this.id = navigationItemId;
        this.titleRes = resId;
    }

    /**
     * Order matters. A set intent wins over everything, then the logout and feedback ids, then
     * targetActivity. An item with none of these does nothing.
     */
    public void navigate(Activity activity) {
        try {
            if (intent != null) {
                activity.startActivity(intent);
            } else if (id == NavigationItemEnum.LOGOUT.id) {
                LogoutDialogs.showLogoutConfirm(activity);
            } else if (id == NavigationItemEnum.FEEDBACK_SURVEY.id) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The survey URL is read from extras under the enum's name. Missing extras or a
                // missing key throw, and the catch below logs the error.
                intent.setData(Uri.parse(extras.get(UrlEnum.FEEDBACK_SURVEY.name()).toString()));
                activity.startActivity(intent);
            } else if (targetActivity != null) {
                Intent intent = new Intent(activity, targetActivity);
                if (extras != null) {
                    // Only Integer and Boolean extras are copied into the intent; values of other
                    // types are skipped.
                    for (final String key : extras.keySet()) {
                        Object tempObj = extras.get(key);
                        if (tempObj instanceof Integer) {
                            intent.putExtra(key, (Integer) extras.get(key));
                        } else if (tempObj instanceof Boolean) {
                            intent.putExtra(key, (Boolean) extras.get(key));
                        }
                    }
                }
                // setFlags replaces any existing flags before CLEAR_TOP is added, so the intent
                // ends up with exactly these two.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        // Label, then a space, then the resource string. Label "New" and string "Offers" give "New
        // Offers", and titleRes -1 leaves just "New ".
        String title = (label != null) ? label + " " : "";
        title += (titleRes != -1) ? ResourceUtils.getString2(titleRes) : "";

        return title;
    }

    public boolean isCurrent() {
        // Compares ids only, so any item with the same id as the current one counts as current.
        return (id == NavigationMenuBuilder.getCurrentNavigationItem().id);
    }

    /**
     * Set the target activity for navigation item and clear previous extras
     */
    public void setTargetActivity(Class<?> targetActivity) {
        // The intent is left as it is, so an intent set earlier still takes precedence in
        // navigate().
        this.targetActivity = targetActivity;
        this.extras = null;
    }

    /**
     * Set the target activity for navigation item and set extras
     */
    public void setTarget(Class<?> targetActivity, HashMap<String, Object> extras) {
        this.targetActivity = targetActivity;
        this.extras = extras;
    }

    /**
     * Set the intent for navigation item and clear extras
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
        this.extras = null;
    }
}
