/*
 * Models the two ticket types with an id, a display name and a ticket type string. It offers
 * lookup by id, a list of both values, and getParamValue, which picks a further resource string
 * based on the id.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.ResourceStrings;

public enum TicketTypeEnum {
    /**
     * Unlike the display name, the ticket type string is resolved here at the constant declaration
     * and passed to the constructor as text.
     */
    RESTRICTED(0, R.string.book_ticket_type_lowest, ResourceStrings.getString(R.string.TICKET_TYPE_ENUM_RESTRICTED)),
    FULLY_FLEXIBLE(1, R.string.book_ticket_type_flex, ResourceStrings.getString(R.string.TICKET_TYPE_ENUM_FULLY_FLEXIBLE));

    private String name;
    private int id;
    private String ticketType;

    TicketTypeEnum(int id, int name, String ticketType){
        this.id = id;
        this.name = ResourceStrings.getString(name);
        this.ticketType = ticketType;
    }

    public int getId(){
        return this.id;
    }

    public String getDisplayName(){
        return this.name;
    }

    public String getTicketType(){
        return this.ticketType;
    }

    /**
     * An id that matches neither 0 nor 1 keeps the RESTRICTED default; for example getById(7)
     * returns RESTRICTED.
     */
    public static TicketTypeEnum getById(int id){
        TicketTypeEnum result = RESTRICTED;
        try{
            TicketTypeEnum[] values = TicketTypeEnum.values();
            for (int index = 0; index < values.length; index++){
                if(values[index].getId() == id){
                    result = values[index];
                    break;
                }
            }
        }catch (Exception e){
            ErrorReporter.report(e,true);
        }
        return result;
    }

    public static List<TicketTypeEnum> getEnumList(){
        List<TicketTypeEnum> result = new ArrayList<>();
        try{
            for(int index = 0; index < TicketTypeEnum.values().length; index++){
                result.add(TicketTypeEnum.values()[index]);
            }
        }catch(Exception e){
            ErrorReporter.report(e,true);
        }
        return result;
    }

    /**
     * Only id 0 maps to the TICKET_TYPE_ENUM_LOWEST string. Any other id, such as FULLY_FLEXIBLE's
     * 1, maps to TICKET_TYPE_ENUM_FLEXIBLE.
     */
    public String getParamValue() {
        String result;
        if  (id == 0) {
            result = ResourceStrings.getString(R.string.TICKET_TYPE_ENUM_LOWEST);
        } else {
            result = ResourceStrings.getString(R.string.TICKET_TYPE_ENUM_FLEXIBLE);
        }

        return result;
    }

}
