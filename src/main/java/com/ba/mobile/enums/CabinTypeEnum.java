/*
 * Maps cabin classes to a numeric id, a one-letter cabin code and two display strings read from
 * string resources. It also provides lookups by id or code and filtered lists. The strings are
 * fetched once when the enum initialises, so they keep whatever ResourceStrings returned then.
 * Codes are not unique: BUSINESS and CLUB share "C", and ECONOMY and ECONOMY_BASIC share "M". Each
 * lookup falls back to ECONOMY when nothing matches. The list builders leave out ECONOMY_BASIC,
 * and the find-flights variants also leave out CLUB.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public enum CabinTypeEnum {
    ECONOMY(0, R.string.book_class_eco, "M", R.string.book_class_eco_eng),
    PREMIUM_ECONOMY(1, R.string.book_class_prem_eco, "W", R.string.book_class_prem_eco_eng),
    BUSINESS(2, R.string.book_class_bus, "C", R.string.book_class_bus_eng),
    CLUB(3, R.string.book_class_club, "C", R.string.book_class_club_eng),
    FIRST(4, R.string.book_class_first, "F", R.string.book_class_first_eng),
    /**
     * ECONOMY_BASIC reuses the economy English cabin type string, so getCabinType returns the same
     * value for it as for ECONOMY.
     */
    ECONOMY_BASIC( 5,
            R.string.economy_basic_title,
            "M",
            R.string.book_class_eco_eng);

    private int id;
    private String name;
    private String cabinCode;
    private String cabinType;

    CabinTypeEnum(int id, int name, String cabinCode, int cabinType){
        this.id = id;
        this.name = ResourceStrings.getString(name);
        this.cabinCode = cabinCode;
        this.cabinType = ResourceStrings.getString(cabinType);
    }

    public int getId(){
        return this.id;
    }

    public String getCabinCode(){
        return this.cabinCode;
    }

    public String getDisplayName(){
        return this.name;
    }

    public String getCabinType(){return this.cabinType;}

    /**
     * For example getById(4) returns FIRST. An id outside 0 to 5, such as 9, leaves the ECONOMY
     * default in place.
     */
    public static CabinTypeEnum getById(int id){
        CabinTypeEnum result = ECONOMY;
        try{
            for (CabinTypeEnum enumType : CabinTypeEnum.values()){
                if(enumType.id == id){
                    result = enumType;
                    break;
                }
            }
        } catch(Exception e) {
            ErrorReporter.report(e,true);
            result = ECONOMY;
        }
        return result;
    }

    /**
     * Constants are scanned in declaration order, so "C" resolves to BUSINESS and "M" to ECONOMY.
     * A null or unknown code matches nothing and yields ECONOMY.
     */
    public static CabinTypeEnum getByCabinCode(String cabinCode){
        CabinTypeEnum result = ECONOMY;
        try{
            for (CabinTypeEnum enumType : CabinTypeEnum.values()){
                if(enumType.cabinCode.equals(cabinCode)){
                    result = enumType;
                    break;
                }
            }
        } catch(Exception e){
            ErrorReporter.report(e,true);
            result = ECONOMY;
        }
        return result;
    }

    /**
     * Returns five entries in declaration order, ECONOMY through FIRST, with CLUB included.
     */
    public static List<CabinTypeEnum> getEnumList(){
        List<CabinTypeEnum> result = new ArrayList<>();
        try{
            for (CabinTypeEnum enumType : CabinTypeEnum.values()){
                if(!enumType.equals(ECONOMY_BASIC)){
                    result.add(enumType);
                }
            }
        }catch(Exception e){
            ErrorReporter.report(e,true);
        }
        return result;
    }

    /**
     * Returns ECONOMY, PREMIUM_ECONOMY, BUSINESS and FIRST, in that order.
     */
    public static List<CabinTypeEnum> getEnumListForFindFlights(){
        List<CabinTypeEnum> result = new ArrayList<>();
        try{
            for (CabinTypeEnum enumType : CabinTypeEnum.values()){
                if(!(enumType.equals(CLUB) || enumType.equals(ECONOMY_BASIC))){
                    result.add(enumType);
                }
            }
        }catch(Exception e){
            ErrorReporter.report(e,true);
        }
        return result;
    }

    /**
     * Yields the four codes M, W, C and F; the two excluded constants only repeat codes already in
     * the set.
     */
    public static HashSet<String> getCabinCodeHashSet(){
        HashSet<String> result = new HashSet<>();
        try{
            for (CabinTypeEnum enumType : CabinTypeEnum.values()){
                if(!(enumType.equals(CLUB) || enumType.equals(ECONOMY_BASIC))){
                    result.add(enumType.getCabinCode());
                }
            }
        }catch(Exception e){
            ErrorReporter.report(e,true);
        }
        return result;
    }

    /**
     * With the codes declared here this returns the same constant as getByCabinCode, because each
     * excluded constant is declared after the one that shares its code.
     */
    public static CabinTypeEnum getByCabinCodeForNFS(String cabinCode) {
        CabinTypeEnum result = ECONOMY;
        try{
            for (CabinTypeEnum enumType : CabinTypeEnum.values()){
                if(enumType.cabinCode.equals(cabinCode) && !(enumType.equals(CLUB) || enumType.equals(ECONOMY_BASIC))){
                    result = enumType;
                    break;
                }
            }
        } catch(Exception e){
            ErrorReporter.report(e,true);
            result = ECONOMY;
        }
        return result;
    }
}
