package com.ba.mobile.enums;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

/**
 * This enumeration class lists the possible types of local notification
 */
public enum LocalNotificationTypeEnum 
{

	/**
	 * Check-in open notification
	 */
	CHECKIN_OPEN(1, ResourceUtils.getString(StringResourceIds.LOCAL_NOTIFICATION_TYPE_ENUM_CHECKIN_OPEN)),
	
	/**
	 * Terminal move notification
	 */
	TERMINAL_MOVE(2, ResourceUtils.getString(StringResourceIds.LOCAL_NOTIFICATION_TYPE_ENUM_TERMINAL_MOVE)),

	/**
	 * Sale notification
	 */
	SALE(3, ResourceUtils.getString(StringResourceIds.LOCAL_NOTIFICATION_TYPE_ENUM_SALE)),
	
	/**
	 * All notifications
	 */
	ALL(0, ResourceUtils.getString(StringResourceIds.LOCAL_NOTIFICATION_TYPE_ENUM_ALL)),
	;

	/**
	 * The integer value of the notification type
	 */
	public int id;
	
	/**
	 * The String display name of the notification type
	 */
	public String name;

	/**
	 * Private constructor assigning values to the member variables of the enum
	 * @param id to be set for the notification type
	 * @param name to be set for the notification type
	 */
	private LocalNotificationTypeEnum(final int id, final String name)
	{
		// name holds localized display text resolved at class initialisation; getName() returns
		// it, not the constant's Enum name such as "SALE".
		this.id = id;
		this.name = name;
	}

	/**
	 * This method loops through all the enum values and return the enum with <b>name</b> as its variable
	 * @param notificationName which is to be looked up in the enum list
	 * @return <ul>
	 * 		<li>If the <b>name</b> exists - returns the corresponding local notification type enum</li>
	 * 		<li>Else - returns <b>ALL</b></li>
	 </ul>
	 */
	public static LocalNotificationTypeEnum getByName(final String notificationName)
	{
		try 
		{
			LocalNotificationTypeEnum[] notificationEnumList = LocalNotificationTypeEnum.values();
			for (int i = 0; i < notificationEnumList.length; i++) {
				// Matching is exact and case-sensitive against the display text. A null argument
				// matches nothing. A null display name throws, is logged, and falls through to
				// ALL.
				if (notificationEnumList[i].getName().equals(notificationName)) 
				{
					return notificationEnumList[i];
				}
			}
		} catch (Exception e)
		{
			ErrorLogger.logException(e);
		}
		// ALL (id 0) is returned both for an unknown name and for the name of ALL itself.
		return LocalNotificationTypeEnum.ALL;
	}


	/**Getter method for the display name of the local notification type
	 * @return the display name of the notification type
	 */
	public String getName()
	{
		return name;
	}
	
	
	
}
