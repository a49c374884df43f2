/*
 * Static setters that each write one given object into a field of a NotificationService, replacing
 * whatever it held. A null service throws NullPointerException.
 */
package unnamed;

import com.ba.mobile.pushnotifications.services.NotificationService;

public final class ServiceInjector {
  /**
   * Writes messagingUseCase, whatever the method name says.
   */
  public static void injectDelivery(NotificationService $this$injectDelivery, PushRegistrar instance) {
    $this$injectDelivery.messagingUseCase = instance;
  }

  public static void injectTokenStore(NotificationService $this$injectTokenStore, BroadcastHandler instance) {
    $this$injectTokenStore.notificationServiceDelegate = instance;
  }

  public static void injectChannelFactory(NotificationService $this$injectChannelFactory, FeatureStore instance) {
    $this$injectChannelFactory.settingsDataHelper = instance;
  }
}
