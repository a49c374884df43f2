package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface AnalyticsManager {

  boolean isActive();

  boolean isEnabled();

  void flush();

  void setCollectionEnabled( boolean z, boolean z2 );

  /**
   * The exception and the first string are required; the map and the last string may be null.
   */
  void logException( @NonNull Exception exception, @NonNull String str, @Nullable Map<String, Object> map, @Nullable String str2 );

  void logMessage( String str, @Nullable Map<String, Object> map );

  void logEvent( String str, Map<String, Object> map, Map<String, Object> map2 );

  void logTransaction( String str, String str2, String str3, Map<String, Object> map );
}
