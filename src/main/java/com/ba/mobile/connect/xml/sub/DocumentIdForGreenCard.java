/*
 * Two document ID codes, each of whose value is the constant name itself.
 */
package com.ba.mobile.connect.xml.sub;

@SuppressWarnings("ALL")
public enum DocumentIdForGreenCard {

    A,
    C;

    public String value() {
        return name();
    }

    /**
     * Null returns null; any text other than exactly A or C makes valueOf throw
     * IllegalArgumentException.
     */
    public static DocumentIdForGreenCard fromValue(String v) {
    	if (v!=null){
        return valueOf(v);
    	}
    	return null;
    }

}
