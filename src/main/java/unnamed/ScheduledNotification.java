/*
 * Notification record adding body, tag and title strings to LocalNotificationData; the constructor
 * passes time, id and type to the superclass before setting the three strings.
 */
package unnamed;

import com.ba.mobile.enums.LocalNotificationTypeEnum;

public class ScheduledNotification extends LocalNotificationData {
    public String body;
    public String tag;
    public String title;

    public ScheduledNotification(String body, String tag, String title, LocalNotificationTypeEnum type, int id, long time) {
        super(time, id, type);
        this.body = body;
        this.tag = tag;
        this.title = title;
    }

    public String getBody() {
        return this.tag;
    }

    public String getTag() {
        return this.title;
    }

    public String getTitle() {
        return this.body;
    }
}
