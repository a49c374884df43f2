package unnamed;

/**
 * The lowest-price search that the sales hub starts: origin, destination and passenger count,
 * shared by the screens it opens.
 */
public class LowestPriceSearch {

    private static final LowestPriceSearch INSTANCE = new LowestPriceSearch();

    private String originCityCode;
    private String originCityName;
    private String destinationCityCode;
    private String destinationCityName;
    private int passengers;

    public static LowestPriceSearch getInstance() {
        return INSTANCE;
    }

    public void setOrigin(String cityCode, String cityName) {
        this.originCityCode = cityCode;
        this.originCityName = cityName;
    }

    public String getOriginCityCode() {
        return originCityCode;
    }

    /**
     * The origin's name, as the "from" labels show it.
     */
    public String getFromValue() {
        return originCityName;
    }

    public String getDestinationCityCode() {
        return destinationCityCode;
    }

    public void setDestinationCityCode(String destinationCityCode) {
        this.destinationCityCode = destinationCityCode;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public int getPassengers() {
        return passengers;
    }

    public void setPassengers(int passengers) {
        this.passengers = passengers;
    }
}
