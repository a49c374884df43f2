package com.ba.mobile.enums;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

/**
 * Enum to list Temperature measurement type available
 *
 */
public enum TemperatureUnitEnum 
{
	C(0, StringResourceIds.wea_temperature_c),
	F(1, StringResourceIds.wea_temperature_f);
	
	/**
	 * id
	 */
	private int id;
	
	/**
	 * name
	 */
	private String name;
	
	/**
	 * Private constructor for each instance of the enum
	 * @param id of the enum
	 * @param nameResId string resource of the name of the enum
	 */
	private TemperatureUnitEnum(int id, int nameResId)
	{
		// id matches declaration position, with C as 0 and F as 1. The name is resolved from
		// resources at class initialisation.
		this.id = id;
		this.name = ResourceUtils.getString(nameResId);
	}
	
	/**
	 * Method to get all the values as a list
	 * @return the list of temperature units
	 */
	public static List<TemperatureUnitEnum> getEnumList()
	{
		// Each call builds a new list, C then F, so callers may change it without affecting the
		// enum.
		List<TemperatureUnitEnum> enumList = new ArrayList<TemperatureUnitEnum>();
        try 
        {
	        for(int i=0; i< values().length; i++)
	        {
	        	enumList.add(values()[i]);
	        }
        } catch(Exception  e)
        {
        	ErrorLogger.logException(e);
        }
        return enumList;
    }
	
	/**
	 * Gets name of enum type
	 * @return the display name
	 */
	public String getDisplayName()
	{
		return name;
	}
	
	/**
	 * Gets the id of the enum type
	 * @return the id
	 */
	public int getId()
	{
		return id;
	}
}
