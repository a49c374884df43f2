/*
 * Immutable value for one fare row: four final fields set once by the constructor and read through
 * getters, with Java serialization allowed so a fare can be written out whole.
 */
package unnamed;

import java.io.Serializable;

/**
 * One destination's lowest fare in the yearly list: the arrival city, the currency and the rounded
 * price.
 */
public class LowestPriceFare implements Serializable {

    private final String arrivalCityCode;
    private final String arrivalCityName;
    private final String currencyCode;
    /**
     * Whole currency units as given; the yearly adapter puts the currency symbol in front when
     * showing it.
     */
    private final int price;

    public LowestPriceFare(String arrivalCityCode, String arrivalCityName, String currencyCode, int price) {
        this.arrivalCityCode = arrivalCityCode;
        this.arrivalCityName = arrivalCityName;
        this.currencyCode = currencyCode;
        this.price = price;
    }

    public String getArrivalCityCode() {
        return arrivalCityCode;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public int getPrice() {
        return price;
    }
}
