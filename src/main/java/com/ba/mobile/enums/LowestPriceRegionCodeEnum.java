package com.ba.mobile.enums;

import java.util.ArrayList;

import unnamed.DrawableIds;
import unnamed.ErrorLogger;
import unnamed.StringResourceIds;
import unnamed.ResourceUtils;

/**
 * Regions used by the lowest price filter, with their code, name and drawable
 */
public enum LowestPriceRegionCodeEnum {
	
	/**
	 * TOP_DESTINATIONS is for top destinations
	 */
	TOP_DESTINATIONS(0,"TOP_DESTINATIONS", StringResourceIds.lppy_top_destinations, DrawableIds.lppy_filter_top_dest),
	
	/**
	 * NORTH_AMERICA is for north america
	 */
	NORTH_AMERICA(1,"NOA", StringResourceIds.lppy_north_america, DrawableIds.lppy_filter_north_america),
	
	/**
	 * LATIN_AMERICA_CARRIBEAN is for latin america
	 */
	LATIN_AMERICA_CARRIBEAN(2,"SOA", StringResourceIds.lppy_latin_america, DrawableIds.lppy_filter_l_america),
	
	/**
	 * EUROPE_UK_IRELAND is for europe
	 */
	EUROPE_UK_IRELAND(3,"EUK", StringResourceIds.lppy_europe, DrawableIds.lppy_filter_uki),
	
	/**
	 * MIDDLE_EAST is for middle east
	 */
	MIDDLE_EAST(4,"MDE", StringResourceIds.lppy_middle_east, DrawableIds.lppy_filter_me),
	
	/**
	 * SOUTH_ASIA is for south asia
	 */
	SOUTH_ASIA(5,"SAS", StringResourceIds.lppy_south_asia, DrawableIds.lppy_filter_asia),
	
	/**
	 * FAR_EAST_AUSTRALIA is for far east
	 */
	FAR_EAST_AUSTRALIA(6,"FEA", StringResourceIds.lppy_far_east, DrawableIds.lppy_filter_aus_fe),
	
	/**
	 * AFRICA is for Africa
	 */
	AFRICA(7,"AFR", StringResourceIds.lppy_africa, DrawableIds.lppy_filter_africa),
	
	/**
	 * id currently matches declaration position, 0 to 7. The two are independent, so reordering
	 * changes values() order but not ids.
	 */
	;	
	
	
	/**
	 * The id of the enum
	 */
	public int id;
	
	/**
	 * The code of the enum
	 */
	public String code;
	
	/**
	 * The name of the enum
	 */
	public String name;
	
	/**
	 * The resourceDrawableId for the enum
	 */
	public int resourceDrawableId;
	
	private LowestPriceRegionCodeEnum(final int id, final String code, final int id_res, final int resourceDrawableId)
	{
		this.id = id;
		this.code = code;
		// The display name is resolved once, at class initialisation, from the given string
		// resource.
		this.name = ResourceUtils.getString(id_res);
		this.resourceDrawableId = resourceDrawableId;
	}

	/**
	 * Getter method of the code of the enum
	 * @return the code of the enum
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Getter method of the name of the enum
	 * @return the name of the enum
	 */
	public String getName() {
		return name;
	}
	
	
	/**
	 * Getter method of the resourceDrawableId of the enum
	 * @return the resourceDrawableId of the enum
	 */
	public int getResourceDrawableId() {
		return resourceDrawableId;
	}
	
	/**
	 * This method loop through all the enum values and return the enum with <b>code</b> as its variable
	 * @param code which is to be looked up in the enum list
	 * @return <ul>
	 * 		<li>If the <b>code</b> exists - returns the corresponding region enum</li>
	 * 		<li>Else - returns <b>TOP_DESTINATIONS</b></li>
	 </ul>
	 */
	public static LowestPriceRegionCodeEnum getByCode(final String code)
	{
		try 
		{
			LowestPriceRegionCodeEnum[] regionEnumList = values();
			for (int i = 0; i < regionEnumList.length; i++) {
				// Comparison ignores case, so "noa" and "NOA" both give NORTH_AMERICA. A null code
				// matches nothing.
				if (regionEnumList[i].getCode().equalsIgnoreCase(code)) {
					return regionEnumList[i];
				}
			}

		} catch (Exception e)
		{
			ErrorLogger.logException(e);
		}
		// Unknown and null codes fall back to TOP_DESTINATIONS, the same result as passing its own
		// code, so callers cannot tell them apart.
		return LowestPriceRegionCodeEnum.TOP_DESTINATIONS;
	}
	
	
	/**
	 * Returns all the regions as a list
	 * @return the list of regions
	 */
	public static ArrayList<LowestPriceRegionCodeEnum> getLowestPriceRegionList()
	{
		// Each call returns a new list in declaration order, starting with TOP_DESTINATIONS;
		// changing it does not affect the enum.
		ArrayList<LowestPriceRegionCodeEnum> regionList = new ArrayList<LowestPriceRegionCodeEnum>();
		
		try {
	        for(int i=0; i< values().length; i++)
	        {
	        	regionList.add(values()[i]);
	        }
		} catch (Exception e)
		{
			ErrorLogger.logException(e);
		}
        return regionList;
    }


}
