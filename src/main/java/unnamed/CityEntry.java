/*
 * Simple city record of code, name and country, with a comparator for sorting by name.
 */
package unnamed;

import java.util.Comparator;

public class CityEntry {

    /**
     * Compares names with String.compareTo, which is case-sensitive and throws if a name is null.
     */
    public static Comparator<CityEntry> NAME_COMPARATOR = (a, b) -> a.getName().compareTo(b.getName());

    public String code;
    public String name;
    public String country;

    public CityEntry(String code, String name, String country) {
        this.code = code;
        this.name = name;
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }
}
