/*
 * The contract for an analytics backend. Callers can check whether it is active and enabled,
 * switch collection on or off, flush, and record exceptions, messages, events and transactions
 * with map data.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface AnalyticsManager {

  boolean isActive();

  boolean isEnabled();

  void flush();

  void setCollectionEnabled( boolean enabled, boolean useProduction );

  /**
   * details and format may be null; exception and stackTrace may not.
   */
  void logException( @NonNull Exception exception, @NonNull String stackTrace, @Nullable Map<String, Object> details, @Nullable String format );

  void logMessage( String message, @Nullable Map<String, Object> userInfo );

  void logEvent( String action, Map<String, Object> data, Map<String, Object> contextData );

  void logTransaction( String section, String screen, String subSection, Map<String, Object> contextData );
}
