/*
 * Pairs each film rating label with the drawable used to show it; fromValue turns a label back
 * into its constant.
 */
package com.ba.mobile.enums;

import com.ba.mobile.R;

public enum IFERatingEnum {
    Twelve("12", R.drawable.ife_rating_12),
    Twelve_A("12A", R.drawable.ife_rating_12a),
    Fifteen("15", R.drawable.ife_rating_15),
    Eighteen("18", R.drawable.ife_rating_18),
    PG("PG", R.drawable.ife_rating_pg),
    R_Eighteen("R18", R.drawable.ife_rating_r18),
    U("U", R.drawable.ife_rating_u);

    private String name;
    private int res_id;
    IFERatingEnum(String name, int res_id) {
        this.name = name;
        this.res_id = res_id;
    }

    public int getResId(){
        return res_id;
    }

    public String getName() {
        return name;
    }


    /**
     * Matching is exact and case-sensitive, so "12A" finds Twelve_A. "12a", an unknown label or
     * null returns null, which callers must handle.
     */
    public static IFERatingEnum fromValue(String s) {
        for (IFERatingEnum enumType : values()) {
            {
                if (enumType.getName().equals(s)) {
                    return enumType;
                }
            }
        }
        return null;
    }
}
