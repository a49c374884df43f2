/*
 * A city code and name, of which only the name can be read.
 */
package com.ba.mobile.connect.json.sub;

public class City {
    private String cityCode;
    private String cityName;

    public String getCityName() {
        return cityName;
    }

}
