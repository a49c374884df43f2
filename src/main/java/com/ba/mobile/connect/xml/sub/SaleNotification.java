/*
 * Holds one parsed sale notification with a title, content, button text and a send time kept as a
 * raw string, with a setter for each field.
 */
package com.ba.mobile.connect.xml.sub;

import java.util.Date;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import unnamed.DateTimeUtils;
import unnamed.ErrorLogger;
import unnamed.StringUtils2;

@Root(name = "SaleNotification", strict = false)
public class SaleNotification {

    @Element(name = "Content", required = false)
    protected String content;
    @Element(name = "NotificationSendTime", required = false)
    protected String notificationSendTime;
    @Element(name = "Title", required = false)
    protected String title;
    @Element(name = "RightButtonText", required = false)
    protected String rightButtonText;

    /**
     * Gets the value of the content property.
     */
    public String getContent() {
        return content;
    }

    /**
     * Parses the stored string on every call with DateTimeUtils.isoDateTimeFormat, so a later
     * setNotificationSendTime is picked up. A string that StringUtils2 reports as empty gives null
     * without parsing. A parse failure is logged and also gives null, so callers cannot tell a
     * missing time from a malformed one.
     */
    public Date getNotificationSendTimeAsDate() {
        if (!StringUtils2.isEmpty(notificationSendTime)) {
            try {
                return DateTimeUtils.isoDateTimeFormat().parse(notificationSendTime);
            } catch (Exception e) {
                ErrorLogger.logException(e);
                return null;
            }
        }
        return null;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    /**
     * Gets the value of the title property.
     */
    public String getTitle() {
        return title;
    }

    public void setContent(String value) {
        this.content = value;
    }

    public void setNotificationSendTime(String value) {
        this.notificationSendTime = value;
    }

    public void setRightButtonText(String value) {
        this.rightButtonText = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

}
