package unnamed;

import com.ba.mobile.pushnotifications.services.NotificationService;

/**
 * Sets up the given NotificationService; the service's component implements it.
 */
public interface NotificationServiceCallback {
    void bindNotificationService(NotificationService notificationService);
}
