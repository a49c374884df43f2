/*
 * Checks that the StringIds and ViewIds holder constants name the same resources as the generated
 * com.ba.mobile.R, and that the splash layout inflates with its toolbar under the app theme.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceHoldersTest {

    @Test
    public void holderConstantAndGeneratedRNameTheSameResource() {
        Context context = RuntimeEnvironment.getApplication();
        // Equal ids are checked first, then the text they resolve to, and then the layout id is
        // looked up by name through the package's resources.
        assertEquals(com.ba.mobile.R.string.loading, StringIds.loading);
        assertEquals(context.getString(com.ba.mobile.R.string.loading), context.getString(StringIds.loading));
        assertEquals(com.ba.mobile.R.layout.splash_act, context.getResources().getIdentifier("splash_act", "layout", "com.ba.mobile"));
    }

    @Test
    public void splashLayoutInflatesWithItsToolbar() {
        // Wrapping the application context in AppTheme gives the inflater the theme attributes
        // that the layout's views read.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.ba.mobile.R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(com.ba.mobile.R.layout.splash_act, null);
        assertTrue(root.findViewById(ViewIds.toolbar) instanceof Toolbar);
    }
}
