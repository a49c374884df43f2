/*
 * Static helpers that read resources through the application singleton. getString, getColor and
 * getInteger delegate to their numbered counterparts, which hold the -1 checks: integers and
 * dimensions give 0, and drawables and strings give null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ba.mobile.BritishAirwaysApplication;

/**
 * Reads application resources by id; an id of -1 yields a default value.
 * @deprecated
 */
@Deprecated
public class ResourceUtils {

   public static int getInteger2(int id) {
        if (id == -1) {
            return 0;
        }
        return BritishAirwaysApplication.getInstance().getResources().getInteger(id);
    }

        public static Drawable getDrawable(@DrawableRes int id) {
            if (id == -1) {
                return null;
            }
            return ContextCompat.getDrawable(BritishAirwaysApplication.getInstance(), id);
        }


        public static float getDimension2(int id) {
            if (id == -1) {
                return 0;
            }
            return BritishAirwaysApplication.getInstance().getResources().getDimension(id);
        }


        public static int getColor2(int id) {
            if (id == -1) {
                // Unlike the other methods, -1 does not return early here: it is swapped for black
                // and the lookup still runs.
                id = ColorIds.black;
            }
            return BritishAirwaysApplication.getInstance().getResources().getColor(id);
        }


        public static String getString2(int id) {
            if (id == -1) {
                return null;
            }
            return BritishAirwaysApplication.getInstance().getResources().getString(id);
        }

        public static String getString(int id) {
            return getString2(id);
        }

        public static String getFormattedString(int id, Object... formatArgs) {
            // There is no -1 check here: every id, -1 included, goes straight to Resources, which
            // throws NotFoundException for an unknown id.
            return BritishAirwaysApplication.getInstance().getResources().getString(id, formatArgs);
        }

        public static int getColor(int id) {
            return getColor2(id);
        }

        public static int getInteger(int id) {
            return getInteger2(id);
        }
}
