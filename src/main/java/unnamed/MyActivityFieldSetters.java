/*
 * Lets outside code inject dependencies into a MyActivity instance. Each static method writes its
 * argument straight into one field of the activity, with no null check and no other side effect.
 * The methods are independent, so calling order does not matter, and calling one again replaces
 * the earlier value. The ordinal in each method name does not say which field is written.
 */
package unnamed;

import com.ba.mobile.activity.MyActivity;

public final class MyActivityFieldSetters {
   public static void setFirstDialog(MyActivity myActivity, AttributesProvider o) {
      // The parameter type, not the method name, identifies the target field: here an
      // AttributesProvider goes into baseParams.
      myActivity.baseParams = o;
   }

   public static void setSecondDialog(MyActivity myActivity, AdobeEvarsProvider o) {
      myActivity.adobeEvarsProvider = o;
   }

   public static void setThirdDialog(MyActivity myActivity, AnalyticsManager o) {
      myActivity.analytics = o;
   }

   public static void setFourthDialog(MyActivity myActivity, RemoteConfigSource o) {
      myActivity.configData = o;
   }

   public static void setFifthDialog(MyActivity myActivity, LabelHolder o) {
      myActivity.labelHolder = o;
   }

   public static void setSixthDialog(MyActivity myActivity, StatusAccessor o) {
      myActivity.pageData = o;
   }

   public static void setSeventhDialog(MyActivity myActivity, AppMessagingRepository o) {
      myActivity.metaData = o;
   }

   public static void setEighthDialog(MyActivity myActivity, UncaughtExceptionLogger o) {
      myActivity.debugExceptionHandler = o;
   }

   public static void setNinthDialog(MyActivity myActivity, BookingPreferences o) {
      myActivity.bookingPreferences = o;
   }

   public static void setTenthDialog(MyActivity myActivity, BitmapFileStore o) {
      myActivity.screenshotSaver = o;
   }

   public static void setEleventhDialog(MyActivity myActivity, PersistentExceptionHandler o) {
      myActivity.exceptionHandler = o;
   }

   public static void setTwelfthDialog(MyActivity myActivity, PreferenceFlags o) {
      myActivity.preferenceFlags = o;
   }

   public static void setThirteenthDialog(MyActivity myActivity, OAuthTokenProvider o) {
      myActivity.oAuthTokenProvider = o;
   }

   public static void setFourteenthDialog(MyActivity myActivity, VersionAlertHandler o) {
      // A VersionAlertHandler is stored in the appInitializer field.
      myActivity.appInitializer = o;
   }

   public static void setFifteenthDialog(MyActivity myActivity, ScreenTracker o) {
      myActivity.sessionHelper = o;
   }
}
