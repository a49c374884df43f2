package unnamed;

import com.ba.mobile.enums.LocalNotificationTypeEnum;

/**
 * A scheduled local notification, stored and passed in intents as JSON. The id is both the
 * notification id and the PendingIntent request code.
 */
public class LocalNotificationData {
    public long triggerTime;
    public int id;
    public LocalNotificationTypeEnum type;

    public LocalNotificationData(long triggerTime, int id, LocalNotificationTypeEnum type) {
        this.triggerTime = triggerTime;
        this.id = id;
        this.type = type;
    }

    public long getTriggerTime() {
        return triggerTime;
    }

    public int getId() {
        return id;
    }

    public int getRequestId() {
        return id;
    }

    public LocalNotificationTypeEnum getType() {
        return type;
    }

    public LocalNotificationTypeEnum getNotificationType() {
        return type;
    }
}
