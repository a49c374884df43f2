package unnamed;

import android.app.Application;
import android.content.Context;

import dagger.hilt.internal.Preconditions;

public final class HiltApplicationHelper {
	
	public static Object getHiltComponent(Context context) {
		Application appContext = ApplicationFinder.getApplication(context.getApplicationContext());
		// Confirms the application implements GeneratedComponentManager before the cast below, and puts the actual
		// application class into the %s of the message.
		Preconditions.checkArgument(appContext instanceof GeneratedComponentManager,
				"Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
				new Object[]{appContext.getClass()});

		return ((GeneratedComponentManager) appContext).generatedComponent();
	}

}
